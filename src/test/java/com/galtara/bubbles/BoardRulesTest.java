/*
 * Exercises the bubble board rules on a six-column, four-row hex grid with cell size 40: neighbour
 * coordinates, pixel and cell conversion, row shifting, flood fill, bubble creation, movement,
 * snapping and attraction, and circle geometry. put both creates a bubble at a cell and stores it
 * there, so each test builds exactly the board it checks.
 */
package com.galtara.bubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galtara.bubbles.BubbleUtils.Bubble;
import com.galtara.bubbles.BubbleUtils.BubbleColor;
import com.galtara.bubbles.BubbleUtils.BubbleKind;
import com.galtara.geometry.Geometry;

import org.junit.Test;

public class BoardRulesTest {
	/**
	 * With the first argument true the grid is 240 pixels wide; with false, 260.
	 */
	private final HexGrid<Bubble> grid = new HexGrid<Bubble>(true, 6, 4, 40);

	private Bubble put(BubbleKind kind, int col, int row) {
		Bubble b = BubbleUtils.createBubbleAt(grid, kind, col, row);
		grid.setCell(col, row, b);
		return b;
	}

	/**
	 * Lists the six neighbour coordinates in index order 0 to 5 as "x,y" pairs.
	 */
	private static String neighbours(int col, int row) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 6; i++) s.append(HexGrid.neighborX(col, row, i)).append(',').append(HexGrid.neighborY(row, i)).append(' ');
		return s.toString().trim();
	}

	@Test
	public void hexNeighboursCoordinatesAndRowShifting() {
		// Row 2 is even: its upper neighbours are columns 2 and 3 of row 1, then left, right, and
		// lower 2 and 3.
		assertEquals("2,1 3,1 2,2 4,2 2,3 3,3", neighbours(3, 2));
		// Row 1 is odd, so its upper and lower neighbours shift right by one: columns 3 and 4.
		assertEquals("3,0 4,0 2,1 4,1 3,2 4,2", neighbours(3, 1));
		assertEquals(3, HexGrid.neighborX(3, -1, 0)); // row -1 is odd
		Bubble b = put(BubbleKind.RED, 2, 1);
		// Index 4 of (3, 0) is its lower-left neighbour, (2, 1). Index 1 of (2, 2) is its
		// upper-right neighbour, the same cell.
		assertSame(b, grid.getNeighbor(3, 0, 4));
		assertSame(b, grid.getNeighbor(2, 2, 1));
		// Odd rows sit half a cell right: column 2 is at x 120 in row 1 but at 100 in row 2.
		assertEquals(120, grid.columnToX(2, 1), 0);
		assertEquals(2, grid.toRow(100));
		assertEquals(2, grid.toColumn(grid.columnToX(2, 1), grid.rowToY(1)));
		assertEquals(1, grid.toRow(grid.rowToY(1)));
		assertEquals(240, grid.getPixelWidth(), 0);
		assertEquals(260, new HexGrid<Bubble>(false, 6, 4, 40).getPixelWidth(), 0);
		// Because of that shift, column 5 does not fit in odd row 1, though it fits in even row 2.
		assertFalse(grid.isInside(5, 1));
		assertTrue(grid.isInside(5, 2));
		assertNull(grid.getCell(6, 0));

		// A shift of two keeps the row parity, so the bubble stays in column 2 and moves from row
		// 1 to row 3.
		grid.shiftRows(2);
		assertSame(b, grid.getCell(2, 3));
		assertNull(grid.getCell(2, 1));
		grid.shiftRows(5);          // more than the rows: ignored
		assertSame(b, grid.getCell(2, 3));
		grid.shiftRows(1);          // the last row drops off
		// Row 3 would move to row 4, past the last row, so the board ends empty.
		assertEquals(0, BubbleMatcher.countBubbles(grid));
	}

	@Test
	public void floodFillCountsHexConnectedCells() {
		// Red cells (0,0), (1,0), (0,1) and (1,2) are linked through hex neighbours. Red (3,1)
		// touches none of them.
		for (int[] c : new int[][] {{0, 0}, {1, 0}, {0, 1}, {1, 2}, {3, 1}}) put(BubbleKind.RED, c[0], c[1]);
		put(BubbleKind.BLUE, 2, 0);
		FloodFill.CellFilter<Bubble> red = new FloodFill.CellFilter<Bubble>() {
			@Override public boolean test(Bubble cell) { return cell != null && cell.color == BubbleColor.RED; }
		};
		FloodFill<Bubble> fill = new FloodFill<Bubble>(6, 4);
		assertEquals(4, fill.fill(grid, 0, 0, true, red));
		// With false, marks from earlier fills stay, so a cell already counted gives 0.
		assertEquals(0, fill.fill(grid, 1, 2, false, red)); // already filled
		assertEquals(1, fill.fill(grid, 3, 1, false, red));
		// With true the marks start fresh, and the same group counts 4 again.
		assertEquals(4, fill.fill(grid, 1, 2, true, red));
		// The starting cell is blue and fails the filter, so nothing is counted.
		assertEquals(0, fill.fill(grid, 2, 0, true, red));
		// A null filter accepts every cell, empty ones included: 6 x 4 = 24.
		assertEquals(24, fill.fill(grid, 5, 3, true, null));
	}

	@Test
	public void bubblesAreCreatedConvertedMovedSnappedAndAttracted() {
		Bubble b = put(BubbleKind.BLUE, 2, 1);
		assertEquals(120, b.position.x, 0);
		assertEquals(grid.rowToY(1), b.position.y, 0);
		assertEquals(2, b.cell.column);
		assertEquals(1, b.cell.row);
		assertEquals(BubbleColor.BLUE, b.color);
		// A stone has no colour.
		assertNull(BubbleUtils.createBubble(BubbleKind.STONE, 0, 0, 0, 0).color);
		for (BubbleColor c : BubbleColor.values()) assertEquals(c, BubbleUtils.toBubbleColor(BubbleUtils.toBubbleKind(c)));
		assertNull(BubbleUtils.toBubbleKind(null));

		b.velocity.x = 300;
		BubbleUtils.moveBubble(b, 0.016f);
		// Velocity 300 over 0.016 moves x by 4.8, from 120 to 124.8.
		assertEquals(124.8f, b.position.x, 1e-4);
		BubbleUtils.snapToCell(b, grid, 0.5f);   // halfway to the cell a row lower
		// Halfway from column 2 of row 1 (x 120) to column 2 of row 2 (x 100) is 110. The snap
		// also zeroes the velocity.
		assertEquals((120 + 100) / 2f, b.position.x, 1e-4);
		assertEquals((grid.rowToY(1) + grid.rowToY(2)) / 2, b.position.y, 1e-4);
		assertEquals(0, b.velocity.x, 0);
		BubbleUtils.snapToCellStep(b, grid, 2, 1f);
		// A factor of 1 lands exactly on row 3's y.
		assertEquals(grid.rowToY(3), b.position.y, 1e-4);

		b.position.x = 110;
		b.position.y = grid.rowToY(1);
		BubbleUtils.attractBubble(b, grid, 5, 0.9f, 0.1f);
		// The bubble starts 10 left of its cell centre at x 120 and gains a velocity of 4.5
		// towards it.
		assertEquals(4.5f, b.velocity.x, 1e-4);
		// x moves by 0.45, a tenth of the new velocity.
		assertEquals(110.45f, b.position.x, 1e-4);
	}

	/** Matching and floating bubbles: BubblePhysicsTest, through a shot. */
	@Test
	public void geometryMeasuresDistancesAndOverlaps() {
		// A 3-4-5 triangle: the squared distance is 25.
		assertEquals(25, Geometry.distanceSquared(0, 0, 3, 4), 0);
		// Centres 5 apart with the 2 and 3 given only touch, which does not count as an overlap.
		// At 4.9 apart they overlap.
		assertFalse(Geometry.circleOverlaps(0, 0, 2, 5, 0, 3));
		assertTrue(Geometry.circleOverlaps(0, 0, 2, 4.9f, 0, 3));
	}
}
