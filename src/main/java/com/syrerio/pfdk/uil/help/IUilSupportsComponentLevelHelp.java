package com.syrerio.pfdk.uil.help;

/**
 * Implemented by any container to indicate that it supports a component-level
 * help view. 
 * 
 */
public interface IUilSupportsComponentLevelHelp 
{
	/**
	 * As an interface constant this string is static and final, and it is reachable through any
	 * class that implements the interface.
	 */
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n" +
		"(C) Copyright Example Vendor 2000. All rights reserved." +
		"\n\nUS Government Users Restricted Rights - Use, duplication, or" +
		"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor." +
		"\n\n";

	/**
	 * Returns a reference to the object containing data about help items for
	 * this container.
	 * 
	 * @return the component-level help data of this container
	 */
	public UilComponentLevelHelpData getComponentLevelHelpData ();
}
