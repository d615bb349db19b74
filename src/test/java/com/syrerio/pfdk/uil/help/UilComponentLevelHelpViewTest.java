package com.syrerio.pfdk.uil.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

public class UilComponentLevelHelpViewTest
{
	private static final String LONG_HELP =
		"Type the name under which the record is filed; it appears in every list of records.";

	/** Without a window the focus manager drops focus events, so they go to the listeners. */
	private static void focus(Component c)
	{
		FocusListener[] listeners = c.getFocusListeners();
		for (int i = 0; i < listeners.length; i++)
			listeners[i].focusGained(new FocusEvent(c, FocusEvent.FOCUS_GAINED));
	}

	/** The label text without its HTML markup and line breaks. */
	private static String shown(UilComponentLevelHelpView view)
	{
		return view.titleLabel_.getText().replaceAll("<[^>]*>", "") + "|"
				+ view.helpLabel_.getText().replaceAll("<[^>]*>", "");
	}

	@Test
	public void focusChangeShowsTheFocusedComponentsHelp()
	{
		JTextField name = new JTextField();
		JTextField size = new JTextField();
		UilComponentLevelHelpData data = new UilComponentLevelHelpData();
		data.addComponentLevelHelpItem(name, "Name", LONG_HELP);
		data.addComponentLevelHelpItem(size, "Size", "The size & <unit>.");
		UilComponentLevelHelpView view = new UilComponentLevelHelpView();
		view.setComponentLevelHelpData(data);

		focus(name);
		assertEquals("Name|" + LONG_HELP, shown(view));
		int width = view.getPreferredSize().width;
		focus(size);
		assertEquals("Size|The size &amp; &lt;unit&gt;.", shown(view));
		// Shorter lines leave the view as wide, so it does not scroll sideways on the next change.
		assertEquals(width, view.getPreferredSize().width);
	}

	@Test
	public void childrenInheritTheirContainersItemUnlessTheyHaveTheirOwn()
	{
		JPanel address = new JPanel();
		JTextField street = new JTextField();
		JTextField zip = new JTextField();
		address.add(street);
		address.add(zip);
		UilComponentLevelHelpData data = new UilComponentLevelHelpData();
		data.addComponentLevelHelpItem(address, "Address", "Where it is.");
		data.addComponentLevelHelpItem(zip, "Zip", "The postal code.");
		UilComponentLevelHelpView view = new UilComponentLevelHelpView();
		view.setComponentLevelHelpData(data);

		focus(street);
		assertEquals("Address|Where it is.", shown(view));
		focus(zip);
		assertEquals("Zip|The postal code.", shown(view));

		// Replaced data no longer follows the old components, inherited ones included.
		view.setComponentLevelHelpData(new UilComponentLevelHelpData());
		focus(street);
		assertEquals("Zip|The postal code.", shown(view));
	}

	@Test
	public void helpTextWrapsAtWordBreaksWithinTheWidth()
	{
		String word = "Pneumonoultramicroscopicsilicovolcanoconiosis";
		// The default help is wrapped before the view sets the label's font, and again after.
		UilComponentLevelHelpView view =
				new UilComponentLevelHelpView(null, "Name", LONG_HELP + " " + word + " end");

		String html = view.helpLabel_.getText();
		String[] lines = html.substring("<html>".length(), html.length() - "</html>".length())
				.split("<br>");
		FontMetrics fm = view.helpLabel_.getFontMetrics(view.helpLabel_.getFont());
		assertTrue(lines.length > 3);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.length; i++)
		{
			joined.append(lines[i]);
			if (!lines[i].trim().equals(word))
				assertTrue(lines[i], fm.stringWidth(lines[i].trim()) <= 130);
			// Each line but the last would have overflowed with the next line's first word.
			if (i + 1 < lines.length)
				assertTrue(lines[i], fm.stringWidth(lines[i] + lines[i + 1].split(" ")[0]) > 130);
		}
		assertEquals(LONG_HELP + " " + word + " end", joined.toString());
	}
}
