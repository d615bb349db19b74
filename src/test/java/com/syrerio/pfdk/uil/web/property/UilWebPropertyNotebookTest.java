/*
 * Checks the web property notebook with two sheets over one shared map: the frameset it serves and
 * how its content frame applies posted values. frames() pulls the three frame names and URLs out
 * of the frameset HTML and requires exactly three. One test matches each frame to an action URL.
 * The other checks that posted values reach the object except on first load.
 */
package com.syrerio.pfdk.uil.web.property;

import static com.syrerio.pfdk.host.UilHostTestRequests.BASE;
import static com.syrerio.pfdk.host.UilHostTestRequests.assertResourcesExist;
import static com.syrerio.pfdk.host.UilHostTestRequests.context;
import static org.junit.Assert.*;

import com.syrerio.pfdk.host.UilHostPropertySheet;
import com.syrerio.pfdk.host.UilHostServer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class UilWebPropertyNotebookTest
{
	/**
	 * Both sheets edit this one map, so applied values can be read straight from it.
	 */
	private final Map object_ = new HashMap();
	private final UilWebPropertyNotebook notebook_ = new UilWebPropertyNotebook(new UilHostServer());

	public UilWebPropertyNotebookTest()
	{
		object_.put("width", "40");
		object_.put("name", "Box");
		// Sheets are added as Size and then General; the tabs must list them in that order.
		notebook_.addPropertySheet("Size", new UilHostPropertySheet(object_, new String[] {"width"}));
		notebook_.addPropertySheet("General", new UilHostPropertySheet(object_, new String[] {"name"}));
	}

	/**
	 * The frame names and URLs of the frameset, in order: tabs, content, buttons.
	 */
	private String[][] frames()
	{
		// Captures each frame's name (word characters) and its src URL.
		Matcher m = Pattern.compile("<frame name=\"(\\w+)\" src=\"([^\"]*)\"").matcher(notebook_.getFramesetHTML(context("notebook")));
		String[][] frames = new String[3][];
		for (int i = 0; i < 3; i++) {
			assertTrue(m.find());
			frames[i] = new String[] {m.group(1), m.group(2)};
		}
		// There must be no fourth frame.
		assertFalse(m.find());
		return frames;
	}

	@Test
	public void framesLoadTheirActionURLs()
	{
		String[][] frames = frames();
		// Action URLs 0, 1 and 3 load the tabs, content and buttons frames; URL 2 is where the
		// content form posts.
		assertEquals(notebook_.getActionURLs(null)[0].toString(), frames[0][1]);
		assertEquals(notebook_.getActionURLs(null)[1].toString(), frames[1][1]);
		assertEquals(notebook_.getActionURLs(null)[3].toString(), frames[2][1]);
		String[] names = {"tabs", "content", "buttons"};
		for (int i = 0; i < 3; i++) {
			// Frame names start with tabs, content or buttons but may carry more characters.
			assertTrue(frames[i][0], frames[i][0].startsWith(names[i]));
			assertTrue(frames[i][1], frames[i][1].startsWith(BASE + "notebook?action="));
			assertTrue(frames[i][1], frames[i][1].contains("frameName=" + frames[i][0]));
		}
		assertTrue(frames[1][1], frames[1][1].contains("firstLoad=true"));
		// A request that names a frame does not get the frameset.
		assertNull(notebook_.getFramesetHTML(context("notebook", "frameName", frames[0][0])));
		String tabs = notebook_.getTabsHTML(context("notebook", "frameName", frames[0][0]));
		assertTrue(tabs, tabs.indexOf("id=\"Size\"") < tabs.indexOf("id=\"General\""));
		// Every resource that the tabs and buttons HTML refer to must exist.
		assertResourcesExist(tabs + notebook_.getButtonsHTML(context("notebook", "frameName", frames[2][0])));
	}

	@Test
	public void contentAppliesAllSheetsButNotOnFirstLoad()
	{
		String content = frames()[1][0];
		String first = notebook_.getContentHTML(context("notebook", "frameName", content, "firstLoad", "true", "width", "9", "name", "Crate"));
		// On first load the posted width 9 is ignored and the map keeps 40.
		assertEquals("40", object_.get("width"));
		assertTrue(first, first.contains("<form action=\"" + notebook_.getActionURLs(null)[2] + "\" method=\"post\""));
		assertTrue(first, first.contains(" onLoad=\"if(parent.buttons"));
		// With firstLoad false, both sheets take their posted values, including General's name.
		String applied = notebook_.getContentHTML(context("notebook", "frameName", content, "firstLoad", "false", "width", "9", "name", "Crate"));
		assertEquals("9", object_.get("width"));
		assertEquals("Crate", object_.get("name"));
		assertTrue(applied, applied.contains("value=\"9\""));
	}
}
