package com.syrerio.pfdk.uil.web.property;

import com.syrerio.pfdk.uil.web.IUilServletContext;

/**
 * Use this interface for an HTML rendered group of properties to be used
 * as a virtual property sheet in a web page.
 * 
 */
public interface IUilWebPropertySheet {
	/** @HTMLdoclet-omit */ final static String COPYRIGHT
		= "\n\n" +
		  "Licensed Materials - Property of IBM\n" + 
		  "5698-TKS\n" +
		  "(C) Copyright IBM Corp. 2000. All rights reserved.\n" +
		  "\n" +
		  "US Government Users Restricted Rights - Use, duplication, or\n" +
		  "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
		  "\n";

	/**
	 * Apply new property values to the target object.
	 * 
	 * @param context The desired IUilServletContext.
	 */
	public abstract void applyProperties(IUilServletContext context);

	/**
	 * Convert the property sheet's contents to HTML for use in a web page.
	 * 
	 * @param context The desired IUilServletContext.
	 * @return A String representing this property sheet's contents in HTML.
	 */
	public abstract String toHTML(IUilServletContext context);
}
