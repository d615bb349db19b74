/*
 * Renders a table column header as stacked bands: a title row with sort arrows, an optional row
 * showing the column's filter text, and an optional bar with a filter-state icon.
 * getTableCellRendererComponent must run before paint. It copies sort, filter and highlight state
 * from the table and its model into fields, loads the icons once and sets the preferred size.
 * paint then draws only from those fields, so it shows whichever cell was prepared last. The
 * nested accessible context builds its name from the same fields.
 */
package com.syrerio.pfdk.uil.sftable;

import com.syrerio.pfdk.uil.util.UilImageLoader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class UilSFTableHeaderRenderer extends JComponent
  implements Accessible, TableCellRenderer
{
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5698-TKS\n(C) Copyright Acme Software 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  /**
   * Header mouse listeners read these gaps to locate click bands, and paint lays out the sort icons
   * and the rows with them.
   */
  public static final int BUFFER_WIDTH = 4;
  public static final int BUFFER_HEIGHT = 4;
  /**
   * Taken from the ascending sort icon when the icons load, and 0 until then, which leaves no room
   * for arrows.
   */
  public int sort_icon_width = 0;
  public int sort_icon_height = 0;
  /**
   * Height of the apply bar: the filter-on icon's height plus 2 pixels above and 2 below.
   */
  public int toggle_filter_button_height = 0;
  /**
   * Also serves as the loaded flag, because 0 means the icons have not been loaded. It is set to
   * 16 plus two icon widths, so 16-pixel icons give 48, enough for the two arrows shown side by
   * side on a highlighted header.
   */
  public int minWidth = 0;
  private String headerTitle_ = "";
  private boolean columnCurrentlyFiltering_ = false;
  private boolean filterDirty_ = false;
  private boolean paintApplyBar_ = false;
  /**
   * The initial value is replaced from the model on every renderer call that reaches the model
   * lookup.
   */
  private String filterText_ = "startFilter";
  private boolean isSorted_ = false;
  private boolean isSortedAscending_ = false;
  private boolean showFilterHeader_ = false;
  private boolean isFilterSet_ = false;
  private boolean hiliteColumnHeader_ = false;

  private JTable myTable_ = null;

  private ImageIcon sortAscIcon_ = null;
  private ImageIcon sortDescIcon_ = null;
  private ImageIcon sortOnAscIcon_ = null;
  private ImageIcon sortOnDescIcon_ = null;
  private ImageIcon filterOnIcon_ = null;
  private ImageIcon filterOffIcon_ = null;
  private ImageIcon filterDirtyIcon_ = null;

  public AccessibleContext getAccessibleContext()
  {
    // The context is created lazily and then reused, so it always reads this renderer's current
    // fields.
    if (this.accessibleContext == null) {
      this.accessibleContext = new AccessibleUilSFTableHeaderRenderer(this);
    }
    return this.accessibleContext;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    UilSFTable sfTable = null;
    this.myTable_ = table;
    // Reset on each call so that a table that is not a UilSFTable never keeps an apply bar from an
    // earlier cell.
    this.paintApplyBar_ = false;

    // value must not be null, or toString throws a NullPointerException here.
    this.headerTitle_ = value.toString();

    if (this.myTable_ != null)
    {
      if ((this.myTable_ instanceof UilSFTable)) {
        sfTable = (UilSFTable)this.myTable_;

        this.showFilterHeader_ = sfTable.getShowFilterHeader();
        this.paintApplyBar_ = sfTable.areAnyFiltersSet();

        // Icons are loaded once, on first use
        if ((this.minWidth == 0) && (sfTable.getResourceBundle() != null))
        {
          this.sortAscIcon_ = UilImageLoader.getImageIcon(sfTable.getResourceBundle().getString("IMAGE_SFTABLE_SORT_ASCENDING"));

          this.sortOnAscIcon_ = UilImageLoader.getImageIcon(sfTable.getResourceBundle().getString("IMAGE_SFTABLE_SORT_ASCENDING_ON"));

          this.sortDescIcon_ = UilImageLoader.getImageIcon(sfTable.getResourceBundle().getString("IMAGE_SFTABLE_SORT_DESCENDING"));

          this.sortOnDescIcon_ = UilImageLoader.getImageIcon(sfTable.getResourceBundle().getString("IMAGE_SFTABLE_SORT_DESCENDING_ON"));

          this.filterOnIcon_ = UilImageLoader.getImageIcon(sfTable.getResourceBundle().getString("IMAGE_SFTABLE_FILTER_ON"));

          this.filterOffIcon_ = UilImageLoader.getImageIcon(sfTable.getResourceBundle().getString("IMAGE_SFTABLE_FILTER_OFF"));

          this.filterDirtyIcon_ = UilImageLoader.getImageIcon(sfTable.getResourceBundle().getString("IMAGE_SFTABLE_FILTER_DIRTY"));

          // Arrow layout takes both dimensions from the ascending icon only.
          this.sort_icon_height = this.sortAscIcon_.getIconHeight();
          this.sort_icon_width = this.sortAscIcon_.getIconWidth();
          this.toggle_filter_button_height = (2 + this.filterOnIcon_.getIconHeight() + 2);

          this.minWidth = (16 + this.sort_icon_width * 2);
        }
        if (this.myTable_.getTableHeader() != null)
        {
          FontMetrics fontMetrics = getFontMetrics(this.myTable_.getTableHeader().getFont());

          // Matches paint's row height: text height plus one extra descent, or the icon height if
          // that is larger. For example, height 15 and descent 3 give 18, which beats a 16-pixel
          // icon.
          int rowHeight = Math.max(fontMetrics.getHeight() + fontMetrics.getDescent(), this.sort_icon_height);

          int prefWidth = fontMetrics.stringWidth(this.headerTitle_) + this.minWidth;
          // Each band adds a 4-pixel gap. With the filter row shown, 18-pixel rows give 18+4+18+4
          // = 44, and the apply bar then adds its own height.
          int prefHeight = rowHeight + BUFFER_HEIGHT;

          if (this.showFilterHeader_) {
            prefHeight = prefHeight + rowHeight + BUFFER_HEIGHT;
          }

          if (this.paintApplyBar_) {
            prefHeight = prefHeight + this.toggle_filter_button_height;
          }

          setPreferredSize(new Dimension(prefWidth, prefHeight));
        }

      }

      // This runs for any JTable, and a model that does not implement IUilSFTableModel throws a
      // ClassCastException here.
      IUilSFTableModel model = (IUilSFTableModel)table.getModel();

      // Filter and sort state are keyed by model column, while the highlight check below compares
      // the view index.
      int modelColumn = table.convertColumnIndexToModel(column);

      this.columnCurrentlyFiltering_ = model.isColumnFilterActive(modelColumn);
      this.filterText_ = model.getFilterStringRepresentation(modelColumn);
      this.isFilterSet_ = model.isColumnFilterSet(modelColumn);

      IUilFilter columnFilter = model.getFilterForColumn(modelColumn);

      if (columnFilter == null) {
        // A column with no filter object counts as not dirty.
        this.filterDirty_ = false;
      } else {
        this.filterDirty_ = columnFilter.isDirty();
      }
      if (modelColumn == model.getColumnCurrentlySorted()) {
        this.isSorted_ = true;
        this.isSortedAscending_ = model.getCurrentlySortedAscending();
      } else {
        // isSortedAscending_ keeps its old value, but it is only read while isSorted_ is true.
        this.isSorted_ = false;
      }

      if (sfTable != null) {
        // Only a UilSFTable updates the highlight, so for other tables the previous value stays.
        if (column == sfTable.whichColumnToHilite())
          this.hiliteColumnHeader_ = true;
        else {
          this.hiliteColumnHeader_ = false;
        }
      }
    }
    return this;
  }

  public void paint(Graphics g)
  {
    FontMetrics fontMetrics = g.getFontMetrics();

    int rowHeight = Math.max(fontMetrics.getHeight() + fontMetrics.getDescent(), this.sort_icon_height);
    int width = getWidth();
    int height = getHeight();

    Rectangle oldClip = g.getClipBounds();

    int x = 0;
    int y = 0;

    g.clipRect(0, 0, width, height);

    g.setColor(getBackground());
    g.fill3DRect(0, 0, width, height, true);

    g.setColor(getForeground());

    if (this.headerTitle_ != null) {
      if (this.isSorted_) {
        // On a sorted column the title stops before the arrow: it starts at x 4 and is (8 + icon
        // width) narrower than the header.
        g.clipRect(4, 0, width - (8 + this.sort_icon_width), height);
      }

      // The baseline sits one descent above the row bottom, for example 18 - 3 = 15.
      g.drawString(this.headerTitle_, 4, rowHeight - fontMetrics.getDescent());

      // This restores the caller's clip, which also drops the bounds clip set above.
      g.setClip(oldClip);
    }

    // Clears the backdrop behind the arrows: one slot for a sorted column, and two slots for a
    // highlighted unsorted one.
    if ((this.hiliteColumnHeader_) || (this.isSorted_)) {
      if (this.isSorted_)
        g.clearRect(width - (this.sort_icon_width + BUFFER_WIDTH) - 1, 3, this.sort_icon_width + BUFFER_WIDTH, this.sort_icon_height + 3);
      else
        g.clearRect(width - (this.sort_icon_width + BUFFER_WIDTH) * 2 - 1, 3, (this.sort_icon_width + BUFFER_WIDTH) * 2, this.sort_icon_height + 3);
    }
    // Rightmost arrow slot. With width 100 and 16-pixel icons, x is 100 - 20 = 80.
    x = width - (this.sort_icon_width + BUFFER_WIDTH);

    // When not highlighted, only a sorted column shows an arrow, the active one for its direction.
    if (!this.hiliteColumnHeader_) {
      if (this.isSorted_)
      {
        if (this.isSortedAscending_)
          g.drawImage(this.sortOnAscIcon_.getImage(), x, BUFFER_HEIGHT, null, this);
        else
          g.drawImage(this.sortOnDescIcon_.getImage(), x, BUFFER_HEIGHT, null, this);
      }
    }
    else {
      // When highlighted, an unsorted column shows both arrows, descending on the right, while a
      // sorted column shows only the arrow for the opposite direction.
      if ((this.isSorted_ && this.isSortedAscending_) || (!this.isSorted_))
      {
        g.drawImage(this.sortDescIcon_.getImage(), x, BUFFER_HEIGHT, null, this);
        g.setColor(getBackground());
        g.draw3DRect(x, BUFFER_HEIGHT, this.sort_icon_width, this.sort_icon_height, true);
        g.setColor(getForeground());
        if (!this.isSorted_) {
          // Moves one slot left for the ascending arrow, for example from 80 to 60.
          x -= this.sort_icon_width + BUFFER_WIDTH;
        }
      }

      if ((this.isSorted_ && (!this.isSortedAscending_)) || (!this.isSorted_))
      {
        g.drawImage(this.sortAscIcon_.getImage(), x, BUFFER_HEIGHT, null, this);

        g.setColor(getBackground());
        g.draw3DRect(x, BUFFER_HEIGHT, this.sort_icon_width, this.sort_icon_height, true);
        g.setColor(getForeground());
      }
    }

    y = rowHeight + BUFFER_HEIGHT;

    if (this.showFilterHeader_)
    {
      // The filter row is a raised box inset 4 pixels on each side, with its text starting at x 8.
      x = 4;
      g.setColor(getBackground());
      g.draw3DRect(x, y, width - 8, rowHeight, true);

      x += 4;

      if (!this.isFilterSet_) {
        // This overwrites filterText_ only for display. The next renderer call reloads it from the
        // model.
        this.filterText_ = "<no filter>";
      }

      g.setColor(getForeground());

      // Keeps the filter text from running past the right edge of the box.
      g.clipRect(0, 0, width - 4, height);
      g.drawString(this.filterText_, x, y + rowHeight - 2 - fontMetrics.getDescent());

      g.setClip(oldClip);

      y += rowHeight + BUFFER_HEIGHT;
    }
    if (this.paintApplyBar_) {
      // The apply bar spans the full width, and it also leaves x at 0 for the icon below.
      x = 0;
      g.setColor(getBackground());
      g.fill3DRect(x, y, width - x, this.toggle_filter_button_height, true);
    }

    // The icon shows only for a set filter, with dirty taking priority over active and active over
    // inactive. Its centred x is offset by whatever x the earlier steps left: 0 after the apply
    // bar, 8 after the filter row alone, otherwise the arrow slot. Its y is half the icon height
    // below the current band.
    if ((this.filterText_ != null) && (this.isFilterSet_)) {
      int iconX;
      int iconY;
      if (this.filterDirty_) {
        iconX = width / 2 - this.filterDirtyIcon_.getIconWidth() / 2;
        iconY = this.filterDirtyIcon_.getIconHeight() / 2;
        g.drawImage(this.filterDirtyIcon_.getImage(), x + iconX, y + iconY, null, this);
      }
      else if (this.columnCurrentlyFiltering_) {
        iconX = width / 2 - this.filterOnIcon_.getIconWidth() / 2;
        iconY = this.filterOnIcon_.getIconHeight() / 2;
        g.drawImage(this.filterOnIcon_.getImage(), x + iconX, y + iconY, null, this);
      } else {
        iconX = width / 2 - this.filterOffIcon_.getIconWidth() / 2;
        iconY = this.filterOffIcon_.getIconHeight() / 2;
        g.drawImage(this.filterOffIcon_.getImage(), x + iconX, y + iconY, null, this);
      }
    }
  }

  protected static class AccessibleUilSFTableHeaderRenderer extends JComponent.AccessibleJComponent
  {
    private final UilSFTableHeaderRenderer owner;

    protected AccessibleUilSFTableHeaderRenderer(UilSFTableHeaderRenderer renderer)
    {
      // The qualified superclass call binds the inner AccessibleJComponent to this renderer
      // instance.
      renderer.super();
      this.owner = renderer;
    }

    public String getAccessibleDescription()
    {
      // The description is the same text as the name.
      return getAccessibleName();
    }

    public String getAccessibleName()
    {
      // An explicitly set name wins. Otherwise the name is built from the header state, for
      // example "Name, sorted ascending, Filter set".
      String name = this.accessibleName;
      if (name == null) {
        name = this.owner.headerTitle_;

        if (this.owner.isSorted_) {
          String sortedPrefix = name + ", sorted ";

          if (this.owner.isSortedAscending_)
            name = sortedPrefix + "ascending";
          else
            name = sortedPrefix + "descending";
        }
        if (this.owner.isFilterSet_) {
          name = name + ", Filter set";
        }
      }
      return name;
    }

    public AccessibleRole getAccessibleRole() {
      return AccessibleRole.COLUMN_HEADER;
    }
  }
}
