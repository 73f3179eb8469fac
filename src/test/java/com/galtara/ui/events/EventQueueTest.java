/*
 * Checks that EventQueue holds added events until flush and then dispatches them in order to each
 * listener. After a flush, later adds are dispatched at once. Each event is stamped with the
 * queue's owner as sender and remembers the pool it came from. Each AdResult subclass reports the
 * AdStatus at the same index as its place in the array.
 */
package com.galtara.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventQueueTest {

	@Test
	public void buffersUntilFlushThenDispatchesInOrderStampedWithOwner() {
		Object owner = new Object();
		// The owner given here is what every queued event gets as its sender.
		EventQueue<PooledEvent> queue = new EventQueue<PooledEvent>(owner);
		final List<String> seen = new ArrayList<String>();
		EventListener<PooledEvent> first = new EventListener<PooledEvent>() {
			@Override public void handle(PooledEvent e) { seen.add("first:" + e.getResult()); }
		};
		EventListener<PooledEvent> second = new EventListener<PooledEvent>() {
			@Override public void handle(PooledEvent e) { seen.add("second:" + e.getResult()); }
		};
		queue.addListener(second);
		queue.addListener(first);
		queue.addListener(second); // re-added: moves to the end, not twice

		// Events come from libGDX Pools rather than from constructors.
		UpdateScoreEvent a = PooledEvent.obtain(UpdateScoreEvent.class);
		MovesOverEvent b = PooledEvent.obtain(MovesOverEvent.class);
		b.moves = 3;
		b.bonus = 1;
		queue.add(a);
		queue.add(b);
		// Adding alone dispatches nothing.
		assertTrue(seen.isEmpty());
		// The sender is set at add time, before any flush.
		assertSame(owner, a.sender);
		assertEquals(3, b.getMoves());

		// Dispatches a then b to first then second, because second was moved behind first.
		queue.flush();
		ResetScoreEvent c = PooledEvent.obtain(ResetScoreEvent.class);
		// Added after the flush, so it is dispatched at once without another flush.
		queue.add(c);
		assertEquals("[first:UPDATE_SCORE, second:UPDATE_SCORE, first:MOVES_OVER, second:MOVES_OVER, "
				+ "first:RESET_SCORE, second:RESET_SCORE]", seen.toString());
		assertSame(owner, c.sender);
		// The event keeps a reference to the pool it was obtained from.
		assertSame(Pools.get(ResetScoreEvent.class), c.pool);
	}

	@Test
	public void adResultsReportTheirStatus() {
		// The array is ordered to match AdStatus's declaration order, so index i pairs each result
		// with AdStatus.values()[i].
		AdResult[] results = {new FailedAdResult(), new NoFillAdResult(), new ProcessingAdResult(),
				new ShowedAdResult(), new SkippedAdResult()};
		for (int i = 0; i < results.length; i++) {
			assertEquals(AdStatus.values()[i], results[i].getStatus());
			assertEquals(AdStatus.values()[i], results[i].getResult());
		}
	}
}
