package com.syrerio.pfdk.uil.web;

/**
 * Implement this interface to make a UI component capable of being reflected
 * out to a web browser as a web Portfolio component.
 * 
 */
public interface IUilWebComponent {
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
	 * Return an array of ActionURLs that this Web-reflector UI component wants Web server notification for.
	 * 
	 * @param context The desired IUilServletContext.
	 * @return An array of ActionURLs that this Web-reflector UI component wants Web server notification for.
	 */
	public abstract IUilActionURL[] getActionURLs(IUilServletContext context);

	/**
	 * Return the body contribution of this Web-reflector UI component for the given IUilServletContext.
	 * 
	 * @param context The desired IUilServletContext.
	 * @return The body contribution of this Web-reflector UI component for the given IUilServletContext.
	 * @see #getHeadContribution
	 * @see #getHTTPHeaderContribution
	 */
	public abstract String getBodyContribution(IUilServletContext context);

	/**
	 * Return the HTTP Header contribution of this Web-reflector UI component for the given IUilServletContext.
	 * 
	 * @param context The desired IUilServletContext.
	 * @return The HTTP Header contribution of this Web-reflector UI component for the given IUilServletContext.
	 * @see #getBodyContribution
	 */
	public abstract String getHTTPHeaderContribution(IUilServletContext context);

	/**
	 * Return the Head contribution of this Web-reflector UI component for the given IUilServletContext.
	 * 
	 * @param context The desired IUilServletContext.
	 * @return The Head contribution of this Web-reflector UI component for the given IUilServletContext.
	 * @see #getBodyContribution
	 */
	public abstract String getHeadContribution(IUilServletContext context);
}
