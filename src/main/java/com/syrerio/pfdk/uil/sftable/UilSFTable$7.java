package com.syrerio.pfdk.uil.sftable;

import java.awt.Dimension;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

final class UilSFTable$7 extends JMenu
{
  private final UilSFTable table;

  UilSFTable$7(UilSFTable table)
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

      // The popup opens right of the menu. If it would pass the screen's right edge, it opens its
      // own width to the left instead.
      menuX = getWidth();
      Dimension popupSize = popupMenu.getPreferredSize();
      if (getLocationOnScreen().x + menuX + popupSize.width > getToolkit().getScreenSize().getWidth())
        menuX = -popupSize.width;
      // Item indices assume the popup's fixed layout. Item 2 is enabled only while filters are
      // set, and item 4 only while a column is sorted.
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
