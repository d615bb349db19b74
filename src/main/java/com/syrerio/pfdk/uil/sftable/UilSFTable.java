/*
 * Keeps an IUilSFTableModel behind a JTable and lets the header drive it: mouse clicks on the
 * header's vertical bands sort, edit or toggle a column's filter, a right click opens a context
 * menu, and getTableMenu offers the same actions elsewhere. Every sort or filter change goes
 * through the table, which records the selected rows as model rows first and selects them again
 * afterwards. Header listeners and menus read and write the package-private fields for the hovered
 * column, the pressed point and the right-clicked column. Once the table sits in a scroll pane, a
 * titled viewport border shows the total, displayed and selected row counts, refreshed on each
 * model or selection change.
 */
package com.syrerio.pfdk.uil.sftable;

import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.intl.IntlUtilities;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A JTable whose header sorts and filters the rows. Each header cell shows the column's title
 * with its sort icons, the filter row while the filter header is shown, and a bar that switches
 * the column's filter on and off while any filter is set. Columns are always given as model
 * indices. The model is always an IUilSFTableModel: any other TableModel is wrapped in a
 * UilSFTableModel. Sorting and filtering keep the same model rows selected.
 */
public class UilSFTable extends JTable
{
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5698-TKS\n(C) Copyright Acme Software 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  private static final String RESOURCES = "com.syrerio.pfdk.uil.resources.UilInternalResources";

  /**
   * Null while JTable's constructor runs, and set right after it to the given preferences or the
   * default ones.
   */
  private IntlPreferences intlPreferences_;
  /**
   * Has no initializer, because JTable's constructor adds the columns, through addColumn, before
   * the initializers of this class run.
   */
  private UilSFTableHeaderRenderer headerRenderer_;
  private UilSFTableStatusBorder statusBorder_;
  private JScrollPane statusScrollPane_;
  private JMenu tableMenu_;
  /**
   * A view column index, since it comes from the header's columnAtPoint; -1 for none.
   */
  private int hiliteColumn_ = -1;

  /**
   * Package-private so that the nested listeners and menus can read and set them directly.
   */
  boolean showFilterHeader_ = false;
  boolean cursorInTableHeader_ = false;
  /**
   * Set on each header press and compared with the release point in mouseReleased.
   */
  Point initialClickPoint_;
  /**
   * The model column and header point of the last right click, which the context menu acts on.
   */
  int contextColumn_ = -1;
  Point contextPoint_;
  JMenu contextMenu_;

  /**
   * One listener serves both menus; it dispatches on the resource key that addMenuItem stores as
   * each item's action command, so an item does the same in either menu. Only the context menu's
   * items use contextColumn_.
   */
  private final ActionListener menuListener_ = new ActionListener()
  {
    public void actionPerformed(ActionEvent event)
    {
      String key = event.getActionCommand();

      if (key.equals("TEXT_SFTABLE_SHOW_FILTER_HEADER"))
        setShowFilterHeader(!showFilterHeader_);
      else if (key.equals("TEXT_SFTABLE_EDIT_FILTER"))
        editFilterForColumn(contextColumn_);
      else if (key.equals("TEXT_SFTABLE_FILTER_ON"))
        setColumnFilterActive(contextColumn_, ((JMenuItem)event.getSource()).isSelected());
      else if (key.equals("TEXT_SFTABLE_CLEAR_ALL_FILTERS"))
        clearAllFilters();
      else if (key.equals("TEXT_SFTABLE_SORT_ASCENDING"))
        sortByColumn(contextColumn_, true);
      else if (key.equals("TEXT_SFTABLE_SORT_DESCENDING"))
        sortByColumn(contextColumn_, false);
      else if (key.equals("TEXT_SFTABLE_REMOVE_SORT"))
        sortByColumn(-1, true);
    }
  };

