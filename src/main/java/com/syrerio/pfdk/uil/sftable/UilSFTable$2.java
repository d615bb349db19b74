package com.syrerio.pfdk.uil.sftable;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Header mouse listener. A single left click acts on the header band under the pointer (toggle
 * bar, sort icons or filter text), chosen by y. A right click opens the column context menu.
 */
final class UilSFTable$2 extends MouseAdapter
{
  private final UilSFTable table;

  UilSFTable$2(UilSFTable table)
  {
    this.table = table;
  }

  public void mouseClicked(MouseEvent event)
  {
    TableColumnModel columnModel = this.table.getColumnModel();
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

      // A click right of the last column gives view and model index -1 and is ignored.
      if ((event.getClickCount() == 1) && (modelColumn != -1))
      {
        columnModel.getColumn(viewColumn);
        JTableHeader header = this.table.getTableHeader();
        // All band sizes come from column 0's renderer. If that is not a UilSFTableHeaderRenderer
        // every size stays 0.
        TableCellRenderer headerRenderer = header.getColumnModel().getColumn(0).getHeaderRenderer();

        if ((headerRenderer instanceof UilSFTableHeaderRenderer)) {
          sortIconWidth = ((UilSFTableHeaderRenderer)headerRenderer).sort_icon_width;
          sortIconHeight = ((UilSFTableHeaderRenderer)headerRenderer).sort_icon_height;
          fontHeight = this.table.getFontMetrics(header.getFont()).getHeight();
          bufferWidth = ((UilSFTableHeaderRenderer)headerRenderer).BUFFER_WIDTH;
          bufferHeight = ((UilSFTableHeaderRenderer)headerRenderer).BUFFER_HEIGHT;
          toggleButtonHeight = ((UilSFTableHeaderRenderer)headerRenderer).toggle_filter_button_height;
        }

        int columnLeft = 0;

        // Adds the widths of the preceding columns plus one pixel each. For example, widths 100
        // and 80 put column 2's left edge at 182.
        for (int col = 0; col < viewColumn; col++) {
          columnLeft += columnModel.getColumn(col).getWidth() + 1;
        }

        int columnRight = columnLeft + columnModel.getColumn(viewColumn).getWidth();
        int headerHeight = header.getHeaderRect(viewColumn).height;

        columnModel.getColumn(viewColumn).getWidth();
        int totalHeight = headerHeight;

        // Vertical bands of the header: sort icons, filter text, toggle-filter bar
        int sortTop = bufferHeight;
        int sortBottom = sortTop + sortIconHeight;
        int filterTop = sortTop + fontHeight + bufferHeight;
        int filterBottom = filterTop + fontHeight + bufferHeight;
        // With no filters set, the toggle band starts at the header's bottom, so no y inside the
        // header reaches it.
        int toggleTop = totalHeight;

        if (this.table.areAnyFiltersSet()) {
          toggleTop = totalHeight - toggleButtonHeight;
        }

        int x = event.getX();
        int y = event.getY();
        if ((y >= toggleTop))
        {
          this.table.toggleFilterForColumn(modelColumn);
        }
        else if (y >= sortTop & y <= sortBottom)
        {
          // The sort icons sit at the right edge. With right edge 200 and icon width 10, the first
          // icon spans 172..182 and the second 186..196.
          int iconLeft = columnRight - (sortIconWidth * 2 + bufferWidth * 2);
          if (x >= iconLeft) {
            if (x >= iconLeft & x <= iconLeft + sortIconWidth) {
              this.table.sortByColumn(modelColumn, true);
            }

            iconLeft += sortIconWidth + bufferWidth;
            // The second icon passes true only while some column is sorted descending, and false
            // otherwise.
            if (x >= iconLeft & x <= iconLeft + sortIconWidth)
              this.table.sortByColumn(modelColumn, (this.table.getColumnCurrentlySorted() > -1) && (!this.table.getCurrentlySortedAscending()));
          }
        }
        else
        {
          int showFilter = 0;
          if (this.table.showFilterHeader_) {
            showFilter = 1;
          }
          int belowTop = 0;
          if (y >= filterTop) {
            belowTop = 1;
          }
          int aboveBottom = 0;
          if (y <= filterBottom) {
            aboveBottom = 1;
          }
          // Filter editing needs the filter header shown and y inside the filter band.
          if ((showFilter & belowTop & aboveBottom) != 0)
            this.table.editFilterForColumn(modelColumn);
        }
      }
    }
    else if (SwingUtilities.isRightMouseButton(event))
    {
      // Stores the view index, not the model index used for left clicks.
      this.table.contextColumn_ = viewColumn;
      this.table.contextPoint_ = event.getPoint();
      this.table.contextMenu_.doClick();
    }
  }

  public void mouseEntered(MouseEvent event)
  {
    this.table.cursorInTableHeader_ = true;
  }

  public void mouseExited(MouseEvent event) {
    this.table.cursorInTableHeader_ = false;
    UilSFTable.access$10(this.table, -1);
  }

  public void mousePressed(MouseEvent event) {
    // mouseReleased reads this point, so it must be set before any release.
    this.table.initialClickPoint_ = event.getPoint();

    if (this.table.isEditing()) {
      this.table.getCellEditor().stopCellEditing();
    }
    this.table.requestFocus();
  }

  public void mouseReleased(MouseEvent event) {
    int tolerance = 2;

    Point releasePoint = event.getPoint();

    // Treat a small drag as a click
    if ((!this.table.initialClickPoint_.equals(releasePoint)) && (Math.abs(this.table.initialClickPoint_.getX() - releasePoint.getX()) <= tolerance) && (Math.abs(this.table.initialClickPoint_.getY() - releasePoint.getY()) <= tolerance)) {
      mouseClicked(event);
    }
  }
}
