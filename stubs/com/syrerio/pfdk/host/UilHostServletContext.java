// A stand-in for the host web application that serves the web components: the user context of
// one request, as the host hands it to the components.
package com.syrerio.pfdk.host;

import com.syrerio.pfdk.uil.web.IUilServletContext;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class UilHostServletContext implements IUilServletContext
{
	private final HttpServletRequest request_;

	public UilHostServletContext(HttpServletRequest request)
	{
		request_ = request;
	}

	/**
	 * The application's base is the root of the server, so a file name such as
	 * com/syrerio/pfdk/uil/web/js/SFTable.js becomes http://127.0.0.1:8080/com/syrerio/pfdk/uil/web/js/SFTable.js.
	 */
	public String buildURL(String fileName)
	{
		return getWebServerURL() + request_.getContextPath() + "/" + fileName;
	}

	/**
	 * This host has no style sheets.
	 */
	public String buildCommonStyleSheetURL()
	{
		return null;
	}

	public String buildSpecificStyleSheetURL()
	{
		return null;
	}

	/**
	 * The host keeps its state per server, not per session, so paths need nothing added.
	 */
	public String encodeRedirectURL(String path)
	{
		return path;
	}

	public String encodeURL(String path)
	{
		return path;
	}

	/**
	 * The URL of the page asked for, without its query; action URLs lead back to it.
	 */
	public String getServletURL()
	{
		return request_.getRequestURL().toString();
	}

	public String getClientHostName()
	{
		return request_.getRemoteHost();
	}

	/**
	 * The product the user agent names first, e.g. Mozilla for "Mozilla/5.0 (X11; Linux x86_64) ...".
	 */
	public String getBrowserVendor()
	{
		String agent = getUserAgent();
		return (agent == null || agent.indexOf('/') < 0) ? agent : agent.substring(0, agent.indexOf('/'));
	}

	/**
	 * The version of the product the user agent names first, e.g. 5.0 for "Mozilla/5.0 (X11; ...)";
	 * null when it names none.
	 */
	public Float getBrowserVersion()
	{
		String agent = getUserAgent();
		if (agent == null || agent.indexOf('/') < 0)
			return null;
		String version = agent.substring(agent.indexOf('/') + 1).split("[^0-9.]", 2)[0];
		try {
			return Float.valueOf(version);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * A request does not tell the screen's colours, sizes or resolution, nor the window's sizes.
	 */
	public Long getNumAvailColors()
	{
		return null;
	}

	public String getUserLanguage()
	{
		return request_.getLocale().getLanguage();
	}

	public Integer getScreenWidth()
	{
		return null;
	}

	public Integer getScreenHeight()
	{
		return null;
	}

	public Integer getScreenResolution()
	{
		return null;
	}

	public Integer getInnerWindowWidth()
	{
		return null;
	}

	public Integer getInnerWindowHeight()
	{
		return null;
	}

	public String getUserAgent()
	{
		return request_.getHeader("User-Agent");
	}

	public boolean isJavaEnabled()
	{
		return false;
	}

	/**
	 * The host's pages need JavaScript.
	 */
	public boolean isJavaScriptEnabled()
	{
		return true;
	}

	public boolean isNSCompatible()
	{
		String agent = getUserAgent();
		return agent != null && agent.startsWith("Mozilla");
	}

	public boolean isIECompatible()
	{
		String agent = getUserAgent();
		return agent != null && (agent.indexOf("MSIE") >= 0 || agent.indexOf("Trident") >= 0);
	}

	/**
	 * Parameters of the query and of a posted form alike.
	 */
	public String getParameter(String key)
	{
		return request_.getParameter(key);
	}

	public String getWebServerURL()
	{
		return request_.getScheme() + "://" + request_.getServerName() + ":" + request_.getServerPort();
	}

	public Cookie[] getCookies()
	{
		return request_.getCookies();
	}
}
