/*
 * Reports that the user rows firstRow to lastRow, both included, of a UilSFSelectionTable became
 * checked or unchecked. The source table, the row bounds and the new state are set in the
 * constructor and only read afterwards.
 */
package com.syrerio.pfdk.uil.sfselectiontable;

import java.util.EventObject;

/**
 * Tells that the user rows firstRow to lastRow, both included, were checked or unchecked.
 */
public class UilSFSelectionTableSelectionEvent extends EventObject
{

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private int firstRow_;
	private int lastRow_;
	private boolean selected_;

	/**
	 * The row bounds are stored as given. EventObject's constructor throws
	 * IllegalArgumentException for a null source.
	 */
	public UilSFSelectionTableSelectionEvent( UilSFSelectionTable source_, int firstRow_, int lastRow_, boolean selected_ )
	{
	
	    super( source_ );
	
	    this.firstRow_ = firstRow_;
	    this.lastRow_ = lastRow_;
	    this.selected_ = selected_;
	
	} // end of UilSFSelectionTableSelectionEvent

	public int getFirstRow(){ return firstRow_; }
	public int getLastRow(){ return lastRow_; }
	public boolean getSelected(){ return selected_; }

	public String toString()
	{
	    // Calls the source table's own toString, followed by the row range and the selected state.
	    return "UilSFSelectionTableSelectionEvent [source=" + getSource().toString() +
			       ", firstRow=" + getFirstRow() +
			       ", lastRow=" + getLastRow() +
			       ", selected=" + getSelected() + "]";
	} // end of toString

} // end of UilSFSelectionTableSelectionEvent
