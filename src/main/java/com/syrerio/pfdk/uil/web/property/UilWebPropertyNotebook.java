/*
 * Renders a property notebook as a pop-up browser window with three frames: a tab list, a content
 * frame that shows one property sheet at a time, and an Apply/OK/Cancel button bar. Callers
 * register sheets under tab names and then emit the launching script. The window it opens writes a
 * frameset whose frames call back through four action URLs, each tagged with a frameName
 * parameter. getHeadContribution, getBodyContribution and getBodyAttributes branch on that
 * parameter to build each frame's markup. The content frame posts its form back to itself so every
 * sheet applies the submitted values before it is drawn again, while generated JavaScript in the
 * tabs and buttons frames handles selection, redisplay and closing across frames.
 */
package com.syrerio.pfdk.uil.web.property;

import com.syrerio.pfdk.uil.web.IUilActionURL;
import com.syrerio.pfdk.uil.web.IUilActionURLCallback;
import com.syrerio.pfdk.uil.web.IUilServletContext;
import com.syrerio.pfdk.uil.web.IUilWebComponent;
import com.syrerio.pfdk.uil.web.IUilWebComponentUser;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Tab order comes from tabNames_ and sheet lookup from propSheets_; the four action URLs are built
 * once and then reused by every later request to this instance.
 */
public class UilWebPropertyNotebook implements IUilWebComponent
{
	/**
	 * Name of the JavaScript function defined by getNotebookLaunchingScript; a page calls it to
	 * open the notebook window.
	 */
	public static final String LAUNCH_PROPERTY_NOTEBOOK_FUNCTION = "launchPropertyNotebook()";
	
	private static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Sample Vendor\n"
		+ "5698-TKS\n"
		+ "(C) Copyright Sample Vendor 2000. All rights reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	
	/**
	 * Shared by all instances: each constructor call raises it by one, which gives the next
	 * instance different frame-name suffixes.
	 */
	private static int uniqueFramesetKey_ = 0;
	
	// Indices of IUilActionURL's in urls_
	private final int INDEX_BUTTONS = 3;
	/**
	 * The content URL posts with firstLoad=false, while the content-init URL loads with
	 * firstLoad=true.
	 */
	private final int INDEX_CONTENT = 2;
	private final int INDEX_CONTENT_INIT = 1;
	private final int INDEX_TABS = 0;
	
	private final String BOOLEAN_PROP_FALSE = "false";
	private final String BOOLEAN_FIRST_LOAD = "firstLoad";
	private final String BOOLEAN_PROP_TRUE = "true";
	/**
	 * Field initializers run before the constructor body, so this takes the counter's value before
	 * this instance increments it; the first instance gets "buttons0", "content0" and "tabs0", and
	 * the counter then becomes 1.
	 */
	private final String FRAME_BUTTONS = new StringBuffer("buttons").append(uniqueFramesetKey_).toString();
	private final String FRAME_CONTENT = new StringBuffer("content").append(uniqueFramesetKey_).toString();
	
	/**
	 * Request parameter key that tells each callback which frame is being drawn; its values are
	 * the three FRAME_ names.
	 */
	private final String FRAME_NAME = "frameName";
	private final String FRAME_TABS = new StringBuffer("tabs").append(uniqueFramesetKey_).toString();
	/**
	 * Relative image path; every use passes it through context.buildURL before it goes into
	 * markup.
	 */
	private final String IMAGE_PATH = "com/syrerio/pfdk/uil/web/property/images";
	/**
	 * Maps tab name to sheet; Hashtable rejects null keys and null values with
	 * NullPointerException.
	 */
	private Hashtable propSheets_ = null;
	
	// Indices are given by private final integer INDEX_xxxxx
	private IUilActionURL[] urls_ = null;
	/**
	 * Supplies the action URLs through createActionURL.
	 */
	private IUilWebComponentUser user_ = null;
	private Vector tabNames_ = null;
	
	/**
	 * One no-op callback shared by all four URLs; a URL is told apart only by the properties
	 * attached to it.
	 */
	private final IUilActionURLCallback noCallback_ = new IUilActionURLCallback()
	{
		public void handle(IUilServletContext context)
		{
			// Our actionURLs have no callbacks associated with them.
			return;
		}
	};
	
	/**
	 * Increments the shared counter after this instance's frame names have already been fixed by
	 * the field initializers.
	 */
	public UilWebPropertyNotebook(IUilWebComponentUser user)
	{
		uniqueFramesetKey_++;
		user_ = user;
		tabNames_ = new Vector();
		propSheets_ = new Hashtable();
	}
	
	/**
	 * A repeated tab name is listed twice in tabNames_, but the Hashtable keeps only the later
	 * sheet, so that sheet is drawn and applied twice.
	 */
	public void addPropertySheet(String tabName, IUilWebPropertySheet propSheet)
	{
		tabNames_.add(tabName);
		propSheets_.put(tabName, propSheet);
	}
	
