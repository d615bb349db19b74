// Stand-in for the outside logging package com.ibm.logging, which no registry serves: a
// MaskFilter of the all kind.
package com.ibm.logging;

public class AllMaskFilter extends MaskFilter
{
	public AllMaskFilter(long maskValue)
	{
		super(maskValue);
	}
}