  /**
   * A table with an empty model.
   */
  public UilSFTable(IntlPreferences intlPreferences)
  {
    this(new DefaultTableModel(), intlPreferences);
  }

  public UilSFTable(TableModel model, IntlPreferences intlPreferences)
  {
    // The wrap is done by a static call because no field of this class can be set before JTable's
    // constructor; the wrapping model gets the argument as passed, which may be null.
    super(toSFTableModel(model, intlPreferences));
    this.intlPreferences_ = (intlPreferences == null) ? IntlPreferencesImpl.getDefault() : intlPreferences;

    JTableHeader header = getTableHeader();
    header.addMouseListener(new HeaderMouseListener(this));
    header.addMouseMotionListener(new HeaderMouseMotionListener(this));

    // The context menu sits at the header's origin with no size, so that its popup, placed
    // relative to the menu, opens at the clicked point of the header.
    this.contextMenu_ = new HeaderContextMenu(this);
    // The context menu's item indices, counting separators, are 0 show filter header, 2 edit, 3
    // filter on, 4 clear all, 6 ascending, 7 descending, 8 remove sort; HeaderContextMenu enables
    // items by these indices.
    addMenuItem(this.contextMenu_, new JCheckBoxMenuItem(), "TEXT_SFTABLE_SHOW_FILTER_HEADER");
    this.contextMenu_.addSeparator();
    addMenuItem(this.contextMenu_, new JMenuItem(), "TEXT_SFTABLE_EDIT_FILTER");
    addMenuItem(this.contextMenu_, new JCheckBoxMenuItem(), "TEXT_SFTABLE_FILTER_ON");
    addMenuItem(this.contextMenu_, new JMenuItem(), "TEXT_SFTABLE_CLEAR_ALL_FILTERS");
    this.contextMenu_.addSeparator();
    addMenuItem(this.contextMenu_, new JMenuItem(), "TEXT_SFTABLE_SORT_ASCENDING");
    addMenuItem(this.contextMenu_, new JMenuItem(), "TEXT_SFTABLE_SORT_DESCENDING");
    addMenuItem(this.contextMenu_, new JMenuItem(), "TEXT_SFTABLE_REMOVE_SORT");
    header.add(this.contextMenu_);

    this.tableMenu_ = new TableMenu(this);
    this.tableMenu_.setText(getResourceBundle().getString("TEXT_SFTABLE_MENU"));
    // Indices here are 0 show filter header, 2 clear all, 4 remove sort, as TableMenu relies on.
    addMenuItem(this.tableMenu_, new JCheckBoxMenuItem(), "TEXT_SFTABLE_SHOW_FILTER_HEADER");
    this.tableMenu_.addSeparator();
    addMenuItem(this.tableMenu_, new JMenuItem(), "TEXT_SFTABLE_CLEAR_ALL_FILTERS");
    this.tableMenu_.addSeparator();
    addMenuItem(this.tableMenu_, new JMenuItem(), "TEXT_SFTABLE_REMOVE_SORT");
  }

  private static TableModel toSFTableModel(TableModel model, IntlPreferences intlPreferences)
  {
    // A null model and any IUilSFTableModel pass through unchanged.
    return ((model == null) || (model instanceof IUilSFTableModel)) ? model : new UilSFTableModel(model, intlPreferences);
  }

  private void addMenuItem(JMenu menu, JMenuItem item, String key)
  {
    item.setText(getResourceBundle().getString(key));
    item.setActionCommand(key);
    item.addActionListener(this.menuListener_);
    menu.add(item);
  }

  /**
   * Every column's header is drawn by the table's one UilSFTableHeaderRenderer.
   */
  public void addColumn(TableColumn column)
  {
    // Later columns, including any added after construction, reuse the same renderer.
    if (this.headerRenderer_ == null) {
      this.headerRenderer_ = new UilSFTableHeaderRenderer();
    }
    column.setHeaderRenderer(this.headerRenderer_);
    super.addColumn(column);
  }

