package com.syrerio.pfdk.uil.web;

import java.util.Properties;

/**
 * This interface may be used by implementors of the <code>IUilWebComponent</code> interface to get some services<br>
 * from the PFDK-based application.
 * <p>
 * The object that implements this interface should be passed into the implementor of IUilWebComponent through its <br>
 * constructor for later use.

 * @see IUilWebComponent
 */
public abstract interface IUilWebComponentUser {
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
	 * Return a new IUilActionURL for the given IUilServletContext, with any desired additional parameters, and an implementor of <br>
	 * IUilActionURLCallback that can handle the callback.
	 * 
	 * @param context The desired IUilServletContext.
	 * @param parameters Any additional parameters desired in the URL.
	 * @param handler An implementor of IUilActionURLCallback that can handle the callback.
	 * @return A new IUilActionURL for the given IUilServletContext, with the desired additional parameters, and an implementor of IUilActionURLCallback that can handle the callback.
	 */
	public abstract IUilActionURL createActionURL(IUilServletContext context, Properties parameters, IUilActionURLCallback handler);

	/**
	 * Get the JavaScript function name for the script function that will be invoked to display a context menu for this Web-reflector UI component.
	 * 
	 * @return The JavaScript function name for the script function that will be invoked to display a context menu for this Web-reflector UI component.
	 * @see #getDefaultActionScriptFunction
	 */
	public abstract String getContextMenuScriptFunction();

	/**
	 * Get the JavaScript function name for the script function that will be invoked to perform the default action on this Web-reflector UI component.
	 * 
	 * @return The JavaScript function name for the script function that will be invoked to perform the default action on this Web-reflector UI component.
	 * @see #getContextMenuScriptFunction
	 */
	public abstract String getDefaultActionScriptFunction();
}
