package com.syrerio.pfdk.uil.sftable;

import java.awt.Dimension;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

final class UilSFTable$8 extends JMenu
{
  private final UilSFTable table;

  UilSFTable$8(UilSFTable table)
  {
    this.table = table;
  }

  /**
   * Always reports showing, so placement and popup display proceed even when this menu is not on
   * screen.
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
      // Shifts the table's shared contextPoint_ left by the popup width when the popup would cross
      // the screen's right edge.
      if (getLocationOnScreen().x + this.table.contextPoint_.x + popupSize.width > getToolkit().getScreenSize().getWidth())
      {
        this.table.contextPoint_.x -= popupSize.width;
      }
      getItem(0).setSelected(this.table.showFilterHeader_);
      // Items 3, 6 and 7 refer to contextColumn_. Item 6 is disabled when that column is already
      // sorted ascending, and item 7 when it is sorted descending.
      getItem(3).setSelected(this.table.isColumnFilterActive(this.table.contextColumn_));
      getItem(3).setEnabled(this.table.isColumnFilterSet(this.table.contextColumn_));
      getItem(4).setEnabled(this.table.areAnyFiltersSet());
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
