/*
 * Tests UilTimeField, a panel of hour, minute, second and millisecond text subfields plus an AM/PM
 * combo, built from a time pattern, which reads typed values back as a time on the field's own
 * date. The Field subclass fixes the US locale and a known date, turns milliseconds off, and
 * reaches the text field inside each subfield. The tests cover 12- and 24-hour patterns, forcing
 * values into range, validity without forcing, padding, component order and layout.
 */
package com.syrerio.pfdk.uil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.intl.IntlPreferencesImpl;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

public class UilTimeFieldTest
{
	/**
	 * a field in the US pattern h:mm a on 2024-03-10 09:04:05.006, with its subfields reachable
	 */
	private static class Field extends UilTimeField
	{
		Field()
		{
			super(new IntlPreferencesImpl(Locale.US), new GregorianCalendar(2024, Calendar.MARCH, 10, 9, 4, 5).getTime());
			setShowMilliseconds(false);
		}

		JTextField hours() { return editor(getHoursJComponent()); }
		JTextField minutes() { return editor(getMinutesJComponent()); }
		JTextField seconds() { return editor(getSecondsJComponent()); }
		JTextField millis() { return editor(getMillisecondsJComponent()); }
		JComboBox amPm() { return (JComboBox)getAmPmJComponent(); }

		/**
		 * HH prints hours 0 to 23, so 12 AM shows as 00.
		 */
		String time() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getTime()); }

		/**
		 * Each subfield component holds its text field as its first child.
		 */
		private static JTextField editor(JComponent subfield) { return (JTextField)subfield.getComponent(0); }
	}

	@Test
	public void typedTwelveHourTimeIsReturnedOnTheFieldsDate()
	{
		Field field = new Field();
		assertEquals("9", field.hours().getText());
		assertEquals("04", field.minutes().getText());
		assertEquals(0, field.amPm().getSelectedIndex());

		field.hours().setText("12");
		field.minutes().setText("30");
		// Typing 12 while AM (index 0) is selected means midnight, hour 0.
		assertEquals("2024-03-10 00:30:05", field.time());
		field.amPm().setSelectedIndex(1);
		// With PM (index 1), 12 is noon and 3 becomes hour 15.
		assertEquals("2024-03-10 12:30:05", field.time());
		field.hours().setText("3");
		assertEquals("2024-03-10 15:30:05", field.time());

		field.setTime(new GregorianCalendar(2025, Calendar.JUNE, 1, 0, 7).getTime());
		// Hour 0 shows as 12 in the 12-hour pattern.
		assertEquals("12", field.hours().getText());
		assertEquals("07", field.minutes().getText());
		assertEquals("2025-06-01 00:07:00", field.time());
	}

	@Test
	public void twentyFourHourPatternHasNoAmPmAndTakesHoursToTwentyThree()
	{
		Field field = new Field();
		field.setTimePattern("HH:mm");
		// HH pads the hour to two digits, and the pattern has no AM/PM combo.
		assertEquals("09", field.hours().getText());
		for (Component child : field.getComponents())
		{
			assertFalse(child instanceof JComboBox);
		}

		field.hours().setText("23");
		assertEquals("2024-03-10 23:04:05", field.time());
		field.hours().setText("0");
		assertEquals("2024-03-10 00:04:05", field.time());
		assertFalse(field.isForced());
	}

	@Test
	public void forcingMovesTypedValuesToTheNearestBoundUntilTheTimeIsSetAgain()
	{
		Field field = new Field();
		field.hours().setText("13");
		field.minutes().setText("-4");
		// Both values are out of range; isValid is false before anything is read and nothing is
		// forced yet.
		assertFalse(field.isValid());
		assertFalse(field.isForced());

		// Reading the time forces each value to its nearest bound: 13 becomes 12, which is
		// midnight with AM, and -4 becomes 00.
		assertEquals("2024-03-10 00:00:05", field.time());
		assertTrue(field.isValid());
		assertEquals("12", field.hours().getText());
		assertEquals("00", field.minutes().getText());
		assertTrue(field.isForced());

		// Setting any time, even the same one, clears the forced flag.
		field.setTime(field.getTime());
		assertFalse(field.isForced());
	}

	@Test
	public void withoutForcingIsValidReportsValuesOutOfRangeOrNoInteger()
	{
		Field field = new Field();
		field.setForceValueToRange(false);
		assertTrue(field.isValid());

		field.minutes().setText("60");
		assertFalse(field.isValid());
		// Without forcing, 9:60 is carried over into 10:00, and the text keeps showing the typed
		// 60.
		assertEquals("2024-03-10 10:00:05", field.time());
		assertEquals("60", field.minutes().getText());
		assertFalse(field.isForced());

		field.minutes().setText("x");
		assertFalse(field.isValid());
		field.minutes().setText("59");
		assertTrue(field.isValid());
	}

	@Test
	public void secondsAndMillisecondsAreShownPaddedAndRead()
	{
		Field field = new Field();
		field.setShowMilliseconds(true);
		assertTrue(field.getShowSeconds());
		assertEquals("05", field.seconds().getText());
		// Milliseconds are padded to three digits.
		assertEquals("000", field.millis().getText());
		assertEquals(field.getSecondsJComponent(), field.getComponent(4));
		assertEquals(".", ((JLabel)field.getComponent(5)).getText());
		// Component order puts seconds at 4, a "." label at 5 and milliseconds at 6.
		assertEquals(field.getMillisecondsJComponent(), field.getComponent(6));

		field.seconds().setText("59");
		field.millis().setText("7");
		// 59 seconds and 7 milliseconds give 59 × 1000 + 7 = 59007 within the minute.
		assertEquals(59007, field.getTime().getTime() % 60000);
	}

	@Test
	public void subfieldsAreLaidOutThoughIsValidAnswersTrue()
	{
		Field field = new Field();
		JPanel parent = new JPanel();
		parent.add(field);
		parent.setSize(300, 100);
		parent.validate();
		// The field's isValid answers about its time. The size checks below show that its
		// subfields were still laid out even though it answered true.
		assertTrue(field.isValid());
		assertEquals(field.getHeight(), field.hours().getHeight());
		assertTrue(field.hours().getWidth() > 0);

		// Window.pack() reaches the field through validateTree()
		field.setShowSeconds(true);
		field.setSize(field.getPreferredSize());
		// With seconds switched on after the earlier layout, a new seconds subfield must get a
		// size from validateTree.
		field.validateTree();
		assertTrue(field.seconds().getWidth() > 0);
	}
}
