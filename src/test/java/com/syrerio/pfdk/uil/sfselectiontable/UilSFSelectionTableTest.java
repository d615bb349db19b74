/*
 * Tests UilSFSelectionTable over pear, apple and fig. View column 0 holds each row's check and
 * column 1 the item. setUp sizes the table so that cell rectangles exist, and it records selection
 * events as "sel first-last checked" and focus events as "focus row,column" in one list, so each
 * test can assert the order of events. click presses the mouse inside a view cell, key sends a key
 * press through the key bindings, and checks reads the checks in user row order.
 */
package com.syrerio.pfdk.uil.sfselectiontable;

import static org.junit.Assert.*;

import com.syrerio.pfdk.uil.sftable.UilSFTableStatusBorder;
import com.syrerio.pfdk.uil.sftable.UilSimpleStringFilter;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class UilSFSelectionTableTest
{
	private UilSFSelectionTable table;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp()
	{
		table = new UilSFSelectionTable(new Object[] { "pear", "apple", "fig" });
		table.setSize(300, 200);
		table.addUilSFSelectionTableSelectionListener(new IUilSFSelectionTableSelectionListener() {
			public void selectionChanged(UilSFSelectionTableSelectionEvent event) {
				events.add("sel " + event.getFirstRow() + "-" + event.getLastRow() + " " + event.getSelected());
			}
		});
		table.addUilSFSelectionTableCellFocusListener(new IUilSFSelectionTableCellFocusListener() {
			public void cellFocusChanged(UilSFSelectionTableCellFocusEvent event) {
				events.add("focus " + event.getRow() + "," + event.getColumn());
			}
		});
	}

	private void click(int viewRow, int viewColumn)
	{
		Rectangle cell = table.getCellRect(viewRow, viewColumn, false);
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
			cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
	}

	private void key(int keyCode, int modifiers)
	{
		// Headless, no component owns the focus, so the event goes straight to the key bindings.
		SwingUtilities.processKeyBindings(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	private List<Boolean> checks()
	{
		return Arrays.asList(table.getSelectionArray());
	}

	@Test
	public void clickOnSortedRowChecksItsUserRowAndSortKeepsChecks()
	{
		// Ascending on column 1, view row 0 is apple, which is user row 1.
		table.sortByColumn(1, true); // apple, fig, pear
		click(0, 1);
		assertTrue(table.getViewRowSelected(0));
		assertEquals(Arrays.asList(false, true, false), checks());
		// The press moves focus to 0,0 and then to the clicked cell 0,1, and only then checks user
		// row 1.
		assertEquals(Arrays.asList("focus 0,0", "focus 0,1", "sel 1-1 true"), events);

		// Sorting by column -1 restores the insertion order, with apple back at view row 1 and
		// still checked.
		table.sortByColumn(-1, true);
		assertEquals(Arrays.asList(false, true, false), checks());
		assertTrue(table.getViewRowSelected(1));
	}

	@Test
	public void spaceTogglesFocusRowAndArrowsMoveFocusWithinTable()
	{
		// Down moves focus from row 0 to row 1, and Space checks row 1 and then unchecks it. The
		// first Right reaches column 1, and the second stays there, since there are only two
		// columns. Down then reaches row 2, the last row, and stays there. Each key still fires a
		// focus event.
		key(KeyEvent.VK_DOWN, 0);
		key(KeyEvent.VK_SPACE, 0);
		assertEquals(Arrays.asList(false, true, false), checks());
		key(KeyEvent.VK_SPACE, 0);
		assertEquals(0, table.getBaseModel().getSelectedRowCount());

		key(KeyEvent.VK_RIGHT, 0);
		key(KeyEvent.VK_RIGHT, 0);
		key(KeyEvent.VK_DOWN, 0);
		key(KeyEvent.VK_DOWN, 0);
		assertEquals(Arrays.asList("focus 1,0", "sel 1-1 true", "sel 1-1 false", "focus 1,1", "focus 1,1", "focus 2,1",
			"focus 2,1"), events);
	}

	@Test
	public void ctrlASelectsShownRowsOnlyWhileSelectAllRowsReachesHiddenOnes()
	{
		table.setFilterForColumn(new UilSimpleStringFilter("p"), 1);
		table.toggleFilterForColumn(1); // pear, apple
		// Ctrl+A checks only the two rows the filter shows, with one event per row; the hidden fig
		// stays unchecked.
		key(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK);
		assertEquals(Arrays.asList(true, true, false), checks());
		assertEquals(Arrays.asList("sel 0-0 true", "sel 1-1 true"), events);

		events.clear();
		// All three rows are checked, hidden fig included, in a single event covering rows 0 to 2.
		table.setAllRowsSelected(true);
		assertEquals(Arrays.asList(true, true, true), checks());
		assertEquals(Arrays.asList("sel 0-2 true"), events);

		// Ctrl+backslash unchecks only the rows shown, so the hidden fig keeps its check.
		key(KeyEvent.VK_BACK_SLASH, InputEvent.CTRL_DOWN_MASK);
		assertEquals(Arrays.asList(false, false, true), checks());
	}

	@Test
	public void statusStripShowsTotalDisplayedAndCheckedRows()
	{
		JScrollPane pane = new JScrollPane(table);
		// No window shows the table, so addNotify is called by hand before the status border is
		// read from the scroll pane.
		table.addNotify();
		table.setUserRowSelected(2, true);
		table.setFilterForColumn(new UilSimpleStringFilter("a"), 1);
		table.toggleFilterForColumn(1);
		// 3 items in all; the "a" filter shows pear and apple, and the one check is on fig, which
		// is hidden yet still counted.
		assertEquals("Total: 3   Displayed: 2   Selected: 1", ((UilSFTableStatusBorder)pane.getViewportBorder()).getTitle());
	}

	@Test
	public void checkColumnFilterStartsOffThenShowsOnlyCheckedRows()
	{
		table.setUserRowSelected(2, true);
		assertEquals(3, table.getRowCount());

		// Turning on the filter for column 0 shows only the checked rows, here just fig.
		table.toggleFilterForColumn(0);
		assertEquals(1, table.getRowCount());
		assertEquals("fig", table.getValueAt(0, 1));

		table.setUserRowSelected(0, true);
		assertEquals(2, table.getRowCount());
		// The shown rows are pear and fig; clicking pear's check cell unchecks it, and the filter
		// drops it at once.
		click(0, 0);
		assertEquals(1, table.getRowCount());
		assertEquals("fig", table.getValueAt(0, 1));
	}

	@Test
	public void listModelChangesShowAndChecksStayWithTheirItems()
	{
		DefaultListModel items = new DefaultListModel();
		items.addElement("b");
		items.addElement("c");
		table = new UilSFSelectionTable("Letters", items);
		table.setUserRowSelected(1, true);

		// Inserting "a" at index 0 moves c's check to user row 2, and removing "b" moves it back
		// to row 1.
		items.add(0, "a");
		assertEquals(Arrays.asList(false, false, true), checks());
		items.removeElementAt(1);
		assertEquals(Arrays.asList(false, true), checks());
		assertEquals("c", table.getValueAt(1, 1));
		// Column 1 takes its name from the title given to the constructor.
		assertEquals("Letters", table.getColumnName(1));
	}
}
