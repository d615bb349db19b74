/*
 * Wraps a TableModel as a view that shows only the rows passing every active column filter,
 * optionally ordered by one column, and passes cell reads, writes and editability through to the
 * underlying row. rows_ holds the underlying index of each shown row. applyFiltersAndSort rebuilds
 * it whenever a filter, a filter's active state, the sort or the underlying model changes, and
 * each such change then fires a table event. filters_ maps columns to filters, while
 * activeColumns_ holds the columns whose filters are applied; a column is only added there while
 * it has a filter.
 */
package com.syrerio.pfdk.uil.sftable;

import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows the rows of any TableModel that pass its active filters, in the order of the sorted
 * column. Values that are Comparable among their own class sort by compareTo (so Booleans put
 * false first), others by their text collated for the preferences' locale; the sort is stable,
 * and a change in the underlying model filters and sorts again.
 */
public class UilSFTableModel extends AbstractTableModel
  implements IUilSFTableModel, TableModelListener
{
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5698-TKS\n(C) Copyright Acme Software 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  private TableModel model_;
  private Collator collator_;
  private Hashtable filters_ = new Hashtable();
  private HashSet activeColumns_ = new HashSet();
  /**
   * Negative means unsorted, so rows stay in underlying order; otherwise this is the column
   * compared when rows_ is rebuilt.
   */
  private int sortedColumn_ = -1;
  private boolean sortedAscending_ = true;
  /**
   * The underlying row of each row shown.
   */
  private Integer[] rows_ = new Integer[0];

  public UilSFTableModel(TableModel model, IntlPreferences intlPreferences)
  {
    this.model_ = model;
    // A null preferences object falls back to the default preferences' locale for collating text.
    this.collator_ = Collator.getInstance(((intlPreferences == null) ? IntlPreferencesImpl.getDefault() : intlPreferences).getLocale());
    // Listening before the first build lets later model changes rebuild rows_; the first build
    // fires nothing, since nobody can listen to this model yet.
    model.addTableModelListener(this);
    applyFiltersAndSort();
  }

  public int getRowCount()
  {
    return this.rows_.length;
  }

  public int getColumnCount()
  {
    return this.model_.getColumnCount();
  }

  public String getColumnName(int column)
  {
    return this.model_.getColumnName(column);
  }

  public Class getColumnClass(int column)
  {
    return this.model_.getColumnClass(column);
  }

  public boolean isCellEditable(int row, int column)
  {
    return this.model_.isCellEditable(getOriginalRowIndex(row), column);
  }

  public Object getValueAt(int row, int column)
  {
    return this.model_.getValueAt(getOriginalRowIndex(row), column);
  }

  public void setValueAt(Object value, int row, int column)
  {
    this.model_.setValueAt(value, getOriginalRowIndex(row), column);
  }

  public int getOriginalRowIndex(int row)
  {
    // A shown row outside 0..getRowCount()-1 throws ArrayIndexOutOfBoundsException.
    return this.rows_[row].intValue();
  }

  public int getTotalRows()
  {
    return this.model_.getRowCount();
  }

  public int getCurrentlyDisplayedRows()
  {
    return this.rows_.length;
  }

  public int getColumnCurrentlySorted()
  {
    return this.sortedColumn_;
  }

  public boolean getCurrentlySortedAscending()
  {
    return this.sortedAscending_;
  }

  public void sortByColumn(int column, boolean ascending)
  {
    this.sortedColumn_ = column;
    this.sortedAscending_ = ascending;
    applyFiltersAndSort();
    fireTableDataChanged();
  }

  public IUilFilter getFilterForColumn(int column)
  {
    return (IUilFilter)this.filters_.get(new Integer(column));
  }

  public void setFilterForColumn(IUilFilter filter, int column)
  {
    if (filter == null) {
      this.filters_.remove(new Integer(column));
    } else {
      this.filters_.put(new Integer(column), filter);
    }
    // Keeps the column's active state only while a filter remains: removing the filter deactivates
    // it, and a new filter on an inactive column stays inactive until
    // setColumnFilterActive(column, true).
    setColumnFilterActive(column, isColumnFilterActive(column));
  }

  public boolean isColumnFilterSet(int column)
  {
    return getFilterForColumn(column) != null;
  }

  public boolean isColumnFilterActive(int column)
  {
    return this.activeColumns_.contains(new Integer(column));
  }

  public void setColumnFilterActive(int column, boolean active)
  {
    // Activating a column that has no filter is ignored, so every member of activeColumns_ has a
    // filter for applyFiltersAndSort to use.
    if (active && isColumnFilterSet(column)) {
      this.activeColumns_.add(new Integer(column));
    } else {
      this.activeColumns_.remove(new Integer(column));
    }
    applyFiltersAndSort();
    fireTableDataChanged();
  }

  public String getFilterStringRepresentation(int column)
  {
    IUilFilter filter = getFilterForColumn(column);
    return (filter == null) ? null : filter.getStringRepresentation();
  }

  public void tableChanged(TableModelEvent event)
  {
    // Rebuilt before firing so listeners reading through this model already see the new row
    // mapping; a HEADER_ROW event means the columns may have changed.
    applyFiltersAndSort();
    if (event.getFirstRow() == TableModelEvent.HEADER_ROW) {
      fireTableStructureChanged();
    } else {
      fireTableDataChanged();
    }
  }

  private void applyFiltersAndSort()
  {
    Integer[] columns = (Integer[])this.activeColumns_.toArray(new Integer[0]);
    Integer[] rows = new Integer[this.model_.getRowCount()];
    int shown = 0;

    for (int c = 0; c < columns.length; c++) {
      getFilterForColumn(columns[c].intValue()).setDirty(false);
    }
    for (int row = 0; row < rows.length; row++) {
      boolean passes = true;
      // A row is kept only if every active filter passes its cell in that filter's column; the
      // loop stops at the first failure, so with filters on columns 0 and 2 a row failing column 0
      // never has column 2 asked.
      for (int c = 0; passes && c < columns.length; c++) {
        passes = getFilterForColumn(columns[c].intValue()).passes(this.model_.getValueAt(row, columns[c].intValue()));
      }
      if (passes) {
        rows[shown++] = new Integer(row);
      }
    }
    // Trims to the kept rows; with no active filters every row is kept in model order.
    rows = Arrays.copyOf(rows, shown);

    if (this.sortedColumn_ >= 0) {
      // Arrays.sort on objects is stable, so equal values keep the underlying order.
      Arrays.sort(rows, new Comparator() {
        public int compare(Object row1, Object row2) {
          int result = compareValues(model_.getValueAt(((Integer)row1).intValue(), sortedColumn_),
                                     model_.getValueAt(((Integer)row2).intValue(), sortedColumn_));
          // Negating leaves ties at zero, so equal values keep underlying order in both
          // directions.
          return sortedAscending_ ? result : -result;
        }
      });
    }
    this.rows_ = rows;
  }

  /**
   * Nulls come first.
   */
  private int compareValues(Object value1, Object value2)
  {
    if ((value1 == null) || (value2 == null)) {
      // Maps null to 0 and a value to 1, so null against a value gives -1 and two nulls tie.
      return ((value1 == null) ? 0 : 1) - ((value2 == null) ? 0 : 1);
    }
    // Integer 10 against Integer 9 is positive by compareTo, but Integer 10 against Long 9 falls
    // through to text, where "10" collates before "9".
    if ((value1 instanceof Comparable) && (value1.getClass() == value2.getClass())) {
      return ((Comparable)value1).compareTo(value2);
    }
    return this.collator_.compare(value1.toString(), value2.toString());
  }
}