	// Escapes double quotes and slashes so the text can be embedded in a JavaScript string literal
	// within a script element, where an unescaped </script> would end the element.
	private String addSlash(String sQuery)
	{
		if(sQuery == null)
			return null;
		StringBuffer buffer = new StringBuffer(sQuery);
		char[] backslash = {'\\'};
		char quote = '\"';
		// Example: the text a"b</x becomes a\"b<\/x; each quote or slash gets a backslash in front
		// of it.
		for(int i = 0; i < buffer.length(); i++)
		{
			char c = buffer.charAt(i);
			// insert(i++) places the backslash at i and steps onto the original character, and the
			// loop's own increment then moves past it, so the same character is not escaped again.
			if(c == quote || c == '/')
				buffer.insert(i++, backslash, 0, 1);
		}
		return buffer.toString();
	}
	
	/**
	 * Builds the URLs only once; later calls return at once and keep the array that callers
	 * already hold.
	 */
	private void createActionURLs(IUilServletContext context)
	{
		if(urls_ != null)
			return;
		urls_ = new IUilActionURL[4];
		Properties tabProps = new Properties();
		tabProps.put(FRAME_NAME, FRAME_TABS);
		IUilActionURL tabs = user_.createActionURL(context, tabProps, noCallback_);
		Properties contentInitProps = new Properties();
		contentInitProps.put(FRAME_NAME, FRAME_CONTENT);
		// The two content URLs differ only in this flag, which getContentBody reads to decide
		// whether sheets apply the submitted values.
		contentInitProps.put(BOOLEAN_FIRST_LOAD, BOOLEAN_PROP_TRUE);
		IUilActionURL contentInit = user_.createActionURL(context, contentInitProps, noCallback_);
		Properties contentProps = new Properties();
		contentProps.put(FRAME_NAME, FRAME_CONTENT);
		contentProps.put(BOOLEAN_FIRST_LOAD, BOOLEAN_PROP_FALSE);
		IUilActionURL content = user_.createActionURL(context, contentProps, noCallback_);
		Properties buttonProps = new Properties();
		buttonProps.put(FRAME_NAME, FRAME_BUTTONS);
		IUilActionURL buttons = user_.createActionURL(context, buttonProps, noCallback_);
		// Slot order must match the INDEX_ constants, which getFramesetHTML and getContentBody use
		// to look up the URLs.
		urls_[INDEX_TABS] = tabs;
		urls_[INDEX_CONTENT_INIT] = contentInit;
		urls_[INDEX_CONTENT] = content;
		urls_[INDEX_BUTTONS] = buttons;
	}
	
	/**
	 * Returns the shared array itself, not a copy.
	 */
	public IUilActionURL[] getActionURLs(IUilServletContext context)
	{
		if(urls_ == null)
			createActionURLs(context);
		return urls_;
	}
	
	public String getBodyAttributes(IUilServletContext context)
	{
		String sBodyAttrs = null;
		String sFrameName = context.getParameter(FRAME_NAME);
		// Only the content frame gets an onLoad. After the form posts back, the content reloads;
		// if OK set isOk in the buttons frame, the window closes, and otherwise doContentOnLoad
		// runs.
		if(sFrameName != null && sFrameName.equals(FRAME_CONTENT))
			sBodyAttrs = (new StringBuffer(" onLoad=\"if(parent.")).append(FRAME_BUTTONS).append(".isOk)").append(" top.close();").append(" else doContentOnLoad();").append("\"").toString();
		return sBodyAttrs;
	}
	
	public String getBodyContribution(IUilServletContext context)
	{
		String sBodyCont = null;
		String sFrameName = context.getParameter(FRAME_NAME);
		// A request without frameName is not for any frame, and an unknown name also leaves the
		// result null.
		if(sFrameName != null)
		{
			if(sFrameName.equals(FRAME_TABS))
				sBodyCont = getTabsBody(context);
			else
			if(sFrameName.equals(FRAME_CONTENT))
				sBodyCont = getContentBody(context);
			else
			if(sFrameName.equals(FRAME_BUTTONS))
				sBodyCont = getButtonsBody(context);
		}
		return sBodyCont;
	}
	
