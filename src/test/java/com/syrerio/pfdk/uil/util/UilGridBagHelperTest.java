/*
 * Checks where UilGridBagHelper's cursor places items: later items skip cells already taken by
 * items spanning several cells, and the grid grows when items or moves go past its starting size.
 * assertCell reads back the constraints that the layout stored for a component.
 */
package com.syrerio.pfdk.uil.util;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.Test;

public class UilGridBagHelperTest
{
	private final JPanel panel_ = new JPanel(new GridBagLayout());

	private void assertCell(Component c, int x, int y, int w, int h)
	{
		GridBagConstraints gbc = ((GridBagLayout) panel_.getLayout()).getConstraints(c);
		assertEquals(x, gbc.gridx);
		assertEquals(y, gbc.gridy);
		assertEquals(w, gbc.gridwidth);
		assertEquals(h, gbc.gridheight);
	}

	@Test
	public void cursorSkipsCellsTakenByMultiCellItems()
	{
		UilGridBagHelper helper = new UilGridBagHelper(panel_);
		JLabel big = new JLabel(), right = new JLabel(), below = new JLabel();
		// big covers columns 0-1 of rows 0-1, so right goes to column 2. On the next row, columns
		// 0-1 are still taken, so below also lands in column 2.
		helper.addItem(big, 2, 2);
		helper.addItem(right);
		helper.nextRow();
		helper.addItem(below);
		assertCell(big, 0, 0, 2, 2);
		assertCell(right, 2, 0, 1, 1);
		assertCell(below, 2, 1, 1, 1);
	}

	@Test
	public void gridGrowsPastItsSize()
	{
		// 2 columns by 2 rows.
		UilGridBagHelper helper = new UilGridBagHelper(panel_, 2, 1);
		JLabel wide = new JLabel(), next = new JLabel(), tall = new JLabel(), last = new JLabel(), after = new JLabel();
		// wide spans three columns of a two-column grid, so the grid has to grow.
		helper.addItem(wide, 3, 1);
		helper.addItem(next);
		helper.nextRow(3);
		// From row 3, tall takes column 0 of rows 3 to 6.
		helper.addItem(tall, 1, 4);
		helper.nextRow();
		// On row 4, column 0 is held by tall, so the cursor starts at column 1; moving 12 columns
		// on puts last at column 13.
		helper.nextColumn(12);
		helper.addItem(last);
		// The cells of tall survived the growth.
		helper.nextRow();
		// Row 5 column 0 is still taken by tall, so after lands in column 1.
		helper.addItem(after);
		assertCell(wide, 0, 0, 3, 1);
		assertCell(next, 3, 0, 1, 1);
		assertCell(tall, 0, 3, 1, 4);
		assertCell(last, 13, 4, 1, 1);
		assertCell(after, 1, 5, 1, 1);
	}

	@Test(expected = IllegalArgumentException.class)
	public void addRequiresGridBagLayout()
	{
		// A plain JPanel uses FlowLayout, not GridBagLayout.
		UilGridBagHelper.addComponent(new JPanel(), new JLabel(), new GridBagConstraints());
	}
}
