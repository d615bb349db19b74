// A stand-in for the host web application that serves the web components: a property sheet of
// the host's own, which edits some entries of the object that its notebook page shows.
package com.syrerio.pfdk.host;

import com.syrerio.pfdk.uil.web.IUilServletContext;
import com.syrerio.pfdk.uil.web.property.IUilWebPropertySheet;

import java.util.Map;

public class UilHostPropertySheet implements IUilWebPropertySheet
{
	private final Map object_;
	private final String[] keys_;

	/**
	 * Edits the entries of object under keys; each key is also the name of its field in the form,
	 * so keys must differ across the sheets of one notebook.
	 */
	public UilHostPropertySheet(Map object, String[] keys)
	{
		object_ = object;
		keys_ = keys;
	}

	/**
	 * Keeps the entries whose fields were not posted.
	 */
	public void applyProperties(IUilServletContext context)
	{
		for (int i = 0; i < keys_.length; i++) {
			String value = context.getParameter(keys_[i]);
			if (value != null)
				object_.put(keys_[i], value);
		}
	}

	public String toHTML(IUilServletContext context)
	{
		StringBuffer sb = new StringBuffer("<table>\n");
		for (int i = 0; i < keys_.length; i++) {
			sb.append("<tr><td>").append(escapeHTML(keys_[i])).append("</td><td><input type=\"text\" name=\"").append(escapeHTML(keys_[i]));
			sb.append("\" value=\"").append(escapeHTML(String.valueOf(object_.get(keys_[i])))).append("\"></td></tr>\n");
		}
		return sb.append("</table>\n").toString();
	}

	/**
	 * Writes the characters that mean something in HTML as entities, e.g. a<b as a&lt;b.
	 */
	static String escapeHTML(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
