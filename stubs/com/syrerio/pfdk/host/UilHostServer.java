// A stand-in for the host web application that serves the web components: a servlet on Jetty
// that serves a page for each of the three web components, their action URLs, and the
// library's scripts and images from the class path. Start it with
//   mvn -q compile exec:java -Dexec.mainClass=com.syrerio.pfdk.host.UilHostServer -Duil.host.port=8080
// and open http://127.0.0.1:8080/.
package com.syrerio.pfdk.host;

import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.pfdk.uil.web.IUilActionURL;
import com.syrerio.pfdk.uil.web.IUilActionURLCallback;
import com.syrerio.pfdk.uil.web.IUilServletContext;
import com.syrerio.pfdk.uil.web.IUilWebComponent;
import com.syrerio.pfdk.uil.web.IUilWebComponentUser;
import com.syrerio.pfdk.uil.web.property.UilWebPropertyNotebook;
import com.syrerio.pfdk.uil.web.sftable.UilWebSFTable;
import com.syrerio.pfdk.uil.web.tree.UilWebTree;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class UilHostServer extends HttpServlet implements IUilWebComponentUser
{
	/**
	 * The handlers of the action URLs, by the id that their URLs carry.
	 */
	private final Hashtable handlers_ = new Hashtable();
	private int nextId_ = 0;

	private final UilWebSFTable table_;
	private final UilWebTree tree_;
	private final UilWebPropertyNotebook notebook_;

	/**
	 * The object that the notebook page shows and its sheets edit.
	 */
	private final Map shape_ = new LinkedHashMap();

	public UilHostServer()
	{
		Object[][] rows = {
			{"Anchor", Integer.valueOf(12), Double.valueOf(4.5), new GregorianCalendar(2001, 2, 14).getTime(), Boolean.TRUE},
			{"Bolt", Integer.valueOf(250), Double.valueOf(0.2), new GregorianCalendar(2000, 10, 3).getTime(), Boolean.FALSE},
			{"Chain", Integer.valueOf(3), Double.valueOf(17.0), new GregorianCalendar(2001, 0, 30).getTime(), Boolean.TRUE},
			{"Drill", Integer.valueOf(1), Double.valueOf(89.9), new GregorianCalendar(1999, 6, 8).getTime(), Boolean.FALSE},
			{"Eyelet", Integer.valueOf(40), Double.valueOf(0.05), new GregorianCalendar(2000, 4, 21).getTime(), Boolean.TRUE},
			{"File", Integer.valueOf(7), Double.valueOf(6.25), new GregorianCalendar(2001, 1, 2).getTime(), Boolean.FALSE}};
		table_ = new UilWebSFTable(new DefaultTableModel(rows, new Object[] {"Item", "Quantity", "Price", "Ordered", "Shipped"}), this, IntlPreferencesImpl.getDefault());
		table_.setName("Orders");

		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Library");
		DefaultMutableTreeNode web = new DefaultMutableTreeNode("web");
		DefaultMutableTreeNode sftable = new DefaultMutableTreeNode("sftable");
		sftable.add(new DefaultMutableTreeNode("UilWebSFTable"));
		sftable.add(new DefaultMutableTreeNode("UilDefaultWebTableCellRenderer"));
		DefaultMutableTreeNode tree = new DefaultMutableTreeNode("tree");
		tree.add(new DefaultMutableTreeNode("UilWebTree"));
		web.add(sftable);
		web.add(tree);
		web.add(new DefaultMutableTreeNode("IUilWebComponent"));
		root.add(web);
		root.add(new DefaultMutableTreeNode("util"));
		tree_ = new UilWebTree(root);

		shape_.put("name", "Box");
		shape_.put("colour", "red");
		shape_.put("width", "40");
		shape_.put("height", "30");
		notebook_ = new UilWebPropertyNotebook(this);
		notebook_.addPropertySheet("General", new UilHostPropertySheet(shape_, new String[] {"name", "colour"}));
		notebook_.addPropertySheet("Size", new UilHostPropertySheet(shape_, new String[] {"width", "height"}));
	}

	/**
	 * The URL leads back to the page asked for in context and carries the id of handler and the
	 * parameters, e.g. http://127.0.0.1:8080/notebook?action=2&frameName=tabs0.
	 */
	public synchronized IUilActionURL createActionURL(IUilServletContext context, Properties parameters, IUilActionURLCallback handler)
	{
		String id = String.valueOf(nextId_++);
		handlers_.put(id, handler);
		final StringBuffer url = new StringBuffer(context.getServletURL()).append("?action=").append(id);
		if (parameters != null) {
			try {
				for (Enumeration e = parameters.propertyNames(); e.hasMoreElements();) {
					String name = (String) e.nextElement();
					url.append('&').append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(parameters.getProperty(name), "UTF-8"));
				}
			} catch (UnsupportedEncodingException uee) {
				throw new IllegalStateException(uee);
			}
		}
		return new IUilActionURL()
		{
			public String toString()
			{
				return url.toString();
			}
		};
	}

	/**
	 * The pages call no context menu or default action scripts.
	 */
	public String getContextMenuScriptFunction()
	{
		return null;
	}

	public String getDefaultActionScriptFunction()
	{
		return null;
	}

	/**
	 * A request that carries an action id first calls that action's handler; then the page asked
	 * for is served. Any other path is served from the class path.
	 */
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		request.setCharacterEncoding("UTF-8");
		String path = request.getPathInfo();
		if (path == null || path.equals("/") || path.equals("/table") || path.equals("/tree") || path.equals("/notebook")) {
			servePage(new UilHostServletContext(request), path, response);
			return;
		}
		InputStream in = getClass().getClassLoader().getResourceAsStream(path.substring(1));
		if (in == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		response.setContentType(getServletContext().getMimeType(path));
		OutputStream out = response.getOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
	}

	/**
	 * One request at a time reaches the components.
	 */
	private synchronized void servePage(IUilServletContext context, String path, HttpServletResponse response) throws IOException
	{
		String action = context.getParameter("action");
		if (action != null && handlers_.get(action) != null)
			((IUilActionURLCallback) handlers_.get(action)).handle(context);
		response.setContentType("text/html; charset=UTF-8");
		String frameName = context.getParameter("frameName");
		if ("/table".equals(path)) {
			writePage(response, context, table_, "Table", "", "");
		} else if ("/tree".equals(path)) {
			writePage(response, context, tree_, "Tree", "", "");
		} else if ("/notebook".equals(path) && frameName != null) {
			// The notebook names its frames tabsN, contentN and buttonsN.
			if (frameName.startsWith("tabs"))
				response.getWriter().print(notebook_.getTabsHTML(context));
			else if (frameName.startsWith("content"))
				response.getWriter().print(notebook_.getContentHTML(context));
			else
				response.getWriter().print(notebook_.getButtonsHTML(context));
		} else if ("/notebook".equals(path)) {
			StringBuffer body = new StringBuffer("<table>\n");
			for (Iterator i = shape_.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				body.append("<tr><td>").append(entry.getKey()).append("</td><td>").append(UilHostPropertySheet.escapeHTML((String) entry.getValue())).append("</td></tr>\n");
			}
			body.append("</table>\n<form><input type=\"button\" value=\"Properties...\" onClick=\"").append(UilWebPropertyNotebook.LAUNCH_PROPERTY_NOTEBOOK_FUNCTION).append("\"></form>\n");
			writePage(response, context, notebook_, "Notebook", notebook_.getNotebookLaunchingScript(context), body.toString());
		} else {
			response.getWriter().print("<html><head><title>Host</title></head><body>\n<a href=\"table\">Table</a><br>\n<a href=\"tree\">Tree</a><br>\n<a href=\"notebook\">Notebook</a>\n</body></html>\n");
		}
	}

	/**
	 * Writes the component's HTTP header lines ("Name: value") as headers, then a page of its
	 * head and body contributions followed by moreHead and moreBody.
	 */
	private void writePage(HttpServletResponse response, IUilServletContext context, IUilWebComponent component, String title, String moreHead, String moreBody) throws IOException
	{
		String header = component.getHTTPHeaderContribution(context);
		if (header != null) {
			for (StringTokenizer lines = new StringTokenizer(header, "\r\n"); lines.hasMoreTokens();) {
				String line = lines.nextToken();
				if (line.indexOf(':') > 0)
					response.addHeader(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
			}
		}
		String head = component.getHeadContribution(context);
		String body = component.getBodyContribution(context);
		response.getWriter().print("<html><head><title>" + title + "</title>\n" + (head == null ? "" : head) + moreHead + "</head><body>\n" + (body == null ? "" : body) + moreBody + "</body></html>\n");
	}

	public static void main(String[] args) throws Exception
	{
		System.setProperty("java.awt.headless", "true");
		int port = Integer.getInteger("uil.host.port", 8080).intValue();
		Server server = new Server(new InetSocketAddress("127.0.0.1", port));
		ServletContextHandler handler = new ServletContextHandler();
		handler.addServlet(new ServletHolder(new UilHostServer()), "/*");
		server.setHandler(handler);
		server.start();
		System.out.println("http://127.0.0.1:" + port + "/");
		server.join();
	}
}
