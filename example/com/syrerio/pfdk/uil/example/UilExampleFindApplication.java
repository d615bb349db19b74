/*
 * Serves as find application, find data and results model in one object, since getFindData and
 * getFindResultsModel return this. initialize() clears the results and the stop flag before a
 * search. run() then matches each word against the typed text and posts every match to the event
 * thread, adding it to both a list model and a one-column table model. stopFind() sets a volatile
 * flag that the loop checks before each word. When the loop ends, run() tells the find panel,
 * which must have been set through setFindPanel first.
 */
package com.syrerio.pfdk.uil.example;

import com.syrerio.pfdk.uil.dialogs.find.IUilFindApplication;
import com.syrerio.pfdk.uil.dialogs.find.IUilFindData;
import com.syrerio.pfdk.uil.dialogs.find.IUilFindResultsModel;
import com.syrerio.pfdk.uil.dialogs.find.UilFindPanel;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTable;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTableModel;
import com.syrerio.pfdk.uil.sftable.IUilSFTableModel;
import com.syrerio.pfdk.uil.sftable.UilSFTable;
import com.syrerio.pfdk.uil.sftable.UilSFTableModel;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The example's find application: finds the words of a list that contain the typed text, as
 * selectable results or as a plain table.
 */
public class UilExampleFindApplication implements IUilFindApplication, IUilFindData, IUilFindResultsModel
{
	/**
	 * Holds the caller's array itself, and run() reads it in order.
	 */
	private final String[] words_;
	private final boolean selectable_;
	private final JTextField text_ = new JTextField(12);
	private final JPanel panel_ = new JPanel();
	/**
	 * Both models receive every match, so the selectable and the plain result views list the same
	 * words.
	 */
	private final DefaultListModel found_ = new DefaultListModel();
	private final DefaultTableModel foundTable_ = new DefaultTableModel(new Object[] { "Word" }, 0);
	private UilFindPanel findPanel_;
	/**
	 * Volatile because stopFind is called from a thread other than the one running the loop, which
	 * must see the change.
	 */
	private volatile boolean stopped_;

	public UilExampleFindApplication(String[] words, boolean selectable)
	{
		words_ = words;
		selectable_ = selectable;
		panel_.add(new JLabel("Words containing:"));
		panel_.add(text_);
	}

	/**
	 * The panel that is told when a find is done.
	 */
	public void setFindPanel(UilFindPanel findPanel)
	{
		findPanel_ = findPanel;
	}

	public JPanel getPanel()
	{
		return panel_;
	}

	public IUilFindData getFindData()
	{
		return this;
	}

	public IUilFindResultsModel getFindResultsModel()
	{
		return this;
	}

	public boolean initialize()
	{
		stopped_ = false;
		found_.clear();
		foundTable_.setRowCount(0);
		return false;
	}

	/**
	 * Runs on the find thread; the results are added on the event thread.
	 */
	public void run()
	{
		// The match is a case-sensitive substring test. With "an", banana, mango and orange are
		// found, and an empty text matches every word, since indexOf("") is 0.
		final String text = text_.getText();
		for (int i = 0; i < words_.length && !stopped_; i++) {
			final String word = words_[i];
			if (word.indexOf(text) >= 0) {
				// Swing models are changed only on the event thread, so each match is queued there
				// separately.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						found_.addElement(word);
						foundTable_.addRow(new Object[] { word });
					}
				});
			}
		}
		// Runs whether the loop finished or was stopped, and some queued additions may still
		// arrive after this call.
		findPanel_.findDone();
	}

	public void stopFind()
	{
		stopped_ = true;
	}

	/**
	 * The search holds no resources.
	 */
	public void cleanup()
	{
	}

	public boolean isFindResultSelectable()
	{
		return selectable_;
	}

	public UilSFSelectionTableModel getFindResultsSFSelectionTableModel()
	{
		// Each call builds a new model over found_, with every word unchecked. It keeps listening
		// to found_, so words added later still appear.
		return new UilSFSelectionTableModel("Word", found_);
	}

	public IUilSFTableModel getFindResultsSFTableModel()
	{
		// A new sortable, filterable wrapper over foundTable_, with null preferences.
		return new UilSFTableModel(foundTable_, null);
	}

	public double getColumnWidthFactor(int columnIndex)
	{
		// Returns the same factor for every column index.
		return 2.0;
	}

	/**
	 * The result models tell their tables of changes themselves.
	 */
	public void addFindResultsSFSelectionTableModelListener(UilSFSelectionTable listener)
	{
	}

	public void addFindResultsSFTableModelListener(UilSFTable listener)
	{
	}

	public void removeFindResultsSFSelectionTableModelListener(UilSFSelectionTable listener)
	{
	}

	public void removeFindResultsSFTableModelListener(UilSFTable listener)
	{
	}
}
