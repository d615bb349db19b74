/*
 * Carries the row and column of a UilSFSelectionTable's new focus cell to cell-focus listeners.
 * The table builds a separate event for each listener every time setFocusRow or setFocusColumn
 * runs.
 */
package com.syrerio.pfdk.uil.sfselectiontable;

import java.util.EventObject;

public class UilSFSelectionTableCellFocusEvent extends EventObject
{

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Holds the row and column exactly as the table passed them, copied from its focus fields with
	 * no range check.
	 */
	private int row_;
	private int column_;

	public UilSFSelectionTableCellFocusEvent( UilSFSelectionTable source_, int row_, int column_ )
	{
	
	    super( source_ );
	
	    this.row_ = row_;
	    this.column_ = column_;
	
	} // end of UilSFSelectionTableCellFocusEvent

	public int getColumn(){ return column_; }
	public int getRow(){ return row_; }

	/**
	 * These setters change only this event object and never move the table's focus cell.
	 */
	public void setColumn( int column_ ){ this.column_ = column_; }
	public void setRow( int row_ ){ this.row_ = row_; }

	public String toString()
	{
	    return "UilSFSelectionTableCellFocusEvent [source=" + getSource().toString() +
			       ", row=" + getRow() +
			       ", column=" + getColumn() + "]";
	} // end of toString

} // end of UilSFSelectionTableCellFocusEvent
