/*
 * Tests UilHelpContentViewer against a DefaultHelpModel over the example help set read from the
 * class path. setUp builds the viewer on the model, takes the JEditorPane from its viewport and
 * sets the model's ID to "overview", so each test starts with that page shown. page resolves a
 * file name against the help set's URL, and followLink fires an ACTIVATED hyperlink event on the
 * pane, as a click would. The tests then check that the model and the pane agree on the page, the
 * URL and the title.
 */
package com.syrerio.pfdk.uil.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.help.DefaultHelpModel;
import javax.help.HelpSet;
import javax.help.Map;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

import org.junit.Before;
import org.junit.Test;

public class UilHelpContentViewerTest
{
	private HelpSet helpSet_;
	private DefaultHelpModel model_;
	private UilHelpContentViewer viewer_;
	private JEditorPane pane_;

	@Before
	public void setUp() throws Exception
	{
		ClassLoader loader = getClass().getClassLoader();
		helpSet_ = new HelpSet(loader,
				loader.getResource("com/syrerio/pfdk/uil/example/help/ExampleHelp.hs"));
		model_ = new DefaultHelpModel(helpSet_);
		viewer_ = new UilHelpContentViewer(model_);
		pane_ = (JEditorPane)viewer_.getViewport().getView();
		// The ID is set after the viewer exists, so the first page shown comes from the viewer
		// following the model.
		model_.setCurrentID(Map.ID.create("overview", helpSet_));
	}

	private URL page(String name) throws Exception
	{
		return new URL(helpSet_.getHelpSetURL(), name);
	}

	private void followLink(String name) throws Exception
	{
		pane_.fireHyperlinkUpdate(
				new HyperlinkEvent(pane_, HyperlinkEvent.EventType.ACTIVATED, page(name)));
	}

	@Test
	public void idChangeShowsItsPageAndTitle() throws Exception
	{
		assertEquals(page("overview.html"), pane_.getPage());
		assertEquals(page("overview.html").toExternalForm(), viewer_.getCurrentURL());
		assertEquals("Overview", model_.getDocumentTitle());

		model_.setCurrentID(Map.ID.create("details", helpSet_));
		assertEquals(page("details.html"), pane_.getPage());
		assertEquals("Details", model_.getDocumentTitle());
	}

	@Test
	public void followedLinksGoToTheModelEachOnce() throws Exception
	{
		// ids records the ID of each idChanged event, so the test can see how many times each link
		// reached the model.
		final List ids = new ArrayList();
		model_.addHelpModelListener(new HelpModelListener()
		{
			public void idChanged(HelpModelEvent e)
			{
				ids.add(e.getID().id);
			}
		});

		followLink("details.html");
		assertEquals(page("details.html"), model_.getCurrentURL());
		assertEquals("Details", model_.getDocumentTitle());
		followLink("overview.html");
		assertEquals(page("overview.html"), model_.getCurrentURL());
		// Two links give exactly two events, in order, with neither one repeated.
		assertEquals("[details, overview]", ids.toString());
		assertEquals(page("overview.html"), pane_.getPage());
	}

	@Test
	public void linkToThePageShownLeavesLaterLinksGoingToTheModel() throws Exception
	{
		// The first link names the page already shown; the checks after it confirm that later
		// links still move the model.
		followLink("overview.html");
		followLink("details.html");
		assertEquals(page("details.html"), model_.getCurrentURL());
		followLink("overview.html");
		assertEquals(page("overview.html"), model_.getCurrentURL());
	}

	@Test
	public void pageThatCannotBeLoadedShowsTheErrorURLOrTheMessage() throws Exception
	{
		// With an error URL set, a page that fails to load is replaced by the error page, and the
		// model takes its URL and title.
		viewer_.setErrorURL(page("details.html").toExternalForm());
		followLink("missing.html");
		assertEquals(page("details.html"), pane_.getPage());
		assertEquals(page("details.html"), model_.getCurrentURL());
		assertEquals("Details", model_.getDocumentTitle());

		// An error page that cannot be loaded either leaves its message.
		viewer_.setErrorURL(page("gone.html").toExternalForm());
		followLink("missing.html");
		// The message shown names the error page that failed.
		assertTrue(pane_.getText(), pane_.getText().indexOf("gone.html") >= 0);

		viewer_.setErrorURL(null);
		followLink("missing.html");
		// With no error URL, the pane shows only text, so it has no page; the current URL stays
		// details.html, the last page that loaded.
		assertNull(pane_.getPage());
		assertTrue(pane_.getText(), pane_.getText().indexOf("missing.html") >= 0);
		assertEquals(page("details.html").toExternalForm(), viewer_.getCurrentURL());

		// The page shown before the error loads again, and later links still reach the model.
		followLink("details.html");
		assertEquals(page("details.html"), pane_.getPage());
		followLink("overview.html");
		assertEquals(page("overview.html"), model_.getCurrentURL());

		// So do they after the model has asked for a page that cannot be loaded.
		model_.setCurrentURL(page("missing.html"));
		followLink("details.html");
		assertEquals(page("details.html"), model_.getCurrentURL());
	}
}
