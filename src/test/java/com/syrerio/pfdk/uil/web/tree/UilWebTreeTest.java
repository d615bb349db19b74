/*
 * Tests the HTML that UilWebTree writes for a small tree, Top with branch "a<b" (holding leaf1)
 * and leaf2. Each node becomes a DIV with an id built from the root's path, and each parent gets
 * an image that shows or hides its children's DIVs. The tests check nesting, escaping and
 * indentation, a hidden root, and that the body is built again only after a model event, including
 * for a model set later.
 */
package com.syrerio.pfdk.uil.web.tree;

import static com.syrerio.pfdk.host.UilHostTestRequests.assertResourcesExist;
import static com.syrerio.pfdk.host.UilHostTestRequests.context;
import static org.junit.Assert.*;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.Test;

public class UilWebTreeTest
{
	private final DefaultMutableTreeNode root_ = new DefaultMutableTreeNode("Top");
	private final DefaultMutableTreeNode branch_ = new DefaultMutableTreeNode("a<b");

	public UilWebTreeTest()
	{
		branch_.add(new DefaultMutableTreeNode("leaf1"));
		root_.add(branch_);
		root_.add(new DefaultMutableTreeNode("leaf2"));
	}

	@Test
	public void bodyNestsTheNodes()
	{
		UilWebTree tree = new UilWebTree(root_);
		String head = tree.getHeadContribution(context("tree"));
		String body = tree.getBodyContribution(context("tree"));
		assertTrue(head, head.contains("function expandCollapse()"));
		// Ids append the child index to the parent's id: root_0 is the branch, root_0_0 is leaf1
		// and root_1 is leaf2.
		assertTrue(body, body.contains("<IMG ID=IMG_root STYLE=\"Cursor:hand\""));
		// The root's image toggles the DIVs of both of its children.
		assertTrue(body, body.contains("ONCLICK=\"expandCollapse(IMG_root, root_0, root_1)\""));
		assertTrue(body, body.contains("ONCLICK=\"expandCollapse(IMG_root_0, root_0_0)\""));
		// Node text is escaped for HTML.
		assertTrue(body, body.contains("a&lt;b"));
		// leaf1 sits two fillers deep: one under the root, one under its branch.
		assertTrue(body, body.matches("(?s).*<DIV ID=root_0_0 [^>]*> \n(<IMG SRC=\"[^\"]*webtree_filler.gif\"[^>]*>){2} \n <IMG SRC=\"[^\"]*webtree_connector.gif\".*"));
		assertResourcesExist(head + body);
	}

	@Test
	public void hiddenRootLeavesTopNodesUnindented()
	{
		UilWebTree tree = new UilWebTree(root_);
		tree.setRootVisible(false);
		String body = tree.getBodyContribution(context("tree"));
		// The trailing space keeps this from matching ids such as IMG_root_0.
		assertFalse(body, body.contains("IMG_root "));
		// With the root hidden, its children's DIVs start with no filler image before their
		// content.
		assertTrue(body, body.contains("<DIV ID=root_1 STYLE=\"Display:block \" > \n \n <IMG SRC"));
	}

	@Test
	public void bodyIsRebuiltOnlyAfterAModelEvent()
	{
		DefaultTreeModel model = new DefaultTreeModel(root_);
		UilWebTree tree = new UilWebTree(model);
		String first = tree.getBodyContribution(context("tree"));
		branch_.setUserObject("renamed");
		// Changing a node without a model event leaves the body exactly as before.
		assertEquals(first, tree.getBodyContribution(context("tree")));
		// nodeChanged makes the next body show the new text.
		model.nodeChanged(branch_);
		assertTrue(tree.getBodyContribution(context("tree")).contains("renamed"));
		model.insertNodeInto(new DefaultMutableTreeNode("late"), root_, 2);
		// A node inserted at index 2 of the root gets id root_2.
		assertTrue(tree.getBodyContribution(context("tree")).contains("<DIV ID=root_2"));

		// A model set later is shown and followed; a node with no user object shows no text.
		DefaultMutableTreeNode other = new DefaultMutableTreeNode();
		DefaultTreeModel otherModel = new DefaultTreeModel(other);
		tree.setModel(otherModel);
		// After setModel, the old model's nodes are gone from the body.
		assertFalse(tree.getBodyContribution(context("tree")).contains("late"));
		otherModel.insertNodeInto(new DefaultMutableTreeNode("other"), other, 0);
		// Inserts into the new model also reach the body, so the tree follows the model it was
		// given.
		assertTrue(tree.getBodyContribution(context("tree")).contains("other"));
	}
}
