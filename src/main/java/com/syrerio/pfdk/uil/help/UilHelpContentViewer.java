package com.syrerio.pfdk.uil.help;

import com.syrerio.pfdk.uil.UilRAS;
import com.syrerio.pfdk.uil.viewer.UilContentViewer;

import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.TextHelpModel;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;
import javax.swing.SwingUtilities;

/**
 * This class integrates the JavaHelp with the UilContentViewer.  The idChanged() method
 * is called when the ID in the HelpModel changes and shows the new URL; URL changes
 * made in the viewer are passed back to the HelpModel.
 * 
 */
public class UilHelpContentViewer
             extends UilContentViewer
             implements HelpModelListener
{
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n" +
		"(C) Copyright Example Vendor 2000. All rights reserved." +
		"\n\nUS Government Users Restricted Rights - Use, duplication, or" +
		"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor." +
		"\n\n";

	/**
	 * Must not be null: the constructor registers this viewer on the model straight away.
	 */
	private TextHelpModel helpModel_ = null;
	/** Is the id changing? */
	private boolean idChanged_ = false;
	/** Number of id changes that have occurred. */
	private int idChangeCount_ = 0;
	/** The URL holding the error page. */
	private String errorURL_ = null;

	private static String VIEWPORT_NAME_ = "HelpContent";

	private static final int MIN_WIDTH_ = 200;
	private static final int MIN_HEIGHT_ = 210;

	private static final String CLASSNAME_ = "UilHelpContentViewer";

	/**
	 * debug() logs only when this is true. Callers still build their message strings either way.
	 */
	private static final boolean debug_ = false;

	/**
	 * Instantiate class.
	 */
	public UilHelpContentViewer(TextHelpModel helpModel)
	{
		super(null, VIEWPORT_NAME_);
		if (UilRAS.isTraceLogging())
			UilRAS.entryPublic(CLASSNAME_, 
					"UilHelpContentView(" + helpModel + ")"); 

		helpModel_ = helpModel;

		// listen for changes in the HelpModel
		helpModel_.addHelpModelListener(this);

		setPreferredSize(new Dimension(MIN_WIDTH_, MIN_HEIGHT_));

		if (UilRAS.isTraceLogging())
			UilRAS.exitPublic(CLASSNAME_, "UilHelpContentView(TextHelpModel)");
	}

	private static void debug(String message)
	{
		if (debug_)
			UilRAS.logInfoMessage(VIEWPORT_NAME_ + " -- " + message);
	}

	/**
	 * This is called when an error occurs in loading the document.  Shows the 
	 * error URL if one is set, otherwise defers to the superclass.
	 *
	 * @param message  the message.
	 */
	public void errorOccurred(String message)
	{
		if (UilRAS.isTraceLogging())
			UilRAS.entryPublic(CLASSNAME_, "errorOccurred()");

		// When set, the error page replaces the superclass's error handling entirely. It is
		// unset while it loads, so an error page that fails too shows its message.
		if (errorURL_ != null)
		{
			String errorURL = errorURL_;
			errorURL_ = null;
			setCurrentURL(errorURL);
			errorURL_ = errorURL;
			debug("setErrorURL " + errorURL_);
		}
		else
		{
			// No urlChanged() follows, so a pending idChanged() ends here.
			if (idChangeCount_ > 0)
				idChangeCount_--;
			super.errorOccurred(message);
		}

		if (UilRAS.isTraceLogging())
			UilRAS.exitPublic(CLASSNAME_, "errorOccurred()");
	}


	public void idChanged(HelpModelEvent hme)
	{
		if (UilRAS.isTraceLogging())
			UilRAS.entryPublic(CLASSNAME_, 
					"idChanged(" + hme.getID() + ")");

		// get new URL
		final String newurl = hme.getURL().toExternalForm();

		// Counted before setCurrentURL, so a urlChanged callback for this URL, even one made
		// during the call, is taken as coming from the model and not sent back to it.
		idChangeCount_++;

		debug("idChanged count=" + idChangeCount_ + " -- " + hme.getID()); 

		setCurrentURL(newurl);

		// Revalidate the content panel later on the Swing thread.
		SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						revalidate();
					}
				});

		if (UilRAS.isTraceLogging())
			UilRAS.exitPublic(CLASSNAME_, "idChanged(HelpModelEvent)");
	}

	/** 
	 * This sets a URL to be loaded in the case of an error loading the intended page.
	 */
	public void setErrorURL(String url)
	{
		this.errorURL_ = url;
	}

	/**
	 * Process the title name.  Update the help model title.  
	 *
	 * @param title  page title
	 */
	public void titleChanged(String title)
	{
		if (UilRAS.isTraceLogging())
			UilRAS.entryPublic(CLASSNAME_, 
					"titleChanged(" + title + ")");

		super.titleChanged(title);

		// The model's document title follows the viewer after the superclass has handled the
		// change.
		helpModel_.setDocumentTitle(title);

		if (UilRAS.isTraceLogging())
			UilRAS.exitPublic(CLASSNAME_, "titleChanged(titleString)");
	}

	/**
	 * Processes the URL string.  Updates the HelpModel if required.
	 *
	 * @param urlString  The URL of the resource to be displayed
	 */
	public void urlChanged(String urlString)
	{
		if (UilRAS.isTraceLogging())
			UilRAS.entryPublic(CLASSNAME_, "urlChanged(" + urlString + ")");

		// If no idChanged() is pending and the URL differs from the current
		// URL, the HelpModel is informed of the new URL.  This listener is
		// turned off while the URL is set so that it is not notified of its
		// own change.  Otherwise, while an idChanged() is pending, the change
		// came from it and only the pending count is decremented.
		//
		if (idChangeCount_ == 0 && !urlString.equals(getCurrentURL()))
		{
			helpModel_.removeHelpModelListener(this);

			try
			{
				debug("helpModel.setCurrentURL- " + urlString);
				// A string the URL class cannot parse leaves the model unchanged. The viewer still
				// goes on to show the page.
				helpModel_.setCurrentURL(new URL(urlString));
			}
			catch (MalformedURLException mue)
			{
				debug("This should never happen :" + mue.getMessage());
				mue.printStackTrace();
			}

			// Always re-added after the try, since the catch does not rethrow. Otherwise this
			// viewer would stop hearing model changes.
			helpModel_.addHelpModelListener(this);
		}
		else if (idChangeCount_ > 0)
		{
			idChangeCount_--;
			debug("URL changed for ID , count= " + idChangeCount_);
		}

		super.urlChanged(urlString);

		if (UilRAS.isTraceLogging())
			UilRAS.exitPublic(CLASSNAME_, "urlChanged(urlString)");
	}
}
