package com.syrerio.pfdk.uil.util;

import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.text.BreakIterator;
import java.util.Locale;

import javax.swing.JLabel;

/**
 * A label that breaks its text into lines at the line breaks of a locale, so that no line is
 * wider than a given width. The lines are shown as HTML, so getText returns the wrapped HTML.
 */
public class UilWrappingLabel extends JLabel
{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Stays null while JLabel's own constructor sets text and font; nothing is wrapped until then.
	 */
	private Locale locale_ = null;
	private int width_;
	private String text_; // the text as given, before wrapping

	/**
	 * @param intlPrefs  the preferences whose locale gives the line breaks; null means the default
	 * @param text       the text, not null
	 * @param width      the width in pixels that no line exceeds, unless one word is wider
	 */
	public UilWrappingLabel(IntlPreferences intlPrefs, String text, int width)
	{
		super();

		locale_ = ((intlPrefs == null) ? IntlPreferencesImpl.getDefault() : intlPrefs).getLocale();
		width_ = width;

		// The lines read from the top when the label is given more height than they need.
		setVerticalAlignment(TOP);
		setText(text);
	}

	/**
	 * The label is as wide as the width, whatever the lines, unless one word is wider.
	 */
	public Dimension getPreferredSize()
	{
		Dimension size = super.getPreferredSize();
		size.width = Math.max(size.width, width_);
		return size;
	}

	/**
	 * Wraps the text to the width.
	 */
	public void setText(String text)
	{
		text_ = text;
		wrap();
	}

	/**
	 * The lines are measured with the label's font, so a new font wraps the text again.
	 */
	public void setFont(Font font)
	{
		super.setFont(font);
		wrap();
	}

	private void wrap()
	{
		if (locale_ == null)
			return;

		FontMetrics fm = getFontMetrics(getFont());
		BreakIterator breaks = BreakIterator.getLineInstance(locale_);
		breaks.setText(text_);

		StringBuffer html = new StringBuffer("<html>");
		int lineStart = 0;
		int lastBreak = 0;

		for (int b = breaks.next(); b != BreakIterator.DONE; b = breaks.next())
		{
			// The line ends at the last break that still fits; a word wider than the width keeps
			// a line of its own.
			if (lastBreak > lineStart
					&& fm.stringWidth(text_.substring(lineStart, b).trim()) > width_)
			{
				appendEscaped(html, text_.substring(lineStart, lastBreak));
				html.append("<br>");
				lineStart = lastBreak;
			}
			lastBreak = b;
		}
		appendEscaped(html, text_.substring(lineStart));
		html.append("</html>");

		super.setText(html.toString());
	}

	private static void appendEscaped(StringBuffer html, String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '<')
				html.append("&lt;");
			else if (c == '>')
				html.append("&gt;");
			else if (c == '&')
				html.append("&amp;");
			else
				html.append(c);
		}
	}
}