  public void setModel(TableModel model)
  {
    // When JTable's constructor calls this, intlPreferences_ is still null, but the model has
    // already been wrapped by then and passes through.
    super.setModel(toSFTableModel(model, this.intlPreferences_));
  }

  public IUilSFTableModel getIUilSFTableModel()
  {
    return (IUilSFTableModel)getModel();
  }

  public IntlPreferences getIntlPreferences()
  {
    return this.intlPreferences_;
  }

  public ResourceBundle getResourceBundle()
  {
    return IntlUtilities.getBundle(this.intlPreferences_, RESOURCES);
  }

  /**
   * The menu of the table's own actions, for an application to place as a submenu.
   */
  public JMenu getTableMenu()
  {
    return this.tableMenu_;
  }

  public boolean getShowFilterHeader()
  {
    return this.showFilterHeader_;
  }

  public void setShowFilterHeader(boolean showFilterHeader)
  {
    this.showFilterHeader_ = showFilterHeader;
    getTableHeader().resizeAndRepaint();
  }

  public boolean areAnyFiltersSet()
  {
    // Counts model columns, so a filter on a column not in the view still counts as set.
    for (int column = 0; column < getModel().getColumnCount(); column++) {
      if (isColumnFilterSet(column))
        return true;
    }
    return false;
  }

  public boolean isColumnFilterSet(int column)
  {
    return getIUilSFTableModel().isColumnFilterSet(column);
  }

  public boolean isColumnFilterActive(int column)
  {
    return getIUilSFTableModel().isColumnFilterActive(column);
  }

  public IUilFilter getFilterForColumn(int column)
  {
    return getIUilSFTableModel().getFilterForColumn(column);
  }

  public void setFilterForColumn(IUilFilter filter, int column)
  {
    // Selected rows are recorded as model rows before the model reorders, and the view rows that
    // still show them are selected again; rows the new filter hides lose their selection.
    int[] selectedRows = getSelectedOriginalRows();
    getIUilSFTableModel().setFilterForColumn(filter, column);
    selectOriginalRows(selectedRows);
  }

  public void setColumnFilterActive(int column, boolean active)
  {
    int[] selectedRows = getSelectedOriginalRows();
    getIUilSFTableModel().setColumnFilterActive(column, active);
    selectOriginalRows(selectedRows);
  }

  /**
   * Applies the column's filter when it is off or has changed since it was applied, and switches
   * it off otherwise.
   */
  public void toggleFilterForColumn(int column)
  {
    IUilFilter filter = getFilterForColumn(column);

    // For example, an active filter that is dirty is applied again (true), an active clean one is
    // switched off (false), and an inactive one is switched on. A column with no filter is left
    // alone.
    if (filter != null)
      setColumnFilterActive(column, filter.isDirty() || !isColumnFilterActive(column));
  }

  private void clearAllFilters()
  {
    for (int column = 0; column < getModel().getColumnCount(); column++) {
      // A null filter removes each column's filter and switches it off.
      setFilterForColumn(null, column);
    }
  }

  /**
   * Asks the user for the column's filter: true or false for a Boolean column, a text for the
   * others. The new filter is set, and shows as changed until it is applied.
   */
  public void editFilterForColumn(int column)
  {
    // The column is a model index, which getModel's methods take directly.
    boolean isBoolean = getModel().getColumnClass(column) == Boolean.class;
    String filterText = getIUilSFTableModel().getFilterStringRepresentation(column);
    // JOptionPane shows a combo box of true and false when given choices, and a text field when
    // given null; the current filter text preselects TRUE only when it reads "true", ignoring
    // case.
    Object[] choices = isBoolean ? new Object[] { Boolean.TRUE, Boolean.FALSE } : null;
    Object value = JOptionPane.showInputDialog(this,
      IntlUtilities.getString(this.intlPreferences_, RESOURCES, "TEXT_SFTABLE_FILTER_PROMPT", new Object[] { getModel().getColumnName(column) }),
      getResourceBundle().getString("TEXT_SFTABLE_EDIT_FILTER"), JOptionPane.QUESTION_MESSAGE, null,
      choices, isBoolean ? Boolean.valueOf(filterText) : filterText);

    // A null value means the dialog was cancelled, and the filter stays as it was.
    if (value instanceof Boolean)
      setFilterForColumn(new UilSimpleBooleanFilter(((Boolean)value).booleanValue()), column);
    else if (value != null)
      setFilterForColumn(new UilSimpleStringFilter(value.toString()), column);
  }

