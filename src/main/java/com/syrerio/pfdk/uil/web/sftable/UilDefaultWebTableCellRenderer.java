/*
 * Renders one cell value as an HTML fragment, choosing the form by runtime type in the order
 * tested: Boolean becomes a centered checkbox image, Date a date-time formatted with the table's
 * international preferences, Number right-aligned text with trailing spacing, and anything else,
 * including null as the text null, entity-encoded text.
 */
package com.syrerio.pfdk.uil.web.sftable;

import com.syrerio.intl.IntlUtilities;
import com.syrerio.pfdk.uil.web.IUilServletContext;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Internal implementation.
 * Default renderer producing the HTML for the cells of a UilWebSFTable.
 * 
 */
public class UilDefaultWebTableCellRenderer extends DefaultTableCellRenderer
	implements IUilWebTableCellRenderer {
	private final static String COPYRIGHT
		= "\n\n" +
		  "Licensed Materials - Property of IBM\n" + 
		  "5698-TKS\n" +
		  "(C) Copyright IBM Corp. 2000. All rights reserved.\n" +
		  "\n" +
		  "US Government Users Restricted Rights - Use, duplication, or\n" +
		  "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
		  "\n";

	/**
	 * UilWebSFTable calls this for each cell and then escapes the result for a JavaScript string,
	 * so markup returned here reaches the page as HTML.
	 */
	public String getWebTableCellRendererString(UilWebSFTable wst, IUilServletContext context, Object value, boolean isSelected, int row, int column) {
		StringBuffer sb = new StringBuffer();

		if (value instanceof Boolean) {
			sb.append("<div align=center><img src=\"");
			// For true the image source becomes the resources folder URL followed by
			// websftable_checkbox_on.gif.
			sb.append(context.buildURL("com/syrerio/pfdk/uil/resources/internal/websftable_checkbox_"));
			sb.append(((Boolean)value).booleanValue() ? "on" : "off");
			sb.append(".gif\"></div>");
		} else if (value instanceof Date) {
			sb.append(IntlUtilities.formatDateTime(wst.getIntlPreferences(), (Date)value));
		} else if (value instanceof Number) {
			sb.append(new StringBuffer("<div align=right>").append(value).append("&#160&#160&#160</div>").toString());
		} else {
			sb.append(encodeHTML(String.valueOf(value)));
		}
		return sb.toString();
	}

	/**
	 * Replaces the five HTML-significant characters with entities so cell text cannot open a tag
	 * or end a quoted attribute. For example, a<b becomes a&lt;b.
	 */
	private static String encodeHTML(String s) {
		// The 16 extra chars leave room for a few entities before the buffer has to grow.
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<':  sb.append("&lt;");   break;
				case '>':  sb.append("&gt;");   break;
				case '&':  sb.append("&amp;");  break;
				case '\"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;");  break;
				default:   sb.append(c);
			}
		}
		return sb.toString();
	}
}
