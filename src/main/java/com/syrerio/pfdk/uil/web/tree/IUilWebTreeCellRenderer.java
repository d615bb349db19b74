package com.syrerio.pfdk.uil.web.tree;

import com.syrerio.pfdk.uil.web.IUilServletContext;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;

/**
 * <em>IUilWebTreeCellRenderer</em> renders the nodes of a <code>UilWebTree</code>
 * as strings for the HTML page.
 * 
 * @see		javax.swing.tree.TreeCellRenderer
 */
public interface IUilWebTreeCellRenderer extends TreeCellRenderer {
	public static final String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of Examplesoft\n" +
		"5698-TKS\n" +
		"(C) Copyright Examplesoft Inc. 2000. All rights reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n" +
		"\n";
	
	
	/**
	 * Return the string associated with this node to display in the web tree.
	 * UilWebTree writes the returned string into the page as it is, so any encoding of HTML
	 * characters in node text must be done by the renderer.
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
											   IUilServletContext context);

}