  /**
   * Column -1 restores the model's own order.
   */
  public void sortByColumn(int column, boolean ascending)
  {
    int[] selectedRows = getSelectedOriginalRows();
    getIUilSFTableModel().sortByColumn(column, ascending);
    selectOriginalRows(selectedRows);
  }

  public int getColumnCurrentlySorted()
  {
    return getIUilSFTableModel().getColumnCurrentlySorted();
  }

  public boolean getCurrentlySortedAscending()
  {
    return getIUilSFTableModel().getCurrentlySortedAscending();
  }

  private int[] getSelectedOriginalRows()
  {
    // getSelectedRows gives view rows; each is replaced in place by its model row, and the array
    // is sorted for the binary search in selectOriginalRows. For example, view rows 0 and 2
    // showing model rows 5 and 1 give {1, 5}.
    int[] rows = getSelectedRows();

    for (int i = 0; i < rows.length; i++) {
      rows[i] = getIUilSFTableModel().getOriginalRowIndex(rows[i]);
    }
    Arrays.sort(rows);
    return rows;
  }

  private void selectOriginalRows(int[] originalRows)
  {
    // Only adds selection; each view row whose model row was recorded is selected again under the
    // current order and filters.
    for (int row = 0; row < getRowCount(); row++) {
      if (Arrays.binarySearch(originalRows, getIUilSFTableModel().getOriginalRowIndex(row)) >= 0)
        addRowSelectionInterval(row, row);
    }
  }

  /**
   * The view column whose header shows both sort icons, -1 for none.
   */
  public int whichColumnToHilite()
  {
    // Returns -1 whenever the cursor is outside the header, whatever column was last stored.
    return this.cursorInTableHeader_ ? this.hiliteColumn_ : -1;
  }

  private void setHiliteColumn(int column)
  {
    // Repaints the header only when the column changes, so moves inside one column cost nothing.
    if (column != this.hiliteColumn_) {
      this.hiliteColumn_ = column;
      getTableHeader().repaint();
    }
  }

  private void setHiliteColumn(Point point)
  {
    setHiliteColumn(getTableHeader().columnAtPoint(point));
  }

  public void tableChanged(TableModelEvent event)
  {
    super.tableChanged(event);
    // JTable's constructor sets the model before it creates the header.
    if (getTableHeader() != null)
      getTableHeader().resizeAndRepaint();
    // Does nothing while statusBorder_ is null, as during construction.
    updateStatus();
  }

  public void valueChanged(ListSelectionEvent event)
  {
    super.valueChanged(event);
    updateStatus();
  }

  /**
   * In a scroll pane, the status strip shows below the table.
   */
  protected void configureEnclosingScrollPane()
  {
    super.configureEnclosingScrollPane();
    // Only a direct viewport inside a scroll pane gets the status strip; the border replaces the
    // scroll pane's viewport border.
    if ((getParent() instanceof JViewport) && (getParent().getParent() instanceof JScrollPane)) {
      this.statusScrollPane_ = (JScrollPane)getParent().getParent();
      this.statusBorder_ = new UilSFTableStatusBorder(null);
      this.statusScrollPane_.setViewportBorder(this.statusBorder_);
      updateStatus();
    }
  }

