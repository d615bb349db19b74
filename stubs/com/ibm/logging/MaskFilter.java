// Stand-in for the outside logging package com.ibm.logging, which no registry serves: a filter
// of level bits; its subclasses say how UilMessageServiceLoggers compares a level with the mask.
package com.ibm.logging;

public abstract class MaskFilter
{
	private final long maskValue_;

	protected MaskFilter(long maskValue)
	{
		maskValue_ = maskValue;
	}

	public long getMaskValue()
	{
		return maskValue_;
	}
}
