// Stand-in for the outside logging package com.ibm.logging, which no registry serves: a
// MaskFilter of the any kind.
package com.ibm.logging;

public class AnyMaskFilter extends MaskFilter
{
	public AnyMaskFilter(long maskValue)
	{
		super(maskValue);
	}
}
