/*
 * Tests the web sort/filter table: its head and body contributions send the model to the page as
 * script calls, and handle applies sort and selection requests coming back from it. table() builds
 * three rows whose first name, "x<y", holds an HTML special character to exercise escaping.
 */
package com.syrerio.pfdk.uil.web.sftable;

import static com.syrerio.pfdk.host.UilHostTestRequests.BASE;
import static com.syrerio.pfdk.host.UilHostTestRequests.assertResourcesExist;
import static com.syrerio.pfdk.host.UilHostTestRequests.context;
import static org.junit.Assert.*;

import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.pfdk.host.UilHostServer;

import java.util.Arrays;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class UilWebSFTableTest
{
	private static UilWebSFTable table()
	{
		Object[][] rows = {{"x<y", Integer.valueOf(7), Boolean.TRUE}, {"b", Integer.valueOf(2), Boolean.FALSE}, {"a", Integer.valueOf(5), Boolean.FALSE}};
		return new UilWebSFTable(new DefaultTableModel(rows, new Object[] {"Name", "Count", "Done"}), new UilHostServer(), IntlPreferencesImpl.getDefault());
	}

	@Test
	public void pageShowsTheModel()
	{
		UilWebSFTable table = table();
		// Row 1 is selected so the body must report it through setSelectedRows.
		table.setRowSelectionInterval(1, 1);
		String head = table.getHeadContribution(context("table"));
		String body = table.getBodyContribution(context("table"));
		assertTrue(head, head.contains("src=\"" + BASE + "com/syrerio/pfdk/uil/web/js/SFTable.js\""));
		// The script posts its actions back to the table's URL.
		assertTrue(body, body.contains("actionURL = \"" + BASE + "table?action="));
		assertTrue(body, body.contains("data.addColumn(\"Name\", \"Count\", \"Done\");"));
		// Cell HTML is escaped for HTML by the renderer, then for the script string.
		assertTrue(body, body.contains("data.addRow(\"x\\u0026lt;y\", \"\\u003cdiv align=right\\u003e7\\u0026#160"));
		// Booleans render as checkbox images, with the quotes inside the script string escaped.
		assertTrue(body, body.contains("resources/internal/websftable_checkbox_on.gif\\\"\\u003e"));
		assertTrue(body, body.contains("sftable.setSelectedRows(1);"));
		// -1 means no column is sorted.
		assertTrue(body, body.contains("sftable.setSortedColumn(-1, "));
		// Unescaping the quotes lets resource references inside script strings be found and
		// checked.
		assertResourcesExist(head + body.replace("\\\"", "\""));
	}

	@Test
	public void sortKeepsTheSentSelection()
	{
		UilWebSFTable table = table();
		table.getHeadContribution(context("table"));
		// Rows 0 ("x<y") and 2 ("a") as shown; sorting by Count descending shows them first and last.
		table.handle(context("table", "sortCol", "1", "sortType", "desc", "selections", "0,2"));
		assertEquals(1, table.getColumnCurrentlySorted());
		assertFalse(table.getCurrentlySortedAscending());
		// Counts 7, 2, 5 sorted descending show x<y, a, b.
		assertEquals("x<y", table.getValueAt(0, 0));
		assertEquals("a", table.getValueAt(1, 0));
		// The sent view rows 0 and 2 (x<y and a) now sit at rows 0 and 1, and the selection
		// follows them.
		assertTrue(Arrays.equals(new int[] {0, 1}, table.getSelectedRows()));
		String body = table.getBodyContribution(context("table"));
		assertTrue(body, body.contains("sftable.setSelectedRows(0, 1);"));
		assertTrue(body, body.contains("sftable.setSortedColumn(1, false);"));
	}

	@Test
	public void sortColumnIsTheShownPosition()
	{
		UilWebSFTable table = table();
		table.getHeadContribution(context("table"));
		// Shown as Done, Name, Count: position 2 is Count, model column 1.
		table.moveColumn(2, 0);
		// Shown position 2 is Count, so the model column sorted is 1, while the body reports the
		// shown position 2.
		table.handle(context("table", "sortCol", "2", "sortType", "desc", "selections", ""));
		assertEquals(1, table.getColumnCurrentlySorted());
		String body = table.getBodyContribution(context("table"));
		assertTrue(body, body.contains("sftable.setSortedColumn(2, false);"));
	}

	@Test
	public void emptySelectionsReplaceTheSelection()
	{
		UilWebSFTable table = table();
		table.setRowSelectionInterval(0, 2);
		// An empty selections value deselects every row, and sorting Name ascending shows a first.
		table.handle(context("table", "sortCol", "0", "sortType", "ascending", "selections", ""));
		assertEquals(0, table.getSelectedRowCount());
		assertTrue(table.getCurrentlySortedAscending());
		assertEquals("a", table.getValueAt(0, 0));
	}
}
