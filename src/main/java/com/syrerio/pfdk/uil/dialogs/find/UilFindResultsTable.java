/*
 * Builds the results area of the find dialog from an IUilFindResultsModel, choosing once, at
 * construction, between a plain UilSFTable and a UilSFSelectionTable by the model's
 * isFindResultSelectable(). The chosen table is wrapped in a scroll pane inside a titled panel
 * whose preferred width follows the summed column widths. Only the table for the chosen branch is
 * created, so only the accessors for that kind have a table to work on.
 */
package com.syrerio.pfdk.uil.dialogs.find;

import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.pfdk.uil.UilRAS;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTable;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTableModel;
import com.syrerio.pfdk.uil.sftable.IUilSFTableModel;
import com.syrerio.pfdk.uil.sftable.UilSFTable;
import com.syrerio.pfdk.uil.util.UilTitledPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * UilFindResultsTable represents the file spaces for a table to be presented in
 * the find results. A SFSelection column may be provided to allow results selection.
 */
public class UilFindResultsTable {
	public final static boolean DO_RAS = UilRAS.getDoRAS();

	public final static String COPYRIGHT =
	    "\n\nLicensed Materials - Property of Example Vendor" +
	    "\n5698-TKS" +
	    "\n(C) Copyright Example Vendor 2000. All rights reserved.\n" +
	    "\nUS Government Users Restricted Rights - Use, duplication, or" +
	    "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private static final String CLASS_NAME = "UilFindResultsTable";
	private static final String RASctor = "UilFindResultsTable(model, heading)";

	private IntlPreferences intlPrefs_;

	/**
	 * Fixed at construction; says which of the two table fields below is set.
	 */
	private boolean isSelectable_ = false;

	private JScrollPane tablePane_ = null;

	private UilSFTable sfTable_ = null;

	private UilSFSelectionTable sfSelectionTable_ = null;

	private UilTitledPanel tablePanel_ = null;

/**
 * A null prefs falls back to the default international preferences.
 */
public UilFindResultsTable(IntlPreferences prefs, IUilFindResultsModel model, String heading) {

	if (DO_RAS && UilRAS.isTraceLogging()) {
		UilRAS.entryPublic(CLASS_NAME, RASctor);
	}

	intlPrefs_ = (prefs == null) ? IntlPreferencesImpl.getDefault() : prefs;

	TableColumn col = null;
	TableColumnModel colModel = null;
	int totalWidth = 0;
	double factor = 0.0;

	sfTable_ = null;
	sfSelectionTable_ = null;

	// This single call decides which table kind is built; the other table field stays null.
	isSelectable_ = model.isFindResultSelectable();

	if (!isSelectable_) {
		sfTable_ = new UilSFTable( intlPrefs_);

		// With auto-resize off, columns keep their set widths and the scroll pane scrolls sideways
		// instead of squeezing them.
		sfTable_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// The model is set before the column model is read, so the loop below sees the model's
		// columns.
		setFindResultsSFTableModel(model.getFindResultsSFTableModel());

		tablePane_ = new JScrollPane(sfTable_);

		colModel = sfTable_.getColumnModel();

		for (int i = 0; i < colModel.getColumnCount(); i++) {
			col = colModel.getColumn(i);

			factor = model.getColumnWidthFactor(i);

			// Widths are scaled and then truncated by the cast: a 101-pixel column with factor 1.5
			// becomes 151.5, stored as 151.
			col.setPreferredWidth((int) (col.getPreferredWidth() * factor));
		}
	}
	else {
		// Selectable results get no width scaling; their columns keep the widths the table
		// assigns.
		sfSelectionTable_ = new UilSFSelectionTable( intlPrefs_);

		setFindResultsSFSelectionTableModel(model.getFindResultsSFSelectionTableModel());

		sfSelectionTable_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		tablePane_ = new JScrollPane(sfSelectionTable_);

		colModel = sfSelectionTable_.getColumnModel();
	}

	JPanel tablePanel = new JPanel(new BorderLayout());
	// A 10-pixel top gap separates the table from the panel heading.
	tablePanel.setBorder(new EmptyBorder(10, 0, 0, 0));
	tablePanel.add(tablePane_, BorderLayout.CENTER);

	tablePanel_ = new UilTitledPanel(heading);
	tablePanel_.setLayout(new BorderLayout());
	tablePanel_.add(tablePanel, BorderLayout.CENTER);

	// The sum uses the widths after any scaling; for scaled widths 150 and 80 it is 230, so the
	// panel asks for 280 pixels including the 50-pixel allowance below.
	for (int i = 0; i < colModel.getColumnCount(); i++) {
		totalWidth = totalWidth + colModel.getColumn(i).getPreferredWidth();
	}

	// Only the width is changed; the panel's own preferred height is kept.
	tablePanel_.setPreferredSize(new Dimension(totalWidth + 50,
		tablePanel_.getPreferredSize().height));

	if (DO_RAS && UilRAS.isTraceLogging()) {
		UilRAS.exitPublic(CLASS_NAME, RASctor);
	}
}

public UilFindResultsTable(IUilFindResultsModel model, String heading) {

	this(null, model, heading);
}

/**
 * Set only when the results are selectable.
 */
public UilSFSelectionTable getFindResultsSFSelectionTable() {

	return sfSelectionTable_;
}

/**
 * Uses the selection table, which exists only when isResultSelectable() is true.
 */
public IUilSFTableModel getFindResultsSFSelectionTableModel() {

	return sfSelectionTable_.getUilSFTableModel();
}

public UilSFTable getFindResultsSFTable() {

	return sfTable_;
}

/**
 * Uses the plain table, which exists only when isResultSelectable() is false.
 */
public TableModel getFindResultsSFTableModel() {

	return sfTable_.getModel();
}

public UilTitledPanel getFindResultsTablePanel() {

	return tablePanel_;
}

public boolean isResultSelectable() {

	return isSelectable_;
}

/**
 * Needs the selection table to exist, so it applies only to selectable results.
 */
public void setFindResultsSFSelectionTableModel(UilSFSelectionTableModel model) {

	sfSelectionTable_.setModel(model);
}

/**
 * Needs the plain table to exist, so it applies only to non-selectable results.
 */
public void setFindResultsSFTableModel(IUilSFTableModel model) {

	sfTable_.setModel(model);
}
}
