package com.syrerio.pfdk.uil.util;

import com.syrerio.pfdk.uil.sftable.IUilFilter;
import com.syrerio.pfdk.uil.sftable.UilSFTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * class UilTableColumnState
 *
 * an data type that captures the state of a table in regards to about
 * columns: column size, order, filters, sort settings
 *
 */

public class UilTableColumnState implements Serializable
{
	//** Instance Fields

	/**
	 * the number of columns in the table
	 */
	private int columnCount_ = 0;

	/**
	 * margins around the columns in the table
	 */
	private int columnMargin_ = 0;

	/**
	 * method of resizing columns to make the total 
	 * column width equal the view (table) width
	 */
	private int autoResizeMode_ = 0;

	/**
	 * table column index, maintains the column order
	 */
	private int[] columnModelIndex_ = new int[0];

	/**
	 * maximum width for the table columns
	 */
	private int[] maxWidth_ = new int[0];

	/**
	 * minimum width for the table columns
	 */
	private int[] minWidth_ = new int[0];

	/**
	 * preferred width of each table column
	 */
	private int[] prefWidth_ = new int[0];

	/**
	 * current width of each table column
	 */
	private int[] columnWidth_ = new int[0];

	/**
	 * whether each table column is resizable
	 */
	private boolean[] columnResizable_ = new boolean[0];

	/**
	 * current filter for each table column
	 */
	private IUilFilter[] filters_ = null;

	/**
	 * whether each table column's filter is switched on
	 */
	private boolean[] filtersActive_ = null;

	/**
	 * index of the column that is being sorted,
	 * -1 if no column is sorted
	 */
	private int columnSorted_ = -1;

	/**
	 * true if the sorted column is sorted ascending
	 */
	private boolean columnSortedAscending_ = true;

	public static final String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of IBM\n" +
		"5698-TKS\n" +
		"(C) Copyright IBM Corp. 2000. All rights reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	//** Instance Methods

	/**
	 * creates a column state instance
	 */
	public UilTableColumnState()
	{
		super();

	} // end constructor()


	/**
	 * creates a column state object from an SFTale,
	 * including the currently set filter states
	 * @param pTable to read column state from
	 * @param pIncludeFilter true if the filter state should be saved
	 */
	public UilTableColumnState(UilSFTable pTable, boolean pIncludeFilter)
	{
		super();

		// This must run before saveSFTableState, which sizes the filter array from the
		// columnCount_ set here.
		saveJTableState(pTable);
		saveSFTableState(pTable, pIncludeFilter);

	} // end constructor()


	/**
	 * creates a column state object from an JTable, does not include filter state
	 * @param pTable to read column state from
	 */
	public UilTableColumnState(JTable pTable)
	{
		super();

		saveJTableState(pTable);

		// A plain JTable call still records the sort settings of a UilSFTable, but never its
		// filters.
		if (pTable instanceof UilSFTable)
		{
			saveSFTableState((UilSFTable)pTable, false);
		}

	} // end constructor()


	/**
	 * apply the saved column state to the table, for a UilSFTable the saved
	 * filter and sort settings are restored as well
	 * @param pTable the JTable the state is to be applied to.
	 */
	public void applyTo(JTable pTable)
	{
		// State is applied only when the column count matches, because every saved array is
		// indexed by view position up to columnCount_. On any mismatch nothing changes. A state
		// built with the no-argument constructor therefore fits only a table with zero columns.
		if (this.columnCount_ == pTable.getColumnCount())
		{
			// Column order is restored before the widths. The width arrays were saved by view
			// position, so each width lands on the same model column only after the reorder.
			restoreJTableState(pTable);

			if (pTable instanceof UilSFTable)
			{
				restoreSFTableState((UilSFTable)pTable);
			}
		}
	} // end applyTo()


	//** Private Instance Methods


