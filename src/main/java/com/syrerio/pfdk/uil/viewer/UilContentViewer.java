package com.syrerio.pfdk.uil.viewer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Shows the HTML page at a URL and follows the links in it. Pages load synchronously: when
 * setCurrentURL returns, the page is shown, titleChanged has been called with its title and
 * urlChanged with its URL, or errorOccurred has been called.
 */
public class UilContentViewer
             extends JScrollPane
{
	private static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n" +
		"(C) Copyright Example Vendor 2000. All rights reserved." +
		"\n\nUS Government Users Restricted Rights - Use, duplication, or" +
		"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor." +
		"\n\n";

	private JEditorPane editor_;
	private String currentURL_ = null;

	/**
	 * @param url           the page to show first, or null for none
	 * @param viewportName  the name of the viewport that shows the page
	 */
	public UilContentViewer(String url, String viewportName)
	{
		super();

		editor_ = new JEditorPane();
		editor_.setEditable(false); // links fire only in a pane that is not editable
		editor_.setEditorKitForContentType("text/html", new SynchronousHTMLEditorKit());

		editor_.addHyperlinkListener(
				new HyperlinkListener()
				{
					public void hyperlinkUpdate(HyperlinkEvent he)
					{
						// A link to the page already shown loads nothing, so urlChanged is
						// called only for a URL that changes.
						if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED
								&& !he.getURL().toExternalForm().equals(String.valueOf(editor_.getPage())))
							setCurrentURL(he.getURL().toExternalForm());
					}
				});

		// "page" is fired once a page has been read, so its title is known by then.
		editor_.addPropertyChangeListener("page",
				new PropertyChangeListener()
				{
					public void propertyChange(PropertyChangeEvent pce)
					{
						titleChanged((String)editor_.getDocument().getProperty(
								Document.TitleProperty));
					}
				});

		setViewportView(editor_);
		getViewport().setName(viewportName);

		if (url != null)
			setCurrentURL(url);
	}

	/**
	 * Loads and shows the page, then calls urlChanged. If it can't be loaded, calls errorOccurred
	 * instead and the current URL stays as it was.
	 */
	public void setCurrentURL(String url)
	{
		try
		{
			editor_.setPage(new URL(url));
		}
		catch (IOException ioe)
		{
			errorOccurred(ioe.toString());
			return;
		}

		urlChanged(url);
	}

	/**
	 * @return the URL of the page shown, as last passed to urlChanged
	 */
	public String getCurrentURL()
	{
		return currentURL_;
	}

	/**
	 * Called when a page has been shown; records its URL as the current URL.
	 */
	public void urlChanged(String url)
	{
		currentURL_ = url;
	}

	/**
	 * Called when a page has been read, with its title, or null if it has none.
	 */
	public void titleChanged(String title)
	{
	}

	/**
	 * Called when a page can't be loaded; shows the message in place of a page.
	 */
	public void errorOccurred(String message)
	{
		// A new content type gives the pane a new, empty document, so the failed load leaves
		// no page behind that a later setPage of the same URL would take as already loaded.
		editor_.setContentType("text/plain");
		editor_.setText(message);
	}

	/**
	 * JEditorPane.setPage reads HTML on a thread of its own unless the document asks not to be
	 * loaded asynchronously.
	 */
	private static class SynchronousHTMLEditorKit
	             extends HTMLEditorKit
	{
		public Document createDefaultDocument()
		{
			AbstractDocument doc = (AbstractDocument)super.createDefaultDocument();
			doc.setAsynchronousLoadPriority(-1);
			return doc;
		}
	}
}
