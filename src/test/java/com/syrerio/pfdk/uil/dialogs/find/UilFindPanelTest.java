/*
 * Drives UilFindPanel through UilExampleFindApplication over four words, with a subclass App that
 * records its lifecycle calls in order and lets a test choose what initialize returns. panel
 * builds the panel, hands it to the app and types the search text into the first text field of the
 * app's panel; find walks the component tree depth first. Clicks run on the event thread, and
 * drain then gives background work and queued events time to finish before the assertions.
 */
package com.syrerio.pfdk.uil.dialogs.find;

import static org.junit.Assert.*;

import com.syrerio.pfdk.uil.example.UilExampleFindApplication;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class UilFindPanelTest
{
	private static final String[] WORDS = { "banana", "cherry", "mango", "orange" };

	static class App extends UilExampleFindApplication
	{
		List calls = new ArrayList();
		boolean initializeAnswer = false;

		App(boolean selectable)
		{
			super(WORDS, selectable);
		}

		public boolean initialize()
		{
			calls.add("initialize");
			super.initialize();
			return initializeAnswer;
		}

		public void run()
		{
			calls.add("run");
			super.run();
		}

		/**
		 * Recorded without calling super, so the example's own cleanup does not run in these
		 * tests.
		 */
		public void cleanup()
		{
			calls.add("cleanup");
		}

		public void stopFind()
		{
			calls.add("stopFind");
			super.stopFind();
		}
	}

	private static Component find(Container c, Class type, String text)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponent(i);
			// The component is cast to JButton whenever text is given, so text may be passed only
			// when searching for buttons.
			if (type.isInstance(child) && (text == null || text.equals(((JButton)child).getText())))
				return child;
			if (child instanceof Container && find((Container)child, type, text) != null)
				return find((Container)child, type, text);
		}
		return null;
	}

	/**
	 * Fifty rounds of a 20 ms sleep and an empty invokeAndWait, about a second in all; each round
	 * returns only after the events queued before it have run.
	 */
	private static void drain() throws Exception
	{
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		}
	}

	private static UilFindPanel panel(final App app, final String text) throws Exception
	{
		UilFindPanel panel = new UilFindPanel(app);
		app.setFindPanel(panel);
		((JTextField)find(app.getPanel(), JTextField.class, null)).setText(text);
		return panel;
	}

	@Test
	public void startRunsTheSearchAndFindDoneResetsTheButtons() throws Exception
	{
		final App app = new App(false);
		final UilFindPanel panel = panel(app, "an");
		final JButton start = (JButton)find(panel, JButton.class, "Start");
		final JButton stop = (JButton)find(panel, JButton.class, "Stop");
		final UilFindAnimationPanel animation = (UilFindAnimationPanel)find(panel, UilFindAnimationPanel.class, null);

		// The states are checked in the same event task as the click, before the search can end
		// and reset them.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				start.doClick();
				assertFalse(start.isEnabled());
				assertTrue(stop.isEnabled());
				assertTrue(animation.isAnimating());
			}
		});
		drain();
		assertTrue(start.isEnabled());
		assertFalse(stop.isEnabled());
		assertFalse(animation.isAnimating());
		assertEquals("[initialize, run]", app.calls.toString());

		JTable results = panel.getFindResultsTable().getFindResultsSFTable();
		assertNull(panel.getFindResultsTable().getFindResultsSFSelectionTable());
		// With "an", the matches are banana, mango and orange in list order; cherry has no "an".
		assertEquals(3, results.getRowCount());
		assertEquals("orange", results.getValueAt(2, 0));
		assertEquals(150, results.getColumnModel().getColumn(0).getPreferredWidth());
	}

	@Test
	public void stopCleansUpThenStopsAndWaitsForFindDone() throws Exception
	{
		final App app = new App(true);
		app.initializeAnswer = true;
		final UilFindPanel panel = panel(app, "an");
		final JButton start = (JButton)find(panel, JButton.class, "Start");
		final JButton stop = (JButton)find(panel, JButton.class, "Stop");

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				start.doClick();
				// Stop is clicked in the same event task as Start, so it acts before any queued
				// search work.
				stop.doClick();
			}
		});
		drain();
		// initialize() answered true, so no thread ran and the panel waits for findDone().
		assertEquals("[initialize, cleanup, stopFind]", app.calls.toString());
		assertFalse(start.isEnabled());
		// Start is re-enabled only once findDone is called, here by the test.
		panel.findDone();
		drain();
		assertTrue(start.isEnabled());
		assertFalse(stop.isEnabled());
	}

	@Test
	public void selectableResultsShowInASelectionTable() throws Exception
	{
		App app = new App(true);
		UilFindPanel panel = panel(app, "an");
		((JButton)find(panel, JButton.class, "Start")).doClick();
		drain();
		JTable results = panel.getFindResultsTable().getFindResultsSFSelectionTable();
		assertNull(panel.getFindResultsTable().getFindResultsSFTable());
		assertEquals(3, results.getRowCount());
		// Column 0 holds each row's check, unchecked here, and column 1 the word, so mango is in
		// row 1.
		assertEquals("mango", results.getValueAt(1, 1));
		assertEquals(Boolean.FALSE, results.getValueAt(1, 0));
	}
}
