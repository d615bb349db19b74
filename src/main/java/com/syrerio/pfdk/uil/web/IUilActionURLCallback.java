package com.syrerio.pfdk.uil.web;

/**
 * This interface must be implemented by all classes that wish to receive callbacks from <br>
 * UIP web server processes initiated by URLs they created.

 * @see IUilActionURL
 */
public abstract interface IUilActionURLCallback {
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
	 * When a URL initiates a web server process, the <code>handle</code> method will be <br>
	 * called on the implementor of this interface to handle the process.
	 * @param context The user context in which the web process is running (contains cookies, form fields, etc.)
	 */
	public abstract void handle(IUilServletContext context);
}