	private final String getButtonsBody(IUilServletContext context)
	{
		String sSpacerGif = "fillerPixel.gif";
		// A 1x1 spacer image used to fill the fixed-size cells below.
		StringBuffer filler = (new StringBuffer("<img")).append(" src=\"").append(context.buildURL((new StringBuffer(IMAGE_PATH)).append("/").append(sSpacerGif).toString())).append("\"").append(" width=\"1\"").append(" height=\"1\"").append(">");
		StringBuffer sbVS = new StringBuffer();
		// Reference from the buttons frame to its sibling content frame, for example
		// parent.content0.
		String sField = (new StringBuffer("parent.")).append(FRAME_CONTENT).toString();
		sbVS.append("<table").append(" width=\"100%\"").append(" border=\"0\"").append(" cellspacing=\"0\"").append(" cellpadding=\"0\"").append(">\n");
		sbVS.append("  <tr>\n");
		sbVS.append((new StringBuffer("    <td")).append(" height=\"1\"").append(" bgcolor=\"#C8C8C8\"").append(">").append(filler).append("</td>\n").toString());
		sbVS.append("  </tr>\n");
		sbVS.append("  <tr>\n");
		sbVS.append("    <td").append(" height=\"40\"").append(" bgcolor=\"#F0F0F0\"").append(" align=\"right\"").append(">\n");
		sbVS.append("      <table").append(" width=\"100%\"").append(" height=\"30\"").append(" cols=\"3\"").append(" border=\"0\"").append(" cellspacing=\"0\"").append(">\n");
		sbVS.append("        <tr>\n");
		// The middle row has seven cells: a flexible spacer, Apply, a gap, OK, a gap, Cancel and a
		// right margin; the colspan 7 rows above and below span all of them.
		sbVS.append((new StringBuffer("          <td")).append(" colspan=\"7\"").append(" height=\"8\"").append(" bgcolor=\"#F0F0F0\"").append(">").append(filler).append("</td>\n").toString());
		sbVS.append("        </tr>\n");
		sbVS.append("        <tr>\n");
		sbVS.append("          <td").append(" width=\"*\"").append("></td>\n");
		// Apply submits the content frame's form; return false stops the button's own empty form
		// from submitting.
		String sOnSubmit = (new StringBuffer("onSubmit=\"")).append(sField).append(".contentForm.submit();").append(" return false;").append("\"").toString();
		sbVS.append("          <td").append(" width=\"70\"").append(" id=\"applyButton\"").append(">\n");
		sbVS.append("            <form ").append(sOnSubmit).append(">").append("<input type=\"submit\"").append(" name=\"apply\"").append(" value=\" Apply \"").append(">").append("</form>\n");
		sbVS.append("          </td>\n");
		sbVS.append((new StringBuffer("          <td")).append(" width=\"5\"").append(" bgcolor=\"#F0F0F0\"").append(">").append(filler).append("</td>\n").toString());
		// OK sets isOk before it submits, so the reloaded content frame's onLoad sees it and
		// closes the window rather than redisplaying.
		sOnSubmit = (new StringBuffer("onSubmit=\"isOk = true;")).append(" ").append(sField).append(".contentForm.submit();").append(" return false;").append("\"").toString();
		sbVS.append("          <td").append(" width=\"70\"").append(" id=\"okButton\"").append(">\n");
		sbVS.append("            <form ").append(sOnSubmit).append(">").append("<input type=\"submit\"").append(" name=\"ok\"").append(" value=\"    OK    \"").append(">").append("</form>\n");
		sbVS.append("          </td>\n");
		sbVS.append((new StringBuffer("          <td")).append(" width=\"5\"").append(" bgcolor=\"#F0F0F0\"").append(">").append(filler).append("</td>\n").toString());
		sbVS.append("          <td").append(" width=\"70\"").append(" id=\"cancelButton\"").append(">\n");
		// Cancel is a plain button, so it closes the window without posting anything, and
		// unapplied edits are lost.
		sbVS.append("            <form>").append("<input type=\"button\"").append(" name=\"cancel\"").append(" value=\"Cancel\"").append(" onClick=\"top.close();\"").append(">").append("</form>\n");
		sbVS.append("          </td>\n");
		sbVS.append((new StringBuffer("          <td")).append(" width=\"10\"").append(" bgcolor=\"#F0F0F0\"").append(">").append(filler).append("</td>\n").toString());
		sbVS.append("        </tr>\n");
		sbVS.append("        <tr>\n");
		sbVS.append((new StringBuffer("          <td")).append(" colspan=\"7\"").append(" height=\"8\"").append(" bgcolor=\"#F0F0F0\"").append(">").append(filler).append("</td>\n").toString());
		sbVS.append("        </tr>\n");
		sbVS.append("      </table>\n");
		sbVS.append("    </td>\n");
		sbVS.append("  </tr>\n");
		sbVS.append("</table>\n");
		return sbVS.toString();
	}
	
	/**
	 * Builds a whole document for the buttons frame. getBodyAttributes still looks at frameName,
	 * so an onLoad is added only when the request names the content frame.
	 */
	public final String getButtonsHTML(IUilServletContext context)
	{
		StringBuffer sbVS = new StringBuffer();
		sbVS.append("<html>").append(" ");
		sbVS.append("<head");
		String sAttrs = getHeadAttributes(context);
		if(sAttrs != null)
			sbVS.append(sAttrs);
		sbVS.append(">").append(" ");
		sbVS.append("<title>UilWebPropertyNotebook Buttons Frame</title>").append(" ").append(getButtonsHead(context));
		sbVS.append("</head>").append(" ");
		sbVS.append("<body");
		sAttrs = getBodyAttributes(context);
		if(sAttrs != null)
			sbVS.append(sAttrs);
		sbVS.append(">").append(" ").append(getButtonsBody(context));
		sbVS.append("</body>").append(" ");
		sbVS.append("</html>");
		return sbVS.toString();
	}
	
