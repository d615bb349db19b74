package com.syrerio.pfdk.uil.web.tree;

import com.syrerio.pfdk.uil.web.IUilServletContext;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;

/**
 * <em>UilDefaultWebTreeCellRenderer</em> provides a default implementation of the
 * <code>IUilWebTreeCellRenderer</code> interface based on <code>JTree</code>
 * 
 * @see		javax.swing.tree.DefaultTreeCellRenderer
 */
public class UilDefaultWebTreeCellRenderer 
		extends DefaultTreeCellRenderer implements IUilWebTreeCellRenderer
{
	private static final String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of Examplesoft\n" +
		"5698-TKS\n" +
		"(C) Copyright Examplesoft Inc. 2000. All rights reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n" +
		"\n";
		
	/**
	 * Return the string associated with this node to display in the web tree.
	 * @param tree UilWebTree this tree cell renderer will be rendered in.
	 * @param value the tree node
	 * @param sel selected or not
	 * @param leaf leaf or not
	 * @param context the servlet context, may be null
	 */
	public String getWebTreeCellRendererString(UilWebTree tree, 
											   TreeNode value, 
											   boolean sel, 
											   boolean leaf,
											   IUilServletContext context)
	{
		String retStr = null;
		Object nodeObj = null;
		DefaultMutableTreeNode treeNode = null;
		
		try
		{
			// Only a DefaultMutableTreeNode carries a user object; any other TreeNode fails this
			// cast and falls back to the node's own toString(). A node with no user object shows
			// no text.
			treeNode = (DefaultMutableTreeNode)value;
			nodeObj = treeNode.getUserObject();
			retStr = (nodeObj == null) ? "" : nodeObj.toString();
		}
		catch(ClassCastException e)
		{
			try
			{
				retStr = value.toString();
			}
			catch(ClassCastException ce)
			{
				
				retStr = "TreeNode";
			}
		}
		
		// Node text is escaped so that a label such as a<b shows as a&lt;b instead of starting a
		// tag.
		return escapeHTML(retStr);
	}

	/**
	 * Encode the characters that have a meaning in HTML so that the text
	 * is shown as it is.
	 */
	private static String escapeHTML(String text)
	{
		// A null text is passed through unchanged.
		if (text == null)
		{
			return null;
		}
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '<':  buf.append("&lt;");   break;
				case '>':  buf.append("&gt;");   break;
				case '&':  buf.append("&amp;");  break;
				case '"':  buf.append("&quot;"); break;
				// Quotes are encoded as well, so the text can also be placed inside a quoted
				// attribute value.
				case '\'': buf.append("&#39;");  break;
				default:   buf.append(c);
			}
		}
		return buf.toString();
	}
}
