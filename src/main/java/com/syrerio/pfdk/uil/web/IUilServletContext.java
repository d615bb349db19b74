package com.syrerio.pfdk.uil.web;

import javax.servlet.http.Cookie;

/**
 * This interface represents various attributes that describe the user context for a <br>
 * user running in a web browser.

 * @see IUilWebComponent
 */
public interface IUilServletContext {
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
	 * Return an absolute URL to a file within the PFDK-based web application.
	 * @param fileName The name of a file relative to the PFDK-based web application.
	 */
	public String buildURL(String fileName);

	/**
	 * Return the URL to a common style sheet for use with Portfolio web components.
	 */
	public String buildCommonStyleSheetURL();

	/**
	 * Return the URL to a Portfolio style sheet specific for use with this PFDK-based application.
	 */
	public String buildSpecificStyleSheetURL();

	/**
	 * Add session information to a path if it is needed for state maintenance.
	 */
	public String encodeRedirectURL(String path);

	/**
	 * Add session information to a path if it is needed for state maintenance.
	 */
	public String encodeURL(String path);

	/**
	 * Return the first part of the full URL to the PFDK-based web application remote portion.
	 */
	public String getServletURL();

	/**
	 * Return the name of the host from which the client is executing.
	 */
	public String getClientHostName();

	/**
	 * Return the claimed browser vendor.
	 */
	public String getBrowserVendor();

	/**
	 * Return the claimed browser version.
	 */
	public Float getBrowserVersion();

	/**
	 * Return the number of available colors available to the browser.
	 */
	public Long getNumAvailColors();

	/**
	 * Return the preferred user language.
	 */
	public String getUserLanguage();

	/**
	 * Return the width of the screen.
	 */
	public Integer getScreenWidth();

	/**
	 * Return the height of the screen.
	 */
	public Integer getScreenHeight();

	/**
	 * Return the screen resolution.
	 */
	public Integer getScreenResolution();

	/**
	 * Return the width of the browser window's working area.
	 */
	public Integer getInnerWindowWidth();

	/**
	 * Return the height of the browser window's working area.
	 */
	public Integer getInnerWindowHeight();

	/**
	 * Return the content of the <code>User-Agent</code> HTTP request header.
	 * <p>
	 * Field values are usually of the format
	 * &lt;product&gt;[/&lt;version&gt;] &lt;comment&gt;, but this is not guaranteed.
	 */
	public String getUserAgent();

	/**
	 * Return true if the client believes Java is supported.
	 */
	public boolean isJavaEnabled();

	/**
	 * Return true if the client believes JavaScript is supported.
	 */
	public boolean isJavaScriptEnabled();

	/**
	 * Return true if the client believes Netscape compatibility.
	 */
	public boolean isNSCompatible();

	/**
	 * Return true if the client believes Internet Explorer compatibility.
	 */
	public boolean isIECompatible();

	/**
	 * Return a specified parameter of the request.
	 * @param key The name of the parameter.
	 */
	public String getParameter(String key);

	/**
	 * Return the base URL of the web server. The URL is of the format: <code>http://systemname:port</code>.
	 */
	public String getWebServerURL();

	/**
	 * Return the cookies present in the user context.
	 */
	public Cookie[] getCookies();

}