	private final String getButtonsHead(IUilServletContext context)
	{
		StringBuffer sbVS = new StringBuffer();
		sbVS.append("<script language=\"JavaScript\">\n");
		// isOk starts as false on each load of the buttons frame, and only the OK form sets it to
		// true.
		sbVS.append("var isOk = ").append(BOOLEAN_PROP_FALSE).append(";\n");
		sbVS.append("</script>\n");
		return sbVS.toString();
	}
	
	private final String getContentBody(IUilServletContext context)
	{
		// A missing or different firstLoad value counts as a later load, so the sheets apply the
		// request's values.
		String sFirstLoadFlag = context.getParameter(BOOLEAN_FIRST_LOAD);
		boolean bFirstLoad = sFirstLoadFlag != null && sFirstLoadFlag.equals(BOOLEAN_PROP_TRUE);
		StringBuffer sbVS = new StringBuffer();
		// The form posts to the firstLoad=false content URL. urls_ must already have been built by
		// getActionURLs or getFramesetHTML before this runs.
		sbVS.append((new StringBuffer("<form")).append(" action=").append("\"").append(urls_[INDEX_CONTENT]).append("\"").append(" method=\"post\"").append(" name=\"contentForm\"").append(">\n").toString());
		for(int i = 0, len = tabNames_.size(); i < len; i++)
		{
			String sTabName = (String)tabNames_.get(i);
			IUilWebPropertySheet propSheet = getPropertySheet(sTabName);
			// Each sheet applies the posted values before toHTML is called, so the markup shows
			// the values that were just applied.
			if(!bFirstLoad)
				propSheet.applyProperties(context);
			// Every sheet's div starts hidden; the tabs frame shows one of them by using the tab
			// name as the element id.
			sbVS.append((new StringBuffer("<div")).append(" id=\"").append(sTabName).append("\"").append(" style=\"display: none\"").append(">\n").toString());
			sbVS.append(propSheet.toHTML(context));
			sbVS.append("</div>\n");
		}
		
		sbVS.append("</form>\n");
		return sbVS.toString();
	}
	
	public final String getContentHTML(IUilServletContext context)
	{
		StringBuffer sbVS = new StringBuffer();
		sbVS.append("<html>").append(" ");
		sbVS.append("<head");
		String sAttrs = getHeadAttributes(context);
		if(sAttrs != null)
			sbVS.append(sAttrs);
		sbVS.append(">").append(" ");
		sbVS.append("<title>UilWebPropertyNotebook Content Frame</title>").append(" ").append(getContentHead(context));
		sbVS.append("</head>").append(" ");
		sbVS.append("<body");
		sAttrs = getBodyAttributes(context);
		if(sAttrs != null)
			sbVS.append(sAttrs);
		sbVS.append(">").append(" ").append(getContentBody(context));
		sbVS.append("</body>").append(" ");
		sbVS.append("</html>");
		return sbVS.toString();
	}
	
	private final String getContentHead(IUilServletContext context)
	{
		StringBuffer sbVS = new StringBuffer();
		sbVS.append("<script language=\"JavaScript\">\n");
		sbVS.append("function doContentOnLoad()\n");
		sbVS.append("{\n");
		// loaded is set by the frameset only after all frames have loaded, so the first content
		// load does nothing here. After a post-back, the window either closes or asks the tabs
		// frame to show the selected div again.
		sbVS.append("   if(parent.loaded)\n");
		sbVS.append("   {\n");
		sbVS.append("      if(parent.loaded)\n");
		sbVS.append("      {\n");
		sbVS.append("         if(parent.").append(FRAME_BUTTONS).append(".isOk)\n");
		sbVS.append("            top.close();\n");
		sbVS.append("         else\n");
		// The reloaded page has every div hidden, and select would skip the already-selected tab,
		// so doOnContentApply is needed to show it again.
		sbVS.append("            ").append("parent.").append(FRAME_TABS).append(".").append("doOnContentApply();\n");
		sbVS.append("      }\n");
		sbVS.append("   }\n");
		sbVS.append("}\n");
		sbVS.append("</script>\n");
		return sbVS.toString();
	}
	
