package com.syrerio.pfdk.uil.sftable;

import javax.swing.table.TableModel;

/**
 * A table model whose rows can be filtered and sorted. Columns are model indices; rows are the
 * rows shown, and getOriginalRowIndex maps one back to the row of the underlying data.
 */
public interface IUilSFTableModel extends TableModel
{
  public int getColumnCurrentlySorted();

  public boolean getCurrentlySortedAscending();

  /**
   * Column -1 restores the order of the underlying data.
   */
  public void sortByColumn(int column, boolean ascending);

  public IUilFilter getFilterForColumn(int column);

  /**
   * A null filter removes the column's filter and switches it off.
   */
  public void setFilterForColumn(IUilFilter filter, int column);

  public boolean isColumnFilterSet(int column);

  public boolean isColumnFilterActive(int column);

  /**
   * Applying a filter clears its dirty flag.
   */
  public void setColumnFilterActive(int column, boolean active);

  public String getFilterStringRepresentation(int column);

  public int getOriginalRowIndex(int row);

  public int getTotalRows();

  public int getCurrentlyDisplayedRows();
}