	/**
	 * converts the supplied UilTableColumnState to a byte array
	 */
	protected static byte[] columnStateToByteArray(UilTableColumnState pState)
	{

		byte[] byteArray = null;
		ByteArrayOutputStream bos = null;
		ObjectOutputStream oos = null;

		try
		{
			// writeObject serializes the filters as well, so a filter that is not Serializable
			// makes the write fail.
			bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);

			// write the state into the data stream
			oos.writeObject(pState);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The bytes written so far can't be read back as a state.
			return null;
		}
		finally
		{
			if (null != oos)
			{
				try  { oos.flush(); } catch (IOException io) {}
				try  { oos.close(); } catch (IOException io) {}
				try  { bos.flush(); } catch (IOException io) {}
				// The bytes are read only after the object stream is flushed and closed, so any
				// block data it buffered reaches bos.
				try  { byteArray = bos.toByteArray(); bos.close(); } catch (IOException io) {}
			}
		}

		// This is null when the object stream could not be created or the state not written.
		return byteArray;		

	} // end columnStateToByteArray()


	/**
	 * converts the supplied byte array to a column state instance, returns null
	 * if couldn't convert successfully.  BIG WARNING:  This method should only be
	 * called on data created using UilTableColumnState.toByteArray()
	 * @param pByteArray to convert to a UilTableColumnState instance
	 */
	public static UilTableColumnState fromByteArray(byte[] pByteArray)
	{
		ObjectInputStream ois = null;
		UilTableColumnState newState = null;

		try
		{
			// A null array, unreadable data or an object of another class all end here, and null
			// is returned.
			ois = new ObjectInputStream(new ByteArrayInputStream(pByteArray));
			newState = (UilTableColumnState) ois.readObject();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// close the ObjectInputStream
			if (null != ois)
			{
				try  { ois.close(); } catch (IOException io) {}
			}
		}

		return newState;

	} // end fromByteArray()


	/**
	 * restores the state of the supplied JTable
	 */
	private void restoreJTableState(JTable pTable)
	{
		// get the column model
		TableColumnModel jtcm = pTable.getColumnModel();


		// set column margin
		jtcm.setColumnMargin(this.columnMargin_);

		// get the table header
		pTable.getTableHeader().getColumnModel();


		// set auto resize mode
		pTable.setAutoResizeMode(this.autoResizeMode_);

		// set the column order -- uses model index instead of view index
		// because the user might have rearranged the columns in the view
		for (int i = 0; i < (this.columnCount_-1); i++) 
		{
			// Columns 0..i-1 already match the saved order, so only later view positions are
			// searched. The last column needs no pass, since it is in place once the others are.
			int modelIndex = this.columnModelIndex_[i];

			if (modelIndex != jtcm.getColumn(i).getModelIndex())
			{
				for (int v = i + 1; v < this.columnCount_; v++) 
				{
					if (modelIndex == jtcm.getColumn(v).getModelIndex())
					{
						// move to current view index i
						// because already arranged 0 to i
						pTable.moveColumn(v, i);
						break;
					}
				}
			}
		}

		// restore column size
		for (int i = 0; i < this.columnCount_; i++ ) 
		{
			// restore column size
			TableColumn col = jtcm.getColumn(i);

			// set the max width
			col.setMaxWidth(maxWidth_[i]);

			// set the min width
			col.setMinWidth(minWidth_[i]);

			// set the preferred width
			col.setPreferredWidth(prefWidth_[i]);

			// set the column view width
			col.setWidth(columnWidth_[i]);

			// set whether or not the column is resizable
			col.setResizable(columnResizable_[i]);

		}

	} // end restoreJTableState


	/**
	 * restores the state of the supplied SFTable including filter and
	 * sort settings
	 * @param pTable to use for restoring column state
	 */
	private void restoreSFTableState(UilSFTable pTable)
	{
		// restore the filter of each column -- ignores cloning errors
		if (null != this.filters_ && this.filters_.length == this.columnCount_)
		{
			// Each saved filter is cloned, so the table and this state never share an instance and
			// the state can be applied again. A null entry makes clone() throw, and that column's
			// filter is left unchanged. Every other filter is switched on or off as it was saved.
			for (int i = 0; i < this.columnCount_; i++)
			{
				try
				{
					IUilFilter f = (IUilFilter) this.filters_[i].clone();

					if (null != f)
					{
						pTable.setFilterForColumn(f, i);
						pTable.setColumnFilterActive(i, this.filtersActive_[i]);
					}
				}
				catch (Exception e)
				{
				}
			}
		}

		// restore the sort settings
		pTable.sortByColumn(this.columnSorted_, this.columnSortedAscending_);

	} // end restoreSFTableState()


	/**
	 * gets the current state of the supplied JTable
	 */
	private void saveJTableState(JTable pTable)
	{
		// set up the column model
		TableColumnModel jtcm = pTable.getColumnModel();

		// get the table header
		pTable.getTableHeader().getColumnModel();

		// get column count -- used for storing column status and as index for sorted column
		this.columnCount_ = pTable.getColumnCount();

		// get auto resize mode
		this.autoResizeMode_ = pTable.getAutoResizeMode();

		// get column margin
		this.columnMargin_ = jtcm.getColumnMargin();

		// get the columns's max width
		this.maxWidth_ = new int[this.columnCount_];

		// get the columns's min width
		this.minWidth_ = new int[this.columnCount_];

		// get the columns's preferred width
		this.prefWidth_ = new int[this.columnCount_];

		// get the columns's view width
		this.columnWidth_ = new int[this.columnCount_];

		// get the columns's model index
		this.columnModelIndex_ = new int[this.columnCount_];

		this.columnResizable_ = new boolean[this.columnCount_];

		// for each column b/c can set only individual column width's not total
		for (int i = 0; i < this.columnCount_; i++) 
		{
			TableColumn col = jtcm.getColumn(i);

			// get the max width
			this.maxWidth_[i] = col.getMaxWidth();

			// get the min width
			this.minWidth_[i] = col.getMinWidth();

			// get the preferred width
			this.prefWidth_[i] = col.getPreferredWidth();

			// get the column view width
			this.columnWidth_[i] = col.getWidth();

			// get whether or not the column is resizable
			this.columnResizable_[i] = col.getResizable();

			// get the column model index
			this.columnModelIndex_[i] = col.getModelIndex();
		}

	} // end saveJTableState()


	/**
	 * gets the current state of the supplied SFTable including filter information
	 * and the sort settings
	 * @param pTable to get state from
	 */
	private void saveSFTableState(UilSFTable pTable, boolean pGetFilters)
	{
		if (pGetFilters)
		{
			// set up storage for filters -- initially null
			this.filters_ = new IUilFilter[this.columnCount_];
			this.filtersActive_ = new boolean[this.columnCount_];

			for (int i = 0; i < this.columnCount_; i++)
			{
				// get the filter set on each column -- ignores cloning errors
				try
				{
					// If no filter is set on a column, clone() throws here and the entry stays
					// null.
					this.filters_[i] = (IUilFilter) pTable.getFilterForColumn(i).clone();
					this.filtersActive_[i] = pTable.isColumnFilterActive(i);
				}
				catch (Exception e)
				{
					this.filters_[i] = null;
				}

			} // end for		
		}
		else
		{
			// With no saved filters, restoreSFTableState skips the filters but still restores the
			// sort.
			this.filters_ = null;
		}

		// get sort information
		this.columnSorted_ = pTable.getColumnCurrentlySorted();

		// is the column sorted ascending
		this.columnSortedAscending_ = pTable.getCurrentlySortedAscending();

	} // end saveSFTableState()


	//** Static Instance Methods


	/**
	 * create a byte array from the UilSFTable's state, includes capture of
	 * filter information if pGetFilters is true, null if conversion fails
	 * @param pTable to use for creating state 
	 */
	public static byte[] toByteArray(UilSFTable pTable, boolean pGetFilters)
	{
		UilTableColumnState state = null;
		byte[] returnValue = null;

		// make a column state out of the table
		try
		{  
			// Any failure while reading the table or serializing is swallowed, and null is
			// returned.
			state = new UilTableColumnState(pTable, pGetFilters);			
			returnValue = columnStateToByteArray(state);
		}
		catch (Exception e)
		{
		}

		return returnValue;

	} // end toByteArray()


	/**
	 * create a byte array from the JTable's state, null if conversion fails
	 * @param pTable to use for creating state 
	 */
	public static byte[] toByteArray(JTable pTable)
	{
		UilTableColumnState state = null;
		byte[] returnValue = null;

		// make a column state out of the table
		try
		{  
			state = new UilTableColumnState(pTable);			
			returnValue = columnStateToByteArray(state);
		}
		catch (Exception e)
		{
		}

		return returnValue;

	} // end toByteArray()

} // endclass UilTableColumnState

// eof
