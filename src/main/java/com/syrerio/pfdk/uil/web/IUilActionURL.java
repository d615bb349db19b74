package com.syrerio.pfdk.uil.web;

/**
 * This interface represents a URL that, when invoked by a user running a web <br>
 * browser, will initiate a process in the UIP web server. The <code>toString</code> <br>
 * method is used to get the URL representing such a web server invocation.
 * @see IUilActionURLCallback
 */
public abstract interface IUilActionURL {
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
	 * Return the URL representing the web server invocation.
	 */
	public abstract String toString();
}
