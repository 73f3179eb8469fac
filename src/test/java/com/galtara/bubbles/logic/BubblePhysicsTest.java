/*
 * Unit-tests BubblePhysics without Android: shots are launched upward into a small hex grid and
 * update is stepped at 1/60 s until nothing is flying. A listener on the event queue keeps the
 * last score posted, and the test then checks the grid, the popped list, the cleared and dropped
 * counters and where a shot snapped.
 */
package com.galtara.bubbles.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.BubbleMatcher;
import com.galtara.bubbles.BubbleUtils;
import com.galtara.bubbles.BubbleUtils.Bubble;
import com.galtara.bubbles.BubbleUtils.BubbleKind;
import com.galtara.bubbles.FloodFill;
import com.galtara.bubbles.HexGrid;
import com.galtara.ui.events.EventListener;
import com.galtara.ui.events.EventQueue;
import com.galtara.ui.events.PooledEvent;
import com.galtara.ui.events.UpdateScoreEvent;

import org.junit.Test;

public class BubblePhysicsTest {
	private final HexGrid<Bubble> grid = new HexGrid<Bubble>(true, 8, 10, 40);
	private final FloodFill<Bubble> fill = new FloodFill<Bubble>(8, 10);
	private final Array<Bubble> popped = new Array<Bubble>();
	private final EventQueue<PooledEvent> events = new EventQueue<PooledEvent>(this);
	private final BubblePhysics physics = new BubblePhysics(events);

	private Bubble put(BubbleKind kind, int col, int row) {
		Bubble b = BubbleUtils.createBubbleAt(grid, kind, col, row);
		grid.setCell(col, row, b);
		return b;
	}

	/** Shoots straight up from (x, 400) and runs frames until the shot has landed. */
	private Bubble shoot(BubbleKind kind, float x) {
		// Velocity (0, -600) moves the shot up 10 px per 1/60 s frame, so from y 400 the top is
		// about 40 frames away, well inside the 100-frame cap.
		Bubble shot = BubbleUtils.createBubble(kind, x, 400, 0, -600);
		physics.launch(shot);
		for (int frame = 0; frame < 100 && physics.flying.size > 0; frame++) {
			// A fresh empty array goes in first on every frame; the 70 passed is the fall speed
			// dropped bubbles get, as the hanging bubble's velocity shows.
			physics.update(new Array<Bubble>(), popped, grid, fill, 600, 70, 1 / 60f);
		}
		assertTrue(physics.snapped);
		return shot;
	}

	@Test
	public void matchesOfThreePopFloatingBubblesFallAndShotsSnapToTheNearestFreeCell() {
		final int[] scored = new int[1];
		events.addListener(new EventListener<PooledEvent>() {
			@Override public void handle(PooledEvent e) { scored[0] = ((UpdateScoreEvent) e).score; }
		});
		events.flush();
		put(BubbleKind.RED, 0, 0);
		put(BubbleKind.RED, 1, 0);
		put(BubbleKind.BLUE, 2, 0);
		Bubble hanging = put(BubbleKind.GREEN, 0, 1);

		// Trace: the red shot joins the reds at (0,0) and (1,0), three pop, the green at (0,1)
		// loses its hold and falls, so popped holds four with the green last and only the blue is
		// left.
		shoot(BubbleKind.RED, 80);  // stops under the red and blue, into (1,1), the nearest free cell
		assertFalse(physics.landed);
		assertEquals(3, physics.cleared);
		assertEquals(4, popped.size);
		assertSame(hanging, popped.get(3));
		assertEquals(70, hanging.velocity.y, 0);
		assertEquals(1, physics.droppedTotal);
		assertEquals(1, BubbleMatcher.countBubbles(grid));
		assertEquals(50, scored[0]);

		Bubble lone = shoot(BubbleKind.GREEN, 190);  // up to the roof, nearer cell 4 than 5
		// A shot that pops nothing reports landed, with cleared back to 0.
		assertTrue(physics.landed);
		assertEquals(0, physics.cleared);
		assertSame(lone, grid.getCell(4, 0));
		assertEquals(4, lone.cell.column);
		assertNull(grid.getCell(5, 0));
	}
}