  /**
   * Shows the current counts in the status strip, once the table sits in a scroll pane.
   */
  public void updateStatus()
  {
    // Null until configureEnclosingScrollPane has found a scroll pane, so a table outside one
    // shows no counts.
    if (this.statusBorder_ != null) {
      paintStatusBorder(this.statusBorder_);
      this.statusScrollPane_.repaint();
    }
  }

  /**
   * Sets the status strip's title to the total, displayed and selected rows.
   */
  protected void paintStatusBorder(UilSFTableStatusBorder statusBorder)
  {
    IUilSFTableModel model = getIUilSFTableModel();
    // The three counts fill the resource text's arguments in this order: total rows, displayed
    // rows, selected rows.
    Object[] values = new Object[] { String.valueOf(model.getTotalRows()),
                                     String.valueOf(model.getCurrentlyDisplayedRows()),
                                     String.valueOf(getSelectedRowCount()) };
    statusBorder.setTitle(IntlUtilities.getString(this.intlPreferences_, RESOURCES, "TEXT_SFTABLE_STATUS_AREA", values));
  }

  static final class HeaderMouseListener extends MouseAdapter
  {
    private final UilSFTable table;

    HeaderMouseListener(UilSFTable table)
    {
      this.table = table;
    }

    public void mouseClicked(MouseEvent event)
    {
      TableColumnModel columnModel = this.table.getColumnModel();
      // getColumnIndexAtX gives -1 beyond the last column, and the conversion keeps -1, so such
      // clicks skip the left-click branch.
      int viewColumn = columnModel.getColumnIndexAtX(event.getX());
      int modelColumn = this.table.convertColumnIndexToModel(viewColumn);

      if (SwingUtilities.isLeftMouseButton(event))
      {
        int sortIconWidth = 0;
        int sortIconHeight = 0;
        int fontHeight = 0;
        int bufferWidth = 0;
        int bufferHeight = 0;
        int toggleButtonHeight = 0;

        if ((event.getClickCount() == 1) && (modelColumn != -1))
        {
          JTableHeader header = this.table.getTableHeader();
          // Column 0's renderer stands for every column, since addColumn gives them all the same
          // one; with another renderer the sizes stay zero.
          TableCellRenderer headerRenderer = header.getColumnModel().getColumn(0).getHeaderRenderer();

          if (headerRenderer instanceof UilSFTableHeaderRenderer) {
            sortIconWidth = ((UilSFTableHeaderRenderer)headerRenderer).sort_icon_width;
            sortIconHeight = ((UilSFTableHeaderRenderer)headerRenderer).sort_icon_height;
            fontHeight = this.table.getFontMetrics(header.getFont()).getHeight();
            bufferWidth = UilSFTableHeaderRenderer.BUFFER_WIDTH;
            bufferHeight = UilSFTableHeaderRenderer.BUFFER_HEIGHT;
            toggleButtonHeight = ((UilSFTableHeaderRenderer)headerRenderer).toggle_filter_button_height;
          }

          int columnLeft = 0;

          // Adds the widths of the preceding columns, as the header lays them out. For example,
          // widths 100 and 80 put column 2's left edge at 180.
          for (int col = 0; col < viewColumn; col++) {
            columnLeft += columnModel.getColumn(col).getWidth();
          }

          int columnRight = columnLeft + columnModel.getColumn(viewColumn).getWidth();
          // For example, with a buffer of 2, a font height of 15 and icons 10 high, the sort band
          // spans y 2 to 12, and the filter band 19 to 36.
          int headerHeight = header.getHeaderRect(viewColumn).height;

          // Vertical bands of the header: sort icons, filter text, toggle-filter bar
          int sortTop = bufferHeight;
          int sortBottom = sortTop + sortIconHeight;
          int filterTop = sortTop + fontHeight + bufferHeight;
          int filterBottom = filterTop + fontHeight + bufferHeight;
          // With no filter set anywhere, the toggle band starts at the header's bottom edge, so no
          // click reaches it.
          int toggleTop = headerHeight;

          if (this.table.areAnyFiltersSet()) {
            toggleTop = headerHeight - toggleButtonHeight;
          }

          int x = event.getX();
          int y = event.getY();
          // The toggle band is tested first, so a click there wins over the other bands.
          if (y >= toggleTop)
          {
            this.table.toggleFilterForColumn(modelColumn);
          }
          else if (y >= sortTop && y <= sortBottom)
          {
            // The two icons sit at the column's right edge. For example, with right edge 180,
            // icons 10 wide and a buffer of 3, the first icon spans x 154 to 164 and the second
            // 167 to 177.
            int iconLeft = columnRight - (sortIconWidth * 2 + bufferWidth * 2);
            if (x >= iconLeft) {
              if (x >= iconLeft && x <= iconLeft + sortIconWidth) {
                this.table.sortByColumn(modelColumn, true);
              }

              iconLeft += sortIconWidth + bufferWidth;
              // The second icon passes true only while this column is sorted descending, and false
              // otherwise.
              if (x >= iconLeft && x <= iconLeft + sortIconWidth)
                this.table.sortByColumn(modelColumn, (this.table.getColumnCurrentlySorted() == modelColumn) && (!this.table.getCurrentlySortedAscending()));
            }
          }
          else
          {
            // The filter band responds only while the filter header is shown.
            if (this.table.showFilterHeader_ && y >= filterTop && y <= filterBottom)
              this.table.editFilterForColumn(modelColumn);
          }
        }
      }
      else if (SwingUtilities.isRightMouseButton(event))
      {
        // Stores the model index, as left clicks use.
        this.table.contextColumn_ = modelColumn;
        this.table.contextPoint_ = event.getPoint();
        // JMenu's doClick opens the menu, which leads to HeaderContextMenu.setPopupMenuVisible
        // placing the popup at contextPoint_.
        this.table.contextMenu_.doClick();
      }
    }

