/*
 * Checks that UilSafePropertyChangeSupportForAWT calls plain listeners at once on the firing
 * thread, and calls IUilPropertyChangeListenerOnAWTThread listeners later on the event dispatch
 * thread. It also checks that UilPageChangeSupport queues page events in the same way. drain waits
 * for queued deliveries to run. fireWhileEventThreadBusy holds the event thread on a latch, so a
 * test can show that deliveries were queued rather than run inside the fire call.
 */
package com.syrerio.pfdk.uil.util.threadsafe;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class UilSafePropertyChangeSupportForAWTTest
{
	private final Object source_ = new Object();
	/**
	 * Vectors are synchronized, because the lists are written on the event thread and read on the
	 * test thread.
	 */
	private final List<Object> direct_ = new Vector<Object>(), onAWT_ = new Vector<Object>();
	private final PropertyChangeListener plain_ = e -> direct_.add(e.getNewValue());
	private final IUilPropertyChangeListenerOnAWTThread awt_ = e -> {
		assertTrue(EventQueue.isDispatchThread());
		onAWT_.add(e.getNewValue());
	};

	private static void drain() throws Exception
	{
		// Runnables on the event queue run in order, so this returns only after every delivery
		// queued before it has run.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Runs fire while the event thread is held, so queued deliveries cannot have run yet. */
	private void fireWhileEventThreadBusy(Runnable fire) throws Exception
	{
		CountDownLatch release = new CountDownLatch(1);
		// This blocks the event thread until the latch is released, so nothing queued after it can
		// run.
		SwingUtilities.invokeLater(() -> {
			try
			{
				release.await();
			}
			catch (InterruptedException e)
			{
			}
		});
		try
		{
			fire.run();
			// Marked listeners cannot have run yet while the event thread is blocked.
			assertTrue(onAWT_.isEmpty());
		}
		finally
		{
			// Releasing in finally frees the event thread even when fire or an assertion fails.
			release.countDown();
		}
		drain();
	}

	@Test
	public void plainAtOnceMarkedLaterOnEventThread() throws Exception
	{
		UilSafePropertyChangeSupportForAWT pcs = new UilSafePropertyChangeSupportForAWT(source_);
		pcs.addPropertyChangeListener(plain_);
		pcs.addPropertyChangeListener("p", awt_);
		fireWhileEventThreadBusy(() -> {
			pcs.firePropertyChange("p", 1, 2);
			// The plain listener has already run before firePropertyChange returns.
			assertEquals(1, direct_.size());
		});
		assertEquals(Integer.valueOf(2), onAWT_.get(0));
	}

	@Test
	public void equalValuesFireNothingButNullsDo() throws Exception
	{
		UilSafePropertyChangeSupportForAWT pcs = new UilSafePropertyChangeSupportForAWT(source_);
		pcs.addPropertyChangeListener(plain_);
		pcs.addPropertyChangeListener(awt_);
		pcs.firePropertyChange("p", 3, 3);
		pcs.firePropertyChange("p", true, true);
		pcs.firePropertyChange("p", "a", "a");
		pcs.firePropertyChange(new PropertyChangeEvent(source_, "p", "a", "a"));
		// Equal Integers, Booleans and Strings, and an event carrying equal values, fire nothing;
		// only the null-to-null change reaches each listener, once.
		pcs.firePropertyChange("p", null, null);
		drain();
		assertEquals(1, direct_.size());
		assertEquals(1, onAWT_.size());
	}

	@Test
	public void listenerTypePicksTheSetOnAddAndRemove()
	{
		UilSafePropertyChangeSupportForAWT pcs = new UilSafePropertyChangeSupportForAWT(source_);
		// The listener's type decides which set holds it, and removal by the same name takes it
		// out of that set.
		pcs.addPropertyChangeListener("a", awt_);
		pcs.addPropertyChangeListener("b", plain_);
		assertTrue(pcs.hasListeners("a") && pcs.hasListeners("b") && !pcs.hasListeners("c"));
		pcs.removePropertyChangeListener("a", awt_);
		pcs.removePropertyChangeListener("b", plain_);
		assertFalse(pcs.hasListeners("a") || pcs.hasListeners("b"));
	}

	@Test
	public void pageListenersRunLaterOnEventThread() throws Exception
	{
		UilPageChangeSupport pages = new UilPageChangeSupport(source_);
		List<UilPageChangeEvent> got = new Vector<UilPageChangeEvent>();
		pages.addPageChangeListener(e -> {
			assertTrue(EventQueue.isDispatchThread());
			got.add(e);
		});
		fireWhileEventThreadBusy(() -> {
			pages.firePageChange("p1", "p2");
			// Page listeners are never called inside firePageChange.
			assertTrue(got.isEmpty());
		});
		assertEquals(1, got.size());
		// The event carries the support's source and the two pages as given.
		assertSame(source_, got.get(0).getSource());
		assertEquals("p1", got.get(0).getOldPage());
		assertEquals("p2", got.get(0).getNewPage());
	}

	@Test
	public void pageEventsUseSupportSourceSkipEqualPagesAndRemoveAll() throws Exception
	{
		UilPageChangeSupport pages = new UilPageChangeSupport(source_);
		List<UilPageChangeEvent> got = new Vector<UilPageChangeEvent>();
		IUilPageChangeListener l = got::add;
		pages.addPageChangeListener(l);
		// The same listener is registered twice.
		pages.addPageChangeListener(l);
		// Equal old and new pages fire nothing.
		pages.firePageChange(new UilPageChangeEvent("other", "a", "a"));
		pages.firePageChange(new UilPageChangeEvent("other", "a", "b"));
		drain();
		// The one real change reaches both registrations; the second event's source "other" is
		// replaced by the support's source.
		assertEquals(2, got.size());
		assertSame(source_, got.get(1).getSource());
		// One removal takes out both registrations, so the next change reaches nobody.
		pages.removePageChangeListener(l);
		pages.firePageChange("b", "c");
		drain();
		assertEquals(2, got.size());
	}
}