	public final String getFramesetHTML(IUilServletContext context)
	{
		String sFrameName = context.getParameter(FRAME_NAME);
		// A request that carries frameName is for a single frame, not for the top window, so no
		// frameset is returned.
		if(sFrameName != null)
			return null;
		if(urls_ == null)
			createActionURLs(context);
		StringBuffer sbVS = new StringBuffer();
		// rows "*,41": the top area gets the rest of the height and the buttons frame gets 41
		// pixels. onLoad selects the first tab first and only then sets loaded.
		sbVS.append("   <frameset id=0 rows=\"*,41\" frameborder=\"0\" border=\"0\" framespacing=\"0\" onLoad=\"").append(FRAME_TABS).append(".doTopOnLoad(); loaded = true;\">");
		sbVS.append("      <script language=\"JavaScript\">");
		sbVS.append("      var loaded = false;");
		sbVS.append("      </script>");
		// The top area is split into the tabs frame (25% width) and the content frame (the rest).
		sbVS.append("      <frameset id=1 cols=\"25%,*\" frameborder=\"0\" border=\"0\" framespacing=\"0\">");
		sbVS.append("         <frame name=\"").append(FRAME_TABS).append("\" src=\"").append(urls_[INDEX_TABS]).append("\" frameborder=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" noresize />");
		// The content frame starts with the firstLoad=true URL, so the first display does not
		// apply any values.
		sbVS.append((new StringBuffer("         <frame name=\"")).append(FRAME_CONTENT).append("\" src=\"").append(urls_[INDEX_CONTENT_INIT]).append("\" frameborder=\"0\" marginheight=\"0\" marginwidth=\"0\" noresize />").toString());
		sbVS.append("      </frameset>");
		sbVS.append("      <frame name=\"").append(FRAME_BUTTONS).append("\" src=\"").append(urls_[INDEX_BUTTONS]).append("\" frameborder=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" noresize />");
		sbVS.append("   </frameset>");
		return sbVS.toString();
	}
	
	public String getHTTPHeaderContribution(IUilServletContext context)
	{
		return null;
	}
	
	/**
	 * Null means the *HTML methods add nothing inside the opening head tag.
	 */
	public String getHeadAttributes(IUilServletContext context)
	{
		return null;
	}
	
	/**
	 * Same frame dispatch as getBodyContribution.
	 */
	public String getHeadContribution(IUilServletContext context)
	{
		String sHeadCont = null;
		String sFrameName = context.getParameter(FRAME_NAME);
		if(sFrameName != null)
		{
			if(sFrameName.equals(FRAME_TABS))
				sHeadCont = getTabsHead(context);
			else
			if(sFrameName.equals(FRAME_CONTENT))
				sHeadCont = getContentHead(context);
			else
			if(sFrameName.equals(FRAME_BUTTONS))
				sHeadCont = getButtonsHead(context);
		}
		return sHeadCont;
	}
	
	/**
	 * The generated function opens, or reuses, the window named propWin at 800x600 and writes the
	 * frameset into it with document.write.
	 */
	public final String getNotebookLaunchingScript(IUilServletContext context)
	{
		StringBuffer sbVS = new StringBuffer();
		sbVS.append("<script language=\"javascript\">\n");
		sbVS.append((new StringBuffer("function ")).append(LAUNCH_PROPERTY_NOTEBOOK_FUNCTION).append("\n").toString());
		sbVS.append("{\n");
		sbVS.append((new StringBuffer("   var propWindow = window.open(\"\", \"propWin\", \"width=800,")).append("height=600,").append("toolbar=0,").append("menubar=0,").append("status=0,").append("resizable=1\");\n").toString());
		sbVS.append("   with(propWindow.document)\n");
		sbVS.append("   {\n");
		sbVS.append("      writeln(\"<html>\");\n");
		sbVS.append("      writeln(\"<head>\");\n");
		sbVS.append("      writeln(\"<title>Properties</title>\");\n");
		sbVS.append("      writeln(\"</head>\");\n");
		// When the current request carries frameName, this is null, and the window gets only the
		// head and the closing html tag.
		String sFrameset = getFramesetHTML(context);
		if(sFrameset != null)
			sbVS.append((new StringBuffer("      write(\"")).append(addSlash(sFrameset)).append("\");\n").toString());
		sbVS.append("      writeln(\"</html>\");\n");
		// close() ends the written document so the browser finishes parsing it and loads the
		// frames.
		sbVS.append("      close();\n");
		sbVS.append("   }\n");
		sbVS.append("}\n");
		sbVS.append("</script>\n");
		return sbVS.toString();
	}
	
	/**
	 * Returns null for a tab name that was never added.
	 */
	public IUilWebPropertySheet getPropertySheet(String tabName)
	{
		return (IUilWebPropertySheet)propSheets_.get(tabName);
	}
	
	private final String getTabsBody(IUilServletContext context)
	{
		String sImgLeft = "Left";
		String sImgRight = "Right";
		StringBuffer sbVS = new StringBuffer();
		sbVS.append("<table").append(" width=\"100%\"").append(" border=\"0\"").append(" cellspacing=\"0\"").append(" cellpadding=\"0\"").append(">\n");
		for(int i = 0, len = tabNames_.size(); i < len; i++)
		{
			String sTabName = (String)tabNames_.get(i);
			sbVS.append("  <tr>\n");
			String sSpacerGif = "unselectedSpacer.gif";
			sSpacerGif = (new StringBuffer(IMAGE_PATH)).append("/").append(sSpacerGif).toString();
			// Image names are the tab name plus Left or Right, for example GeneralLeft, which
			// hiliteImg rebuilds as name + IMG_L.
			String sSelectImgName = new StringBuffer(sTabName).append(sImgLeft).toString();
			String sImg = "unselectedLeft.gif";
			sImg = (new StringBuffer(IMAGE_PATH)).append("/").append(sImg).toString();
			// Clicking an edge image passes the label cell found by its id, so each of the three
			// cells passes the same tab object, and the tab == sTab check in select works.
			sbVS.append((new StringBuffer("    <td")).append(" width=\"10\"").append(" height=\"24\"").append(" style=\"cursor: hand;\"").append(" onClick=\"").append("select(document.getElementById(\'").append(sTabName).append("')").append(", ").append("'").append(sTabName).append("');").append("\"").append(">").append("<img")

.append(" src=\"").append(context.buildURL(sImg)).append("\"").append(" name=\"").append(sSelectImgName).append("\"").append(" width=\"10\"").append(" height=\"24\"").append(" border=\"0\"").append(" />").append("</td>\n").toString());
			
			// The label cell's id is the tab name; this does not clash with the content div of the
			// same id, because they are in different frame documents.
			sbVS.append((new StringBuffer("    <td")).append(" width=\"100%\"").append(" background=\"").append(context.buildURL(sSpacerGif)).append("\"").append(" class=\"unselected\"").append(" id=\"").append(sTabName).append("\"").append(" style=\"cursor: hand;\"").append(" onClick=\"").

append("select(this, '").append(sTabName).append("');").append("\"").append(">\n").toString());
			sbVS.append(sTabName);
			sbVS.append("    </td>\n");
			sSelectImgName = new StringBuffer(sTabName).append(sImgRight).toString();
			sImg = "unselectedRight.gif";
			sImg = (new StringBuffer(IMAGE_PATH)).append("/").append(sImg).toString();
			sbVS.append((new StringBuffer("    <td")).append(" width=\"10\"").append(" height=\"24\"").append(" style=\"cursor: hand;\"").append(" onClick=\"").append("select(document.getElementById(\'").append(sTabName).append("')").append(", ").append("'").append(sTabName).append("');").append("\"").append(">").append("<img")

.append(" src=\"").append(context.buildURL(sImg)).append("\"").append(" name=\"").append(sSelectImgName).append("\"").append(" width=\"10\"").append(" height=\"24\"").append(" border=\"0\"").append(" />").append("</td>\n").toString());
			sbVS.append("  </tr>\n");
		}

		sbVS.append("</table>\n");
		// A second table fills the height left below the tabs with a grey filler and a 5-pixel
		// edge strip.
		sbVS.append("<table").append(" width=\"100%\"").append(" height=\"100%\"").append(" border=\"0\"").append(" cellspacing=\"0\"").append(" cellpadding=\"0\"").append(">\n");
		sbVS.append("  <tr>\n");
		String sFill = "fillerPixel.gif";
		sFill = (new StringBuffer(IMAGE_PATH)).append("/").append(sFill).toString();
		sbVS.append((new StringBuffer("    <td")).append(" width=\"100%\"").append(" bgcolor=\"#E8E8E8\"").append(">").append("<img")

.append(" src=\"").append(context.buildURL(sFill)).append("\"").append(" width=\"1\"").append(" height=\"1\"").append(">").append("</td>\n").toString());
		String sPurpleEdge = "purpleEdge.gif";
		sPurpleEdge = (new StringBuffer(IMAGE_PATH)).append("/").append(sPurpleEdge).toString();
		sbVS.append((new StringBuffer("    <td")).append(" width=\"5\"").append(" height=\"*\"").append(" background=\"").append(context.buildURL(sPurpleEdge)).append("\"").append(">").append("<img")

.append(" src=\"").append(context.buildURL(sPurpleEdge)).append("\"").append(" width=\"5\"").append(" height=\"5\"").append(">").append("</td>\n").toString());
		sbVS.append("  </tr>\n");
		sbVS.append("</table>\n");
		return sbVS.toString();
	}
	
	/**
	 * Builds a whole document for the tabs frame; it relies on getHeadAttributes and
	 * getBodyAttributes in the same way as getButtonsHTML.
	 */
	public final String getTabsHTML(IUilServletContext context)
	{
		StringBuffer sbVS = new StringBuffer();
		sbVS.append("<html>");
		sbVS.append("<head");
		String sAttrs = getHeadAttributes(context);
		if(sAttrs != null)
			sbVS.append(sAttrs);
		sbVS.append(">").append(" ");
		sbVS.append("<title>UilWebPropertyNotebook Tabs Frame</title>").append(" ").append(getTabsHead(context));
		sbVS.append("</head>").append(" ");
		sbVS.append("<body");
		sAttrs = getBodyAttributes(context);
		if(sAttrs != null)
			sbVS.append(sAttrs);
		sbVS.append(">").append(" ").append(getTabsBody(context));
		sbVS.append("</body>").append(" ");
		sbVS.append("</html>");
		return sbVS.toString();
	}
	
	private final String getTabsHead(IUilServletContext context)
	{
		String sBlankImg = "fillerPixel.gif";
		String sSelectedImg = "selectedSpacer.gif";
		String sUnselectedImg = "unselectedSpacer.gif";
		String sSelL = "selectedLeft.gif";
		String sSelR = "selectedRight.gif";
		String sUnsL = "unselectedLeft.gif";
		String sUnsR = "unselectedRight.gif";
		String sLeft = "Left";
		String sRight = "Right";
		// Empty when there are no tabs; then doTopOnLoad finds no element, and select returns
		// without doing anything.
		String sFirstTab = tabNames_.size() <= 0 ? "" : (String)tabNames_.get(0);
		StringBuffer sbVS = new StringBuffer();
		sbVS.append("<script language=\"JavaScript\">\n");
		// Produces IMG_L = "Left" and IMG_R = "Right", which match the image-name suffixes used in
		// getTabsBody.
		sbVS.append("var IMG_").append(sLeft.charAt(0)).append(" = \"").append(sLeft).append("\";\n");
		sbVS.append("var IMG_").append(sRight.charAt(0)).append(" = \"").append(sRight).append("\";\n");
		sbVS.append("var sTab = null;\n");
		sbVS.append("var sDivId = null;\n");
		sBlankImg = (new StringBuffer(IMAGE_PATH)).append("/").append(sBlankImg).toString();
		// The images are preloaded, and their src values are later copied into the document's tab
		// images.
		sbVS.append("var FILL = new Image(1,1);\n");
		sbVS.append("FILL.src = \"").append(context.buildURL(sBlankImg)).append("\";\n");
		sbVS.append("var SEL_").append(sLeft.charAt(0)).append(" = new Image(10,24);\n");
		sSelL = (new StringBuffer(IMAGE_PATH)).append("/").append(sSelL).toString();
		sbVS.append("SEL_").append(sLeft.charAt(0)).append(".src = \"").append(context.buildURL(sSelL)).append("\";\n");
		sbVS.append("var SEL_").append(sRight.charAt(0)).append(" = new Image(10,24);\n");
		sSelR = (new StringBuffer(IMAGE_PATH)).append("/").append(sSelR).toString();
		sbVS.append("SEL_").append(sRight.charAt(0)).append(".src = \"").append(context.buildURL(sSelR)).append("\";\n");
		sbVS.append("var SEL_S = new Image();\n");
		sSelectedImg = (new StringBuffer(IMAGE_PATH)).append("/").append(sSelectedImg).toString();
		sbVS.append("SEL_S.src = \"").append(context.buildURL(sSelectedImg)).append("\";\n");
		sbVS.append("var UNS_").append(sLeft.charAt(0)).append(" = new Image(10,24);\n");
		sUnsL = (new StringBuffer(IMAGE_PATH)).append("/").append(sUnsL).toString();
		sbVS.append("UNS_").append(sLeft.charAt(0)).append(".src = \"").append(context.buildURL(sUnsL)).append("\";\n");
		sbVS.append("var UNS_").append(sRight.charAt(0)).append(" = new Image(10,24);\n");
		sUnsR = (new StringBuffer(IMAGE_PATH)).append("/").append(sUnsR).toString();
		sbVS.append("UNS_").append(sRight.charAt(0)).append(".src = \"").append(context.buildURL(sUnsR)).append("\";\n");
		sbVS.append("var UNS_S = new Image();\n");
		sUnselectedImg = (new StringBuffer(IMAGE_PATH)).append("/").append(sUnselectedImg).toString();
		sbVS.append("UNS_S.src = \"").append(context.buildURL(sUnselectedImg)).append("\";\n");
		sbVS.append("function hiliteImg(name, type)\n");
		sbVS.append("{\n");
		sbVS.append("   if(name == null)\n");
		sbVS.append("      return;\n");
		sbVS.append("   var imgSrc = null;\n");
		sbVS.append("   if(type == IMG_").append(sLeft.charAt(0)).append(")\n");
		sbVS.append("      imgSrc = SEL_").append(sLeft.charAt(0)).append(".src;\n");
		sbVS.append("   else\n");
		sbVS.append("      imgSrc = SEL_").append(sRight.charAt(0)).append(".src;\n");
		// For example, name "General" with type "Left" changes the image named GeneralLeft.
		sbVS.append("   document.images[name + type].src = imgSrc;\n");
		sbVS.append("}\n");
		sbVS.append("function unhiliteImg(name, type)\n");
		sbVS.append("{\n");
		sbVS.append("   if(name == null)\n");
		sbVS.append("      return;\n");
		sbVS.append("   var imgSrc = null;\n");
		sbVS.append("   if(type == IMG_").append(sLeft.charAt(0)).append(")\n");
		sbVS.append("      imgSrc = UNS_").append(sLeft.charAt(0)).append(".src;\n");
		sbVS.append("   else\n");
		sbVS.append("      imgSrc = UNS_").append(sRight.charAt(0)).append(".src;\n");
		sbVS.append("   document.images[name + type].src = imgSrc;\n");
		sbVS.append("}\n");
		sbVS.append("function doTopOnLoad()\n");
		sbVS.append("{\n");
		// Called from the frameset's onLoad to show the first tab when the window opens.
		sbVS.append("   select(document.getElementById(\"").append(sFirstTab).append("\"), \"").append(sFirstTab).append("\");\n");
		sbVS.append("}\n");
		sbVS.append((new StringBuffer("function doOnContentApply()")).append("\n").toString());
		sbVS.append("{\n");
		// sDivId still holds the selected tab's id after the content frame reloads, so showing it
		// again restores the view.
		sbVS.append("   displayDiv(sDivId);\n");
		sbVS.append("}\n");
		sbVS.append("function hilite(tab)\n");
		sbVS.append("{\n");
		sbVS.append("   if(tab == null || tab.style == null)\n");
		sbVS.append("      return;\n");
		// Selection changes the cell's background to the selected spacer and its class to the bold
		// "selected" style.
		sbVS.append("   tab.background = SEL_S.src;\n");
		sbVS.append("   tab.className = \"selected\";\n");
		sbVS.append("}\n");
		sbVS.append("function unhilite(tab)\n");
		sbVS.append("{\n");
		sbVS.append("   if(tab == null || tab.style == null)\n");
		sbVS.append("      return;\n");
		sbVS.append("   tab.background = UNS_S.src;\n");
		sbVS.append("   tab.className = \"unselected\";\n");
		sbVS.append("}\n");
		sbVS.append("function displayDiv(divId)\n");
		sbVS.append("{\n");
		sbVS.append("   if(divId == null)\n");
		sbVS.append("      return;\n");
		// Finds the div in the sibling content frame; setting display to empty text brings back
		// its default display.
		sbVS.append((new StringBuffer("   var divElt = parent.")).append(FRAME_CONTENT).append(".document.getElementById(divId);").append("\n").toString());
		sbVS.append("   if(divElt == null || divElt.style == null)\n");
		sbVS.append("      return;\n");
		sbVS.append("   divElt.style.display = \"\";\n");
		sbVS.append("}\n");
		sbVS.append("function hideDiv(divId)\n");
		sbVS.append("{\n");
		sbVS.append("   if(divId == null)\n");
		sbVS.append("      return;\n");
		sbVS.append((new StringBuffer("   var divElt = parent.")).append(FRAME_CONTENT).append(".document.getElementById(divId);").append("\n").toString());
		sbVS.append("   if(divElt == null || divElt.style == null)\n");
		sbVS.append("      return;\n");
		sbVS.append("   divElt.style.display = \"none\";\n");
		sbVS.append("}\n");
		sbVS.append("function select(tab, divId)\n");
		sbVS.append("{\n");
		// Clicking the tab that is already selected does nothing. On the first call, sTab and
		// sDivId are null, so the unhilite calls return at once.
		sbVS.append("   if(tab == null || divId == null || tab == sTab || divId == sDivId)\n");
		sbVS.append("      return;\n");
		sbVS.append("   unhiliteImg(sDivId, IMG_").append(sLeft.charAt(0)).append(");\n");
		sbVS.append("   unhilite(sTab);\n");
		sbVS.append("   unhiliteImg(sDivId, IMG_").append(sRight.charAt(0)).append(");\n");
		sbVS.append("   hiliteImg(divId, IMG_").append(sLeft.charAt(0)).append(");\n");
		sbVS.append("   hilite(tab);\n");
		sbVS.append("   hiliteImg(divId, IMG_").append(sRight.charAt(0)).append(");\n");
		sbVS.append("   sTab = tab;\n");
		// The old div is hidden before the new one is shown, and sDivId is updated last so that
		// hideDiv still receives the previous id.
		sbVS.append("   hideDiv(sDivId);\n");
		sbVS.append("   displayDiv(divId);\n");
		sbVS.append("   sDivId = divId;\n");
		sbVS.append("}\n");
		sbVS.append("</script>\n");
		sbVS.append("<style type=\"text/css\">\n");
		// The unselected and selected classes differ only in font weight and text-transform.
		sbVS.append(".unselected").append(" { font-family: Arial, Helvetica, sans-serif; font-size: 10pt; font-style: normal; line-height: normal; font-weight: normal; font-variant: normal; color: #000000; text-decoration: none }\n");
		sbVS.append(".selected").append(" { font-family: Arial, Helvetica, sans-serif; font-size: 10pt; font-style: normal; line-height: normal; font-weight: bold; font-variant: normal; text-transform: none; color: #000000; text-decoration: none }\n");
		sbVS.append("</style>\n");
		return sbVS.toString();
	}
}
