package com.syrerio.pfdk.uil.help;

import java.util.Hashtable;

/**
 * Supplies the map of help pages for an object and the ID under which
 * the help system locates that object's help data.
 *
 */
public interface IUilHelpDataProvider
{
	/**
	 * Interface fields are implicitly public, static and final, so every implementing class also
	 * exposes this string as one of its own constants.
	 */
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n" +
		"(C) Copyright Example Vendor 2000. All rights reserved." +
		"\n\nUS Government Users Restricted Rights - Use, duplication, or" +
		"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor." +
		"\n\n";
		
	/**
	 *
	 * Builds the top-level map of help pages associated with this object.
	 *
	 * @return A map of help pages with ids
	 */
	public Hashtable getHelpPagesMap ();

	/**
	 *
	 * Returns the ID used by the help system to locate this object's
	 * help data.
	 *
	 * @return The ID used by the help system
	 */
	public String getHelpID ();
}