    public void mouseEntered(MouseEvent event)
    {
      this.table.cursorInTableHeader_ = true;
    }

    public void mouseExited(MouseEvent event) {
      this.table.cursorInTableHeader_ = false;
      this.table.setHiliteColumn(-1);
    }

    public void mousePressed(MouseEvent event) {
      this.table.initialClickPoint_ = event.getPoint();

      // Ends any cell edit, keeping the edited value, before a header click can sort or filter the
      // rows.
      if (this.table.isEditing()) {
        this.table.getCellEditor().stopCellEditing();
      }
      this.table.requestFocus();
    }

    public void mouseReleased(MouseEvent event) {
      // A release within two pixels of the press in each direction, but not at the same point,
      // counts as a click. For example, a press at (10, 5) and a release at (12, 6) sort or filter
      // as a click, while a release at (13, 5) does nothing.
      int tolerance = 2;

      Point releasePoint = event.getPoint();

      // Treat a small drag as a click
      if ((!this.table.initialClickPoint_.equals(releasePoint)) && (Math.abs(this.table.initialClickPoint_.getX() - releasePoint.getX()) <= tolerance) && (Math.abs(this.table.initialClickPoint_.getY() - releasePoint.getY()) <= tolerance)) {
        mouseClicked(event);
      }
    }
  }

  static final class HeaderMouseMotionListener extends MouseMotionAdapter
  {
    private final UilSFTable table;

    HeaderMouseMotionListener(UilSFTable table)
    {
      this.table = table;
    }

