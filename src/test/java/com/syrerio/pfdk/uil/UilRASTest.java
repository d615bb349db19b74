/*
 * Tests that UilRAS prints trace output to System.out only as two system properties allow: the
 * logging switch and the mask filters. save records both properties before each test and restore
 * puts them back afterwards, so one test's settings do not reach the next. capture swaps
 * System.out for a buffer while a call runs and returns what it printed, trimmed, so an empty
 * string means nothing was traced.
 */
package com.syrerio.pfdk.uil;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UilRASTest
{
	private static final String ON = "FWPUilTraceLogger.logging", FILTERS = "FWPUilTraceLogger.filters";
	private String on_, filters_;

	@Before
	public void save()
	{
		on_ = System.getProperty(ON);
		filters_ = System.getProperty(FILTERS);
		// Initializes the logger class, which may print about the host, before output is captured.
		UilRAS.isTraceLogging();
	}

	@After
	public void restore()
	{
		set(ON, on_);
		set(FILTERS, filters_);
	}

	/**
	 * System.setProperty rejects a null value, so a property that was unset before the test is
	 * restored by clearing it.
	 */
	private static void set(String key, String value)
	{
		if (value == null)
			System.clearProperty(key);
		else
			System.setProperty(key, value);
	}

	private static String capture(Runnable r)
	{
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try
		{
			r.run();
		}
		finally
		{
			// Restoring in finally puts the console back even when the traced call throws.
			System.setOut(old);
		}
		return buf.toString().trim();
	}

	@Test
	public void entryTracedOnlyWhileLogging()
	{
		assertTrue(UilRAS.getDoRAS());
		System.clearProperty(FILTERS);
		System.setProperty(ON, "true");
		String out = capture(() -> UilRAS.entryPublic("C", "m"));
		assertEquals(1, out.split("\n").length);
		assertTrue(out, out.contains("C.m"));
		System.setProperty(ON, "false");
		assertEquals("", capture(() -> UilRAS.entryPublic("C", "m")));
	}

	@Test
	public void maskFiltersStopWhatIsTraceLoggableStops()
	{
		System.setProperty(ON, "true");
		// levels and calls are parallel arrays, and each call is expected to trace at the level
		// with the same index; for "any:25600,exclude:8192", 25600 = 16384 + 8192 + 1024, and
		// excluding 8192 leaves 16384 and 1024 traced.
		long[] levels = {16384L, 8192L, 1024L, 512L};
		Runnable[] calls = {() -> UilRAS.entryPublic("X", "m"), () -> UilRAS.entryPrivate("X", "m"),
				() -> UilRAS.logInfoMessage("info"), () -> UilRAS.traceErrorExc("X", "m", "e")};
		Object[][] cases = {
				{"any:16384", new boolean[] {true, false, false, false}},
				{"exclude:8192", new boolean[] {true, false, true, true}},
				{"all:24576", new boolean[] {true, true, false, false}},
				{"any:25600,exclude:8192", new boolean[] {true, false, true, false}}};
		for (Object[] c : cases)
		{
			System.setProperty(FILTERS, (String) c[0]);
			boolean[] expected = (boolean[]) c[1];
			for (int i = 0; i < levels.length; i++)
			{
				String what = c[0] + " level " + levels[i];
				assertEquals(what, expected[i], UilMessageServiceLoggers.isTraceLoggable(levels[i]));
				// Both the predicate and the real output are checked, so output that disagrees
				// with isTraceLoggable fails with the filter and level named.
				assertEquals(what, expected[i], capture(calls[i]).length() > 0);
			}
		}
	}
}
