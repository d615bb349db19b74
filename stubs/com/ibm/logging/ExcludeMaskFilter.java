// Stand-in for the outside logging package com.ibm.logging, which no registry serves: a
// MaskFilter of the exclude kind.
package com.ibm.logging;

public class ExcludeMaskFilter extends MaskFilter
{
	public ExcludeMaskFilter(long maskValue)
	{
		super(maskValue);
	}
}