    public void mouseMoved(MouseEvent event) {
      JTableHeader header = this.table.getTableHeader();
      // Uses the shared renderer of column 0, as mouseClicked does.
      TableCellRenderer headerRenderer = header.getColumnModel().getColumn(0).getHeaderRenderer();

      if (headerRenderer instanceof UilSFTableHeaderRenderer) {
        int fontHeight = this.table.getFontMetrics(header.getFont()).getHeight();
        int bufferHeight = UilSFTableHeaderRenderer.BUFFER_HEIGHT;

        // The top band, BUFFER_HEIGHT + font height + BUFFER_HEIGHT high, highlights the column
        // at the point. Anywhere lower highlights none.
        if (event.getPoint().y < bufferHeight + fontHeight + bufferHeight)
          this.table.setHiliteColumn(event.getPoint());
        else
          this.table.setHiliteColumn(-1);
      }
    }
  }

  static final class TableMenu extends JMenu
  {
    private final UilSFTable table;

    TableMenu(UilSFTable table)
    {
      this.table = table;
    }

    public void setPopupMenuVisible(boolean visible) {
      JPopupMenu popupMenu = getPopupMenu();

      this.table.requestFocus();

      int menuX = 0;

      if (visible)
      {
        int sortedColumn = this.table.getColumnCurrentlySorted();

        // The popup opens right of the menu, as a submenu; if it would pass the screen's right
        // edge it opens on the left, one popup width back.
        menuX = getWidth();
        Dimension popupSize = popupMenu.getPreferredSize();
        if (getLocationOnScreen().x + menuX + popupSize.width > getToolkit().getScreenSize().getWidth())
          menuX = -popupSize.width;
        // Item 0 shows the filter header state, item 2 clears all filters and item 4 removes the
        // sort.
        getItem(0).setSelected(this.table.showFilterHeader_);
        getItem(2).setEnabled(this.table.areAnyFiltersSet());
        getItem(4).setEnabled(sortedColumn >= 0);
        grabFocus();
        popupMenu.show(this, menuX, 0);
      } else {
        popupMenu.setVisible(false);
      }
    }
  }

  static final class HeaderContextMenu extends JMenu
  {
    private final UilSFTable table;

    HeaderContextMenu(UilSFTable table)
    {
      this.table = table;
    }

    /**
     * Always reports itself as showing, although it sits in the header with no size, and the
     * placement below asks for its screen location.
     */
    public boolean isShowing() {
      return true;
    }

    public void setPopupMenuVisible(boolean visible) {
      JPopupMenu popupMenu = getPopupMenu();

      this.table.requestFocus();

      if (visible)
      {
        int sortedColumn = this.table.getColumnCurrentlySorted();
        boolean sortedAscending = this.table.getCurrentlySortedAscending();

        Dimension popupSize = popupMenu.getPreferredSize();
        // A popup that would pass the screen's right edge is moved left by its own width. For
        // example, a menu at screen x 900, a click at x 200 and a popup 150 wide give 1250 past a
        // 1200 screen, so the popup opens at x 50.
        if (getLocationOnScreen().x + this.table.contextPoint_.x + popupSize.width > getToolkit().getScreenSize().getWidth())
        {
          this.table.contextPoint_.x -= popupSize.width;
        }
        getItem(0).setSelected(this.table.showFilterHeader_);
        // Item 3 reflects and toggles this column's filter and is usable only when that column has
        // a filter; item 4 needs a filter on any column.
        getItem(3).setSelected(this.table.isColumnFilterActive(this.table.contextColumn_));
        getItem(3).setEnabled(this.table.isColumnFilterSet(this.table.contextColumn_));
        getItem(4).setEnabled(this.table.areAnyFiltersSet());
        // Items 6 and 7 are disabled when the right-clicked column is already sorted that way;
        // item 8 needs some sorted column.
        getItem(6).setEnabled((sortedColumn != this.table.contextColumn_) || (!sortedAscending));
        getItem(7).setEnabled((sortedColumn != this.table.contextColumn_) || (sortedAscending));
        getItem(8).setEnabled(sortedColumn >= 0);
        grabFocus();
        popupMenu.show(this, this.table.contextPoint_.x, this.table.contextPoint_.y);
      } else {
        popupMenu.setVisible(false);
      }
    }
  }
}
