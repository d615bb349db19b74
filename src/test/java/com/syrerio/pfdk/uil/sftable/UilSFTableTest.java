/*
 * Exercises UilSFTable sorting, filtering, status text, header clicks and column state saving over
 * a four-row fruit table, and the comparisons in UilSFTableModel. table() builds a fresh table for
 * each test, and column() reads one column in view order as a single string, so whole row orders
 * can be compared at once. RecordingTable logs the sort, toggle and edit calls that header clicks
 * produce. click() sends a synthetic click straight to the table's own header listener.
 */
package com.syrerio.pfdk.uil.sftable;

import static org.junit.Assert.*;

import com.syrerio.pfdk.uil.util.UilTableColumnState;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class UilSFTableTest
{
  private static UilSFTable table()
  {
    // The default locale is fixed before the table is built, so locale-dependent behaviour is the
    // same on every machine.
    Locale.setDefault(Locale.US);
    DefaultTableModel model = new DefaultTableModel(new Object[][] {
      { "pear", new Integer(3), Boolean.TRUE },
      { "apple", new Integer(1), Boolean.FALSE },
      { "plum", new Integer(2), Boolean.TRUE },
      { "fig", new Integer(1), Boolean.FALSE } },
      new Object[] { "Fruit", "Count", "Ripe" });
    return new UilSFTable(model, null);
  }

  private static String column(UilSFTable t, int column)
  {
    StringBuffer sb = new StringBuffer();
    for (int row = 0; row < t.getRowCount(); row++)
      sb.append(t.getValueAt(row, column)).append(' ');
    // Trimming drops the trailing space; a table with no rows gives "".
    return sb.toString().trim();
  }

  @Test
  public void sortsBothWaysAndBackKeepingTheSelection()
  {
    UilSFTable t = table();
    // Row 0 is "pear"; the checks below follow that row through each sort.
    t.setRowSelectionInterval(0, 0);

    t.sortByColumn(0, true);
    assertEquals("apple fig pear plum", column(t, 0));
    assertEquals("pear", t.getValueAt(t.getSelectedRow(), 0));
    // Equal counts keep the model order (stable), also when descending.
    t.sortByColumn(1, false);
    // Counts are pear 3, plum 2, apple 1, fig 1, so apple stays ahead of fig as in the model.
    assertEquals("pear plum apple fig", column(t, 0));
    // Ripe ascending puts false before true: apple, fig, then pear, plum, each pair in model
    // order.
    t.sortByColumn(2, true);
    assertEquals("apple fig pear plum", column(t, 0));
    // Column -1 brings back model order, and the selection returns to row 0, where pear is again.
    t.sortByColumn(-1, true);
    assertEquals("pear apple plum fig", column(t, 0));
    assertEquals(0, t.getSelectedRow());
  }

  @Test
  public void filterIsAppliedSwitchedOffAndCleared()
  {
    UilSFTable t = table();
    // Setting a filter only marks it dirty; nothing is hidden until the filter is toggled on.
    t.setFilterForColumn(new UilSimpleStringFilter("p"), 0);
    assertTrue(t.areAnyFiltersSet());
    assertTrue(t.getFilterForColumn(0).isDirty());
    assertEquals(4, t.getRowCount());

    t.toggleFilterForColumn(0);
    // Rows containing "p" are kept; fig is the only one dropped.
    assertEquals("pear apple plum", column(t, 0));
    assertFalse(t.getFilterForColumn(0).isDirty());
    assertTrue(t.isColumnFilterActive(0));

    // A changed filter on an active column is applied at once; a toggle then switches it off.
    t.setFilterForColumn(new UilSimpleStringFilter("pl"), 0);
    // "pl" matches apple and plum only.
    assertEquals("apple plum", column(t, 0));
    t.toggleFilterForColumn(0);
    assertEquals(4, t.getRowCount());
    // Column 2 has no filter yet, so toggling it changes nothing.
    t.toggleFilterForColumn(2);
    assertEquals(4, t.getRowCount());

    t.setFilterForColumn(new UilSimpleBooleanFilter(), 2);
    t.toggleFilterForColumn(2);
    // A default boolean filter keeps only the true rows, pear and plum.
    assertEquals("pear plum", column(t, 0));
    // The table menu's third item clears every filter and shows all rows again.
    t.getTableMenu().getItem(2).doClick();
    assertFalse(t.areAnyFiltersSet());
    assertEquals(4, t.getRowCount());
  }

  @Test
  public void statusShowsTotalDisplayedAndSelectedRows()
  {
    UilSFTable t = table();
    t.setFilterForColumn(new UilSimpleStringFilter("p"), 0);
    t.toggleFilterForColumn(0);
    // Two of the three displayed rows are selected.
    t.setRowSelectionInterval(1, 2);
    UilSFTableStatusBorder status = new UilSFTableStatusBorder(null);
    t.paintStatusBorder(status);
    // Total counts model rows, Displayed counts rows left after filtering, and Selected counts
    // selected rows.
    assertEquals("Total: 4   Displayed: 3   Selected: 2", status.getTitle());
  }

  /**
   * Sorting is passed on to the table so the header's sort state stays real; toggle and edit are
   * only recorded.
   */
  static class RecordingTable extends UilSFTable
  {
    List calls = new ArrayList();

    RecordingTable()
    {
      // Reuses the model of a freshly built table, with the same four rows.
      super(table().getModel(), null);
    }

    public void sortByColumn(int column, boolean ascending)
    {
      calls.add("sort " + column + " " + ascending);
      super.sortByColumn(column, ascending);
    }

    public void toggleFilterForColumn(int column)
    {
      calls.add("toggle " + column);
    }

    public void editFilterForColumn(int column)
    {
      calls.add("edit " + column);
    }
  }

  private static void click(RecordingTable t, int x, int y, int button)
  {
    JTableHeader header = t.getTableHeader();
    MouseEvent e = new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0,
      (button == MouseEvent.BUTTON3) ? MouseEvent.BUTTON3_DOWN_MASK : MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, button);
    MouseListener[] listeners = header.getMouseListeners();
    for (int i = 0; i < listeners.length; i++)
      if (listeners[i] instanceof UilSFTable.HeaderMouseListener)
        listeners[i].mouseClicked(e);
  }

  @Test
  public void headerClickReachesTheBandAndModelColumnUnderIt()
  {
    RecordingTable t = new RecordingTable();
    t.setShowFilterHeader(true);
    t.setFilterForColumn(new UilSimpleStringFilter("p"), 0);
    // Model column 2 (Ripe) moves to view position 0, giving the view order Ripe, Fruit, Count.
    t.moveColumn(2, 0);
    for (int c = 0; c < 3; c++)
      t.getColumnModel().getColumn(c).setWidth(100);
    JTableHeader header = t.getTableHeader();
    header.setSize(300, header.getPreferredSize().height);
    UilSFTableHeaderRenderer r = (UilSFTableHeaderRenderer)t.getColumnModel().getColumn(0).getHeaderRenderer();
    int iconY = UilSFTableHeaderRenderer.BUFFER_HEIGHT + 1;
    // The two sort icons sit at the right edge of the 100-pixel column, each sort_icon_width plus
    // BUFFER_WIDTH wide; the + 1 places the click just inside the first icon.
    int firstIcon = 100 - 2 * (r.sort_icon_width + UilSFTableHeaderRenderer.BUFFER_WIDTH) + 1;
    int secondIcon = firstIcon + r.sort_icon_width + UilSFTableHeaderRenderer.BUFFER_WIDTH;
    // The filter band starts below the title line: the top buffer, one font line, then 6 more
    // pixels.
    int filterY = UilSFTableHeaderRenderer.BUFFER_HEIGHT + t.getFontMetrics(header.getFont()).getHeight() + 6;

    // View column 0 shows model column 2.
    click(t, secondIcon, iconY, MouseEvent.BUTTON1);
    // The three clicks on the second icon of model column 2 give descending, ascending and
    // descending again, as the expected log shows.
    click(t, secondIcon, iconY, MouseEvent.BUTTON1);
    click(t, secondIcon, iconY, MouseEvent.BUTTON1);
    // Another column sorted descending does not turn this column's descending icon around. The
    // click is on the painted icon's left edge.
    click(t, 100 + secondIcon - 1, iconY, MouseEvent.BUTTON1);
    // Model column 2 stays descending after column 0 was sorted, so the first icon sorts it
    // ascending.
    click(t, firstIcon, iconY, MouseEvent.BUTTON1);
    // A click in the filter band opens the filter editor for the model column under it.
    click(t, 10, filterY, MouseEvent.BUTTON1);
    // A click on the header's bottom row toggles that column's filter.
    click(t, 10, header.getHeight() - 1, MouseEvent.BUTTON1);
    assertEquals("[sort 2 false, sort 2 true, sort 2 false, sort 0 false, sort 2 true, edit 2, toggle 2]", t.calls.toString());

    // An empty context menu is set so the right click opens a menu. The click at x = 150 is in
    // view column 1, which shows model column 0 (Fruit), and that model index is what
    // contextColumn_ holds.
    t.contextMenu_ = new JMenu();
    click(t, 150, iconY, MouseEvent.BUTTON3);
    // Clears the menu path opened by the right click so no popup stays selected after this test.
    MenuSelectionManager.defaultManager().clearSelectedPath();
    assertEquals(0, t.contextColumn_);
  }

  @Test
  public void columnStateRoundTrip()
  {
    UilSFTable t = table();
    // View order becomes Count, Ripe, Fruit.
    t.moveColumn(0, 2);
    t.getColumnModel().getColumn(0).setPreferredWidth(140);
    t.setFilterForColumn(new UilSimpleStringFilter("p"), 0);
    t.toggleFilterForColumn(0);
    // This filter is set but never toggled on, so it is saved as inactive.
    t.setFilterForColumn(new UilSimpleBooleanFilter(false), 2);
    t.sortByColumn(1, false);

    byte[] state = UilTableColumnState.toByteArray(t, true);
    UilSFTable other = table();
    UilTableColumnState.fromByteArray(state).applyTo(other);

    assertEquals(1, other.getColumnModel().getColumn(0).getModelIndex());
    assertEquals(0, other.getColumnModel().getColumn(2).getModelIndex());
    assertEquals(140, other.getColumnModel().getColumn(0).getPreferredWidth());
    assertEquals("p", other.getIUilSFTableModel().getFilterStringRepresentation(0));
    // The sorted column is the model index: Count is model column 1 wherever it is shown.
    assertEquals(1, other.getColumnCurrentlySorted());
    assertFalse(other.getCurrentlySortedAscending());
    // The filter that was on is on again, the one that was off stays off.
    assertFalse(other.isColumnFilterActive(2));
    assertEquals(column(t, 2), column(other, 2));
    // The "p" filter keeps pear, apple and plum, and Count descending (3, 2, 1) orders them pear,
    // plum, apple.
    assertEquals("pear plum apple", column(other, 2));
  }

  @Test
  public void modelComparesByValueKindAndFollowsTheBaseModel()
  {
    // Each column holds one null; Point is not Comparable.
    DefaultTableModel base = new DefaultTableModel(new Object[][] {
      { new Integer(10), new Point(9, 0) }, { null, new Point(10, 0) }, { new Integer(9), null } },
      new Object[] { "Number", "Point" });
    UilSFTableModel model = new UilSFTableModel(base, null);
    // Integers by value, nulls first; Points, not Comparable, by their text, so x=10 before x=9.
    model.sortByColumn(0, true);
    assertEquals("[null, 9, 10]", Arrays.asList(new Object[] { model.getValueAt(0, 0), model.getValueAt(1, 0), model.getValueAt(2, 0) }).toString());
    model.sortByColumn(1, true);
    // The null Point (row 2) comes first, then x=10 (row 1) before x=9 (row 0), because their text
    // is compared.
    assertEquals("[2, 1, 0]", Arrays.toString(new int[] { model.getOriginalRowIndex(0), model.getOriginalRowIndex(1), model.getOriginalRowIndex(2) }));

    // The new Point text has x=0, which sorts after null and before x=10, so the new row appears
    // at sorted position 1.
    base.addRow(new Object[] { new Integer(0), new Point(0, 0) });
    assertEquals(new Integer(0), model.getValueAt(1, 0));
    model.setValueAt(new Integer(5), 1, 0);
    // Writing through sorted position 1 reaches base row 3, the row that was just added.
    assertEquals(new Integer(5), base.getValueAt(3, 0));
  }
}
