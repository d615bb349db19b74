package com.syrerio.pfdk.uil.sftable;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Header motion listener. Does nothing unless column 0 uses a UilSFTableHeaderRenderer.
 */
final class UilSFTable$3 extends MouseMotionAdapter
{
  private final UilSFTable table;

  UilSFTable$3(UilSFTable table)
  {
    this.table = table;
  }

  public void mouseMoved(MouseEvent event) {
    JTableHeader header = this.table.getTableHeader();
    TableCellRenderer headerRenderer = header.getColumnModel().getColumn(0).getHeaderRenderer();

    if ((headerRenderer instanceof UilSFTableHeaderRenderer)) {
      int fontHeight = this.table.getFontMetrics(header.getFont()).getHeight();
      int bufferHeight = ((UilSFTableHeaderRenderer)headerRenderer).BUFFER_HEIGHT;

      // The top band, BUFFER_HEIGHT + font height + BUFFER_HEIGHT high, passes the point to
      // access$11. Anywhere lower passes -1 to access$10.
      if (event.getPoint().y < bufferHeight + fontHeight + bufferHeight)
        UilSFTable.access$11(this.table, event.getPoint());
      else
        UilSFTable.access$10(this.table, -1);
    }
  }
}
