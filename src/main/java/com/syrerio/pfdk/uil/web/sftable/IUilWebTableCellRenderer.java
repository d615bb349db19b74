package com.syrerio.pfdk.uil.web.sftable;

import com.syrerio.pfdk.uil.web.IUilServletContext;

import javax.swing.table.TableCellRenderer;

/**
 * Use this interface for an object that may be called upon during rendering to create an HTML representation
 * of a value which is to be displayed in a cell.
 * 
 */
public interface IUilWebTableCellRenderer extends TableCellRenderer {
	/** @HTMLdoclet-omit */ final static String COPYRIGHT
		= "\n\n" +
		  "Licensed Materials - Property of IBM\n" + 
		  "5698-TKS\n" +
		  "(C) Copyright IBM Corp. 2000. All rights reserved.\n" +
		  "\n" +
		  "US Government Users Restricted Rights - Use, duplication, or\n" +
		  "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
		  "\n";

	/**
	 * Return a String containing an HTML rendition of the cell at the given location.
	 * 
	 * @param table The desired UilWebSFTable.
	 * @param context The desired IUilServletContext.
	 * @param value The value to be displayed.
	 * @param isSelected Indicator whether this cell is selected.
	 * @param row The cell's row.
	 * @param column The cell's column.
	 * @return A String containing an HTML rendition of the cell at the given location.
	 */
	public abstract String getWebTableCellRendererString(UilWebSFTable table, IUilServletContext context, Object value, boolean isSelected, int row, int column);
}
