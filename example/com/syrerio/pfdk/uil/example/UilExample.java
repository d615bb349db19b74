/*
 * Builds one demonstration window, scheduled on the Swing event thread, with a tab for each
 * library component. The tabs hold a sortable, filterable table whose menu also sits in the
 * frame's View menu, and a checkable list of fruit names. Other tabs hold a find panel that
 * searches that list, a time field and a form with component-level help. The last tab is a help
 * viewer loaded from a help set on the classpath. The find application and its panel refer to each
 * other, so they are linked before the window appears.
 */
package com.syrerio.pfdk.uil.example;

import com.syrerio.pfdk.uil.dialogs.find.UilFindPanel;
import com.syrerio.pfdk.uil.help.UilComponentLevelHelpData;
import com.syrerio.pfdk.uil.help.UilComponentLevelHelpView;
import com.syrerio.pfdk.uil.help.UilHelpContentViewer;
import com.syrerio.pfdk.uil.sfselectiontable.UilSFSelectionTable;
import com.syrerio.pfdk.uil.sftable.UilSFTable;
import com.syrerio.pfdk.uil.util.UilTimeField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.help.DefaultHelpModel;
import javax.help.HelpSet;
import javax.help.Map;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * One window that puts the library's Swing classes together, a tab each.
 */
public class UilExample
{
	private static final String[] FRUITS = { "apple", "apricot", "banana", "cherry", "grape", "lemon",
		"mango", "melon", "orange", "peach", "pear", "plum" };

	public static void main(String[] args)
	{
		// Every component is built inside show() on the event dispatch thread, not on the main
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					show();
				} catch (Exception e) {
					// Any exception from building the window, such as one from loading the help
					// set, is printed and the process exits with status 1.
					e.printStackTrace();
					System.exit(1);
				}
			}
		});
	}

	private static void show() throws Exception
	{
		JFrame frame = new JFrame("UIL example");
		JTabbedPane tabs = new JTabbedPane();

		DefaultTableModel orders = new DefaultTableModel(new Object[][] {
			{ "pear", new Integer(12), new GregorianCalendar(2001, 2, 14).getTime(), Boolean.TRUE },
			{ "apple", new Integer(250), new GregorianCalendar(2000, 10, 3).getTime(), Boolean.FALSE },
			{ "plum", new Integer(3), new GregorianCalendar(2001, 0, 30).getTime(), Boolean.TRUE },
			{ "fig", new Integer(40), new GregorianCalendar(1999, 6, 8).getTime(), Boolean.FALSE } },
			new Object[] { "Fruit", "Quantity", "Ordered", "Shipped" }) {
			// Takes each column's class from row 0, giving String, Integer, Date and Boolean. The
			// editFilterForColumn method of UilSFTable offers a true/false choice when a column's
			// class is Boolean. This depends on row 0 existing, since getValueAt(0, column) on an
			// empty model would throw.
			public Class getColumnClass(int column) {
				return getValueAt(0, column).getClass();
			}
		};
		// DefaultTableModel is not an IUilSFTableModel, so UilSFTable wraps it in a
		// UilSFTableModel, and the null preferences fall back to IntlPreferencesImpl.getDefault().
		UilSFTable table = new UilSFTable(orders, null);
		tabs.addTab("Table", new JScrollPane(table));
		JMenuBar menuBar = new JMenuBar();
		JMenu view = new JMenu("View");
		// The table menu carries the table's own actions (show filter header, clear all filters,
		// remove sort), added here as a submenu of View.
		view.add(table.getTableMenu());
		menuBar.add(view);
		frame.setJMenuBar(menuBar);

		tabs.addTab("Selection", new JScrollPane(new UilSFSelectionTable("Fruit", FRUITS)));

		// true asks for the results as a checkable selection table rather than a plain table.
		UilExampleFindApplication findApplication = new UilExampleFindApplication(FRUITS, true);
		UilFindPanel findPanel = new UilFindPanel(findApplication);
		// run() calls findDone on this panel once a search ends, so the panel must be set before
		// any find starts.
		findApplication.setFindPanel(findPanel);
		tabs.addTab("Find", findPanel);

		JPanel time = new JPanel();
		time.add(new JLabel("Time:"));
		time.add(new UilTimeField(new Date()));
		tabs.addTab("Time", time);

		JTextField name = new JTextField(12);
		JTextField amount = new JTextField(6);
		JCheckBox urgent = new JCheckBox("Urgent");
		JPanel fields = new JPanel(new GridLayout(3, 2));
		fields.add(new JLabel("Name:"));
		fields.add(name);
		fields.add(new JLabel("Amount:"));
		fields.add(amount);
		fields.add(urgent);
		// Each component is registered with a title and a help text.
		UilComponentLevelHelpData helpData = new UilComponentLevelHelpData();
		helpData.addComponentLevelHelpItem(name, "Name", "The name of the fruit to order, as the supplier lists it.");
		helpData.addComponentLevelHelpItem(amount, "Amount", "How many to order; a whole number.");
		helpData.addComponentLevelHelpItem(urgent, "Urgent", "Check it to have the order shipped first.");
		UilComponentLevelHelpView helpView = new UilComponentLevelHelpView(null, "Order", "Click a field to see its help.");
		helpView.setComponentLevelHelpData(helpData);
		JPanel form = new JPanel(new BorderLayout());
		form.add(fields, BorderLayout.NORTH);
		JPanel help = new JPanel(new BorderLayout());
		help.add(form, BorderLayout.CENTER);
		help.add(helpView, BorderLayout.EAST);
		tabs.addTab("Help", help);

		ClassLoader loader = UilExample.class.getClassLoader();
		HelpSet helpSet = new HelpSet(loader, loader.getResource("com/syrerio/pfdk/uil/example/help/ExampleHelp.hs"));
		DefaultHelpModel helpModel = new DefaultHelpModel(helpSet);
		UilHelpContentViewer viewer = new UilHelpContentViewer(helpModel);
		// Points the help model at the "overview" entry of the help set's map.
		helpModel.setCurrentID(Map.ID.create("overview", helpSet));
		tabs.addTab("Help content", viewer);

		frame.getContentPane().add(tabs);
		// EXIT_ON_CLOSE ends the process when the window closes, and pack() sizes the frame to the
		// tabs' preferred sizes before it is shown.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
