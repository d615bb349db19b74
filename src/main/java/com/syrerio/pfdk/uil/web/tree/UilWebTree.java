package com.syrerio.pfdk.uil.web.tree;

import com.syrerio.pfdk.uil.web.IUilActionURL;
import com.syrerio.pfdk.uil.web.IUilServletContext;
import com.syrerio.pfdk.uil.web.IUilWebComponent;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * <em>UilWebTree</em> provides a tree object in HTML.
 * 
 * @see		javax.swing.JTree
 */
public class UilWebTree 
		extends JTree 
		implements IUilWebComponent, TreeModelListener
{
	private static final String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of Examplesoft\n" +
		"5698-TKS\n" +
		"(C) Copyright Examplesoft Inc. 2000. All rights reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n" +
		"\n";
		
	private final static String CLASSNAME = "UilWebTree";
	
	// Filler picture used in formatting.
	private final static String MY_FILLER_IMAGE = "webtree_filler.gif";
	
	private final static String ROOT_NAME = "root";
	private final static String ROOT_IMAGE_NAME = "IMG_" + ROOT_NAME;
	private final static String IMAGE_PATH = "com/syrerio/pfdk/uil/resources/internal";

	/**
	 * The generated HTML is cached here and rebuilt only when body_ is null or a model event has
	 * set modelChanged_.
	 */
	private StringBuffer body_ = null;
	private StringBuffer headContribution_ = null;
	private String httpHeader_ = null;
	private String expandCollapse_ = null;
	
	private TreeModel model_ = null;
	private IUilWebTreeCellRenderer renderer_ = null;
	/**
	 * This starts true so that the first getBodyContribution call always builds the body.
	 */
	private boolean modelChanged_ = true;
	
	/**
	 * Creates a UilWebTree with the default web cell renderer:
	 * <code>UilDefaultWebTreeCellRenderer</code>
	 */	
	public UilWebTree() 
	{
		super();
		init(new UilDefaultWebTreeCellRenderer());
	}

	/**
	 * Creates a UilWebTree with the given UilWebTreeCellRenderer. 
	 */
	public UilWebTree(IUilWebTreeCellRenderer wtcr)
	{
		// JTree's no-argument constructor runs implicitly here, so this tree starts with JTree's
		// default model.
		init(wtcr);
	}

	/**
	 * @param value An Hashtable of nodes.
	 */
	public UilWebTree(Hashtable value)
	{
		super(value);
		init(new UilDefaultWebTreeCellRenderer());
	}

	/**
	 * @param value An Vector of nodes.
	 */	
	public UilWebTree(Vector value)
	{
		super(value);
		init(new UilDefaultWebTreeCellRenderer());
	}

	/**
	 * @param newModel TreeModel.
	 */
	public UilWebTree(TreeModel newModel) 
	{
		super(newModel);
		init(new UilDefaultWebTreeCellRenderer());
	}
	
	/**
	 * @param newModel TreeModel.
	 * @param defCellRen the UilWebTreeCellRenderer to use with this tree
	 */
	public UilWebTree(TreeModel newModel, IUilWebTreeCellRenderer defCellRen)
	{
		super(newModel);		
		init(defCellRen);	
	}
	

	/**
	 * @param root the root TreeNode of the tree.
	 */
	public UilWebTree(TreeNode root) 
	{
		this(root, false);
	}
	
	

	/**
	 * @param root TreeNode.
	 * @param asksAllowsChildren Boolean indicating if need to Allow Children.
	 */
	public UilWebTree(TreeNode root, boolean asksAllowsChildren) 
	{
		// This goes through the model constructor so that asksAllowsChildren reaches the
		// DefaultTreeModel.
		this(new DefaultTreeModel(root, asksAllowsChildren), 
			 new UilDefaultWebTreeCellRenderer());
	}

	/**
	 * @param value An array of Objects.
	 */
	public UilWebTree(Object[] value) 
	{
		super(value);		
		init(new UilDefaultWebTreeCellRenderer());					
	}

	/**
	 * This method iterates through the tree and builds the HTML for every node.
	 */
	private void createBody(IUilServletContext context)
	{
		
		DefaultMutableTreeNode currNode = null;		
		TreeModel treeModel = getModel();
		// The body is rebuilt from scratch on every call. With no model it stays empty.
		body_ = new StringBuffer();
		
		if (treeModel != null)  // if there is a model to display
		{
			// The root must be a DefaultMutableTreeNode; any other root type throws
			// ClassCastException here.
			currNode = (DefaultMutableTreeNode) treeModel.getRoot();
			
				// if the root node is to be visible, call the helper function
				// to generate the necessary javascript and HTML.
				if ( isRootVisible() )
				{
					
					StringBuffer tempbuf = new StringBuffer();
										
					tempbuf.append("<DIV ID=rootSTYLE=\"Display:block \" >");	
					tempbuf.append(" \n");
					tempbuf.append(getExpandableHTMLImage(ROOT_IMAGE_NAME, 
															 ROOT_NAME, currNode, 
															 true, context));
					tempbuf.append(" \n");

					// space and format the node before the renderer figures out 
					// how to display it.
					tempbuf.append("  <SPAN ID=" + ROOT_NAME + "N");
				    tempbuf.append(" STYLE=\"Cursor:hand\"");
				    tempbuf.append(" ONCLICK=\"expandCollapse(" + ROOT_IMAGE_NAME );
				    
				    // The root's children get the IDs root_0, root_1 and so on, matching the names
				    // generateNestedHTML gives them. For example, a root with two children yields
				    // expandCollapse(IMG_root, root_0, root_1).
				    for (int i = 0 ; i < currNode.getChildCount() ; i++)
					{
						tempbuf.append ( 
							new StringBuffer(", ").append ( ROOT_NAME + "_" + i ).toString() );
					}
				    
					tempbuf.append(")\" ) >");

					tempbuf.append(" \n");
				    // the renderer figures out how to display it.
					tempbuf.append(renderer_.getWebTreeCellRendererString(
												this, currNode, false, false,
												context));
					tempbuf.append(" \n");
					tempbuf.append("  </SPAN>");
					tempbuf.append(" \n");

					body_.append(tempbuf.toString());
					
					// generate specified padding between levels
					StringBuffer fillerTag = new StringBuffer();
					// The 18-pixel-wide filler is the same width as the connector image, so each
					// nesting level shifts by one image width. Without a servlet context, a bare
					// file name relative to the page is used.
					fillerTag.append("<IMG SRC=\"");
					if (context != null)
					{
						fillerTag.append(context.buildURL(IMAGE_PATH + "/" + MY_FILLER_IMAGE));
					}
					else
					{
						fillerTag.append(MY_FILLER_IMAGE);
					}
					fillerTag.append("\" ALIGN=\"BASELINE\" BORDER=\"0\" WIDTH=\"18\" HEIGHT=\"11\">");

					// generate the HTML for the nodes.
					body_.append(generateNestedHTML(currNode, ROOT_NAME,
													fillerTag.toString(),
													context));
				}

				// if the root node is set to no visible, only generate HTML
				// for its children
				else
				{
					// With a hidden root, top-level children get no indent but are still named
					// root_i.
					body_.append(generateNestedHTML(	currNode, ROOT_NAME, "", 
													context));
				}
		}	
	}

	/**
	 * Recursively builds one DIV per child of node. Child i of parent_name is named parent_name_i
	 * and its image is IMG_parent_name_i. For example, the second child of root_1 is root_1_1 and
	 * its image is IMG_root_1_1. Recursion depth equals the tree depth.
	 */
	private String generateNestedHTML(	DefaultMutableTreeNode node, 
										String parent_name,
									  	String indentVal, 
										IUilServletContext context)
	{
		StringBuffer retVal = new StringBuffer();
		
		int j = 0;
		
		String currImage = null;
		String currName = null;
		
		DefaultMutableTreeNode currNode = null;
		TreeModel treeModel = getModel();
					
		for(int i = 0; i < node.getChildCount(); i++)
		{
			// get the current node and pertinent info
			currNode = (DefaultMutableTreeNode) node.getChildAt(i);
			currName = parent_name + "_" + i;
			currImage = "IMG_" + currName;
							
			// if the node has children, list out its name and image
			if (!currNode.isLeaf())
			{		
				retVal.append(" \n");
				retVal.append("<DIV ID=" + currName);
				
				// children of a hidden root get the same style as all other nodes
					if (node == treeModel.getRoot() && !this.isRootVisible())
					{
						retVal.append(" STYLE=\"Display:block \" >");
					}
					else
					{
						retVal.append(" STYLE=\"Display:block \" >");
					}

					retVal.append(" \n");
					retVal.append(indentVal);
					retVal.append(" \n");
					// In this branch the node has children, so the flag is true and the expanded
					// icon is shown, matching the DIVs' initial Display:block.
					retVal.append(getExpandableHTMLImage(currImage, currName, currNode, 
															currNode.getChildCount() != 0,
														 	context));

					retVal.append(" \n");

					retVal.append("  <SPAN ID=" + currName + "N");
				    retVal.append(" STYLE=\"Cursor:hand\"");
				    // This lists the same child IDs as the image's ONCLICK, so clicking either the
				    // label or the icon toggles the same elements.
				    retVal.append(" ONCLICK=\"expandCollapse(" + currImage);
				    
				    for (j = 0 ; j < currNode.getChildCount() ; j++)
					{
						retVal.append (
							new StringBuffer(", ").append (currName + "_" + j).toString() );
					}
				    
					retVal.append(")\" ) >");
					
					retVal.append(" \n");

					// The leaf flag comes from the model, which can answer differently from
					// currNode.isLeaf(), for example when the model asks allowsChildren.
					retVal.append(renderer_.getWebTreeCellRendererString(	this,
																			currNode,			
																			false, 
																			treeModel.isLeaf(currNode),
																			context));

					retVal.append(" \n");
					retVal.append("  </SPAN>");
					retVal.append(" \n");

		// generate specified padding between levels
				StringBuffer fillerTag = new StringBuffer();
				fillerTag.append("<IMG SRC=\"");
				if (context != null)
				{
					fillerTag.append(context.buildURL(IMAGE_PATH + "/" + MY_FILLER_IMAGE));
				}
				else
				{
					fillerTag.append(MY_FILLER_IMAGE);
				}
				fillerTag.append("\" ALIGN=\"BASELINE\" BORDER=\"0\" WIDTH=\"18\" HEIGHT=\"11\">");

					// generate the HTML for the nodes's children.
					retVal.append(generateNestedHTML(currNode, currName, 
													indentVal + fillerTag.toString(), 
													context));
					retVal.append(" \n");
					retVal.append("  </DIV>");
					retVal.append(" \n");

			}
			// otherwise just print the name out
			else
			{
				retVal.append("<DIV ID=" + currName);
				   
				// children of a hidden root get the same style as all other nodes
					if (node == treeModel.getRoot() && !this.isRootVisible())
					{
						retVal.append(" STYLE=\"Display:block \" >");
					}
					else
					{
						retVal.append(" STYLE=\"Display:block \" >");
					}						

					retVal.append(" \n");
					retVal.append(indentVal);
					retVal.append(" \n");
					// Leaves get a connector image instead of an expander image and have no
					// ONCLICK.
					retVal.append(getConnectorHTMLImage(context));
					
					// the renderer figures out how to display it.
					retVal.append(renderer_.getWebTreeCellRendererString(	this, 
																			currNode, 
																			false, 
																			treeModel.isLeaf(currNode),
																			context));
					
					retVal.append("</DIV>");
					retVal.append(" \n");
				}
			}					
		return retVal.toString();
	}


	/**
	 * The UilWebTree does not contribute any actions to the URL controlled actions.
	 * 
	 * @return null
	 */
	public IUilActionURL[] getActionURLs(IUilServletContext context)
	{
		return null;
	}

	/**
	 * Returns the HTML of the tree, rebuilding it if the model has changed.
	 */
	public String getBodyContribution(IUilServletContext context)
	{
		// Once cached, the body is returned for any later context, so image URLs stay as built by
		// the first context that triggered the rebuild.
		if (body_ == null || isModelChanged())
		{
			createBody(context);	
			// This is cleared only after a successful rebuild. A later model event sets it again.
			setModelChanged(false);
		}		
		return body_.toString();		
	}
	
    /**
    * @return String containing the HTML for a tree connector image.
    */
    private String getConnectorHTMLImage(IUilServletContext context)
    {
        StringBuffer buf = new StringBuffer();
		
		buf.append(" <IMG SRC=\"");
		if (context != null)
		{
			buf.append(context.buildURL(IMAGE_PATH + "/" + "webtree_connector.gif"));
		}
		else
		{
			buf.append("connector.gif");
		}
		buf.append("\"");
        buf.append(" ALT=\"\"");
        buf.append(" Align=\"BASELINE\"");
        buf.append(" BORDER=\"0\"");
        buf.append(" WIDTH=\"18\"");
        buf.append(" HEIGHT=\"11\"> ");
		
		return buf.toString();    		
    }


	/**
	 * Returns a String containing the java script used to control expanding
	 * and collapsing tree nodes.
	 */
	private String getExpandCollapseJS(IUilServletContext context)
	{		
		StringBuffer temp = new StringBuffer();
		
		// The script is built once. Image URLs come from the first context passed in and are
		// reused for every later context.
		if ( expandCollapse_ == null )
		{
			temp.append("\n");
			temp.append("");
			temp.append("\n");
			temp.append("<SCRIPT LANGUAGE=\"JAVASCRIPT\">");
			temp.append("\n");
			temp.append("//<!--");
			temp.append("\n");
			temp.append("");
			temp.append("\n");
			temp.append("function expandCollapse()");
			temp.append("\n");
			    temp.append("{");
					temp.append("\n");
					// arguments[0] is the node's image and the rest are its child DIVs, passed as
					// bare identifiers that resolve to the elements with those IDs. A node with no
					// children passes one argument, and nothing happens.
					temp.append("   if (arguments.length >=2)");
					temp.append("\n");
					temp.append("   {");
						temp.append("\n");
						// Only the first child's display state decides whether the whole group is
						// collapsed or expanded.
						temp.append("      if ( arguments[1].style.display == 'block' ) ");
						temp.append("\n");
						temp.append("      {");
							temp.append("\n");
							if (context != null)
							{
								temp.append("         arguments[0].src = '" + context.buildURL(IMAGE_PATH + "/plaf_tree_collapsed.gif") + "';");
							}
							else
							{
								temp.append("         arguments[0].src = 'plus.gif';");
							}
							temp.append("\n");
							temp.append("         for (var i=1 ; i<arguments.length ; i++)");
							temp.append("\n");
							temp.append("         {");
								temp.append("\n");
								temp.append("            arguments[i].style.display = 'none';");
								temp.append("\n");
							temp.append("         }");
							temp.append("\n");
						temp.append("      } ");
						temp.append("\n");
						temp.append("      else");
						temp.append("\n");
						temp.append("      {");
							temp.append("\n");
							if (context != null)
							{
								temp.append("         arguments[0].src = '" + context.buildURL(IMAGE_PATH + "/plaf_tree_expanded.gif") + "';");
							}
							else
							{
								temp.append("         arguments[0].src = 'minus.gif';");
							}
							temp.append("\n");
							temp.append("         for (var i=1 ; i<arguments.length ; i++) ");
							temp.append("\n");
							temp.append("         {");
								temp.append("\n");
								temp.append("            arguments[i].style.display = 'block';");
								temp.append("\n");
							temp.append("         }");
							temp.append("\n");
						temp.append("      }");
						temp.append("\n");
					temp.append("   }");
					temp.append("\n");
				temp.append("}");
				temp.append("\n");
			temp.append("//-->");
			temp.append("\n");
			temp.append("</script>");

			expandCollapse_ = temp.toString();
		}
		
		return expandCollapse_;
	}
	
    /**
    * @param imageId String containing the ID of this node's image
    * @param childNamePrefix String containing the name prefix of this node's children
    * @param node the tree node whose children are toggled
    * @param expanded whether the image is shown in its expanded state
    * @return String containing the HTML of the image used for tree nodes that have children.
    */
    private String getExpandableHTMLImage(	String imageId,
											String childNamePrefix, 
											TreeNode node, 
											boolean expanded,
											IUilServletContext context)
    {
        StringBuffer buf = new StringBuffer();
		
		buf.append ( new StringBuffer("  <IMG ID=").append ( imageId ).toString()) ;
        buf.append(" STYLE=\"Cursor:hand\"");
        buf.append(" SRC=\"");
		if(context != null)
		{
			buf.append((expanded) 
					   ? context.buildURL(IMAGE_PATH + "/plaf_tree_expanded.gif")
					   : context.buildURL(IMAGE_PATH + "/plaf_tree_collapsed.gif"));
		}
		else
		{
			buf.append((expanded) ? "minus.gif" : "plus.gif");
		}
		buf.append("\"");
        buf.append(" ALT=\"\"");
        buf.append(" Align=\"BASELINE\"");
        buf.append(" BORDER=\"0\"");
        buf.append(" WIDTH=\"9\"");
        buf.append(" HEIGHT=\"9\"");
        buf.append ( 
       		new StringBuffer(" ONCLICK=\"expandCollapse(").append(imageId).toString() );
        // This must list the same children, under the same names, as generateNestedHTML gives
        // them; otherwise the script toggles elements that do not exist.
        for (int i = 0 ; i < node.getChildCount() ; i++)
        {
            buf.append ( 
                new StringBuffer(", ").append (childNamePrefix + "_" + i).toString() );
        }

		buf.append (")\" >");
		

		return buf.toString();    		
    }

	/*
	 * returns null
	 */
	public String getHTTPHeaderContribution(IUilServletContext context)
	{
		return httpHeader_;
	}


	/**
	 * returns the javascript needed by this component in the head section
	 * of the html 
	 */
	public String getHeadContribution(IUilServletContext context)
	{
		// The head script is built once and reused, whatever context is passed later.
		if ( headContribution_ == null)
		{	
			headContribution_ = new StringBuffer();
			headContribution_.append( getExpandCollapseJS(context) );
		}
		return headContribution_.toString();	
	}

	/**
	 * Initializes the UilWebTree object
	 */
	private void init()
	{
		init(new UilDefaultWebTreeCellRenderer());
	}

	/**
	 * Initializes the UilWebTree object using the given UilWebTreeRenderer
	 */
	private void init(IUilWebTreeCellRenderer wtcr)
	{
		// set the cell renderer
		setWebCellRenderer(wtcr);
		
		// add this object as a listener of the tree's model
		getModel().addTreeModelListener(this);
	}
	
	/**
	 * A model set after construction is listened to in place of the old one, and the body is
	 * rebuilt from it when next asked for.
	 */
	public void setModel(TreeModel newModel)
	{
		// JTree's constructor sets the first model, which init() then listens to.
		TreeModel oldModel = getModel();
		super.setModel(newModel);
		if (oldModel != null)
		{
			oldModel.removeTreeModelListener(this);
			if (newModel != null)
				newModel.addTreeModelListener(this);
			setModelChanged(true);
		}
	}
	
	private boolean isModelChanged()
	{
		return modelChanged_;
	}
	
	private void setModelChanged(boolean mc)
	{
		modelChanged_ = mc;
	}
	
	/**
	 * Set the UilWebTreeCellRenderer
	 */
	public void setWebCellRenderer(IUilWebTreeCellRenderer wtcr)
	{
		// Changing the renderer does not mark the model changed, so a cached body keeps the old
		// renderer's text until the next model event.
		renderer_ = wtcr;
	}
	
	/**
	 * The treeNodeChanged event means that the tree may need to be
	 * rebuilt the next time it is asked for the Body contribution
	 */
	public void treeNodesChanged(TreeModelEvent tme)
	{
		// Every model event, not only structural ones, forces a full rebuild, because the body is
		// always regenerated as a whole.
		setModelChanged(true);
	}
	
	/**
	 * The treeNodeInserted event means that the tree may need to be
	 * rebuilt the next time it is asked for the Body contribution
	 */
	public void treeNodesInserted(TreeModelEvent tme)
	{
		setModelChanged(true);
	}
	
	/**
	 * The treeNodeRemoved event means that the tree may need to be
	 * rebuilt the next time it is asked for the Body contribution
	 */
	public void treeNodesRemoved(TreeModelEvent tme)
	{
		setModelChanged(true);
	}
	
	/**
	 * The treeStructureChanged event means that the tree will definitely 
	 * need to be rebuilt the next time it is asked for the Body contribution
	 */
	public void treeStructureChanged(TreeModelEvent tme)
	{
		setModelChanged(true);
	}
}
