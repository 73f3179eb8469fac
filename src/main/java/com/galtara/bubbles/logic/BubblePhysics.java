package com.galtara.bubbles.logic;

import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.BubbleMatcher;
import com.galtara.bubbles.BubbleUtils;
import com.galtara.bubbles.BubbleUtils.Bubble;
import com.galtara.bubbles.FloodFill;
import com.galtara.bubbles.HexGrid;
import com.galtara.ui.events.EventQueue;
import com.galtara.ui.events.PooledEvent;
import com.galtara.ui.events.UpdateScoreEvent;

/**
 * Moves the shots, bounces them off the side walls and resolves where they land: the shot snaps
 * to the nearest free cell, a group of GameConfig.matchCount or more of its colour pops, and
 * bubbles no longer hanging from the roof drop. The per-frame outputs (snapped, landed,
 * cleared) hold for the frame of the last update only; the totals hold for the round until
 * reset().
 */
public final class BubblePhysics {

    /** Points for each popped bubble; a dropped one is worth twice as much. */
    private static final int POINTS = 10;

    /** Shots in flight. */
    public final Array<Bubble> flying = new Array<Bubble>();

    /** A shot came to rest on this frame and its pops and drops are resolved. */
    public boolean snapped;

    /** A shot came to rest on this frame without popping anything. */
    public boolean landed;

    /** Bubbles popped on this frame. */
    public int cleared;

    public int score;
    public int poppedTotal, droppedTotal, comboTotal;

    /** Where the last pop happened and how many bubbles it took (popped and dropped). */
    public float lastX, lastY;
    public int lastCount;

    private final EventQueue<PooledEvent> events;

    public BubblePhysics(EventQueue<PooledEvent> events) {
        this.events = events;
    }

    /**
     * Adds a shot; its velocity is already the aim direction times the shot speed.
     */
    public void launch(Bubble bubble) {
        flying.add(bubble);
    }

    public void reset() {
        flying.clear();
        snapped = false;
        landed = false;
        cleared = 0;
        score = 0;
        poppedTotal = 0;
        droppedTotal = 0;
        comboTotal = 0;
        lastX = 0;
        lastY = 0;
        lastCount = 0;
    }

    /**
     * One frame. Popped bubbles, and the ones they leave hanging (given fallSpeed downward), go
     * to popped. falling is the board's collapse list, which the screens fill when a round is
     * lost; shots do not interact with it. shotSpeed sets the sub-step: a shot moves at most half
     * a bubble radius between two collision tests. A shot not moving up can never reach the board:
     * it is lost on the frame it is found, as a shot with no free cell is.
     */
    public void update(Array<Bubble> falling, Array<Bubble> popped, HexGrid<Bubble> grid, FloodFill<Bubble> fill,
            float shotSpeed, float fallSpeed, float dt) {
        snapped = false;
        landed = false;
        cleared = 0;
        float radius = grid.cellSize / 2;
        float width = grid.getPixelWidth();
        int steps = 1 + (int) (shotSpeed * dt / (radius / 2));
        for (int i = flying.size - 1; i >= 0; i--) {
            Bubble shot = flying.get(i);
            for (int step = 0; step < steps; step++) {
                BubbleUtils.moveBubble(shot, dt / steps);
                if (shot.position.x < radius) {
                    shot.position.x = radius;
                    shot.velocity.x = Math.abs(shot.velocity.x);
                } else if (shot.position.x > width - radius) {
                    shot.position.x = width - radius;
                    shot.velocity.x = -Math.abs(shot.velocity.x);
                }
                if (shot.velocity.y >= 0 || shot.position.y - radius <= 0
                        || BubbleMatcher.hitsBubble(shot.position.x, shot.position.y, radius * 0.8f, grid)) {
                    flying.removeIndex(i);
                    land(shot, popped, grid, fill, fallSpeed);
                    break;
                }
            }
        }
    }

    private void land(Bubble shot, Array<Bubble> popped, HexGrid<Bubble> grid, FloodFill<Bubble> fill, float fallSpeed) {
        snapped = true;
        boolean rising = shot.velocity.y < 0;
        shot.velocity.x = 0;
        shot.velocity.y = 0;
        if (!rising || !snap(shot, grid)) {
            // not moving up, or no free cell near the contact point: the shot is lost
            popped.add(shot);
            landed = true;
            return;
        }
        int first = popped.size;
        int pops = BubbleMatcher.collectMatch(popped, fill, grid, shot.cell.column, shot.cell.row);
        if (pops == 0) {
            landed = true;
            return;
        }
        int drops = BubbleMatcher.collectFloating(popped, fill, grid);
        for (int i = popped.size - drops; i < popped.size; i++) {
            popped.get(i).velocity.y = fallSpeed;
        }
        cleared += pops;
        poppedTotal += pops;
        droppedTotal += drops;
        comboTotal++;
        score += pops * POINTS + drops * POINTS * 2;
        lastX = grid.columnToX(shot.cell.column, shot.cell.row);
        lastY = grid.rowToY(shot.cell.row);
        lastCount = popped.size - first;

        UpdateScoreEvent event = PooledEvent.obtain(UpdateScoreEvent.class);
        event.score = score;
        event.count = lastCount;
        events.add(event);
    }

    /**
     * Puts the shot into the free cell, inside the grid and hanging from the roof or a bubble,
     * whose centre is nearest to it, searching the cells around the one under it. False if there
     * is none.
     */
    private static boolean snap(Bubble shot, HexGrid<Bubble> grid) {
        float x = shot.position.x, y = shot.position.y;
        int row = grid.toRow(y), col = grid.toColumn(x, y);
        int bestCol = -1, bestRow = -1;
        float best = Float.MAX_VALUE;
        for (int r = row - 1; r <= row + 1; r++) {
            for (int c = col - 2; c <= col + 2; c++) {
                if (!grid.isInside(c, r) || grid.getCell(c, r) != null || !(r == 0 || hasNeighbor(grid, c, r))) {
                    continue;
                }
                float dx = grid.columnToX(c, r) - x, dy = grid.rowToY(r) - y;
                float d = dx * dx + dy * dy;
                if (d < best) {
                    best = d;
                    bestCol = c;
                    bestRow = r;
                }
            }
        }
        if (bestCol < 0) {
            return false;
        }
        shot.cell = new BubbleUtils.GridPosition(bestCol, bestRow);
        grid.setCell(bestCol, bestRow, shot);
        return true;
    }

    private static boolean hasNeighbor(HexGrid<Bubble> grid, int col, int row) {
        for (int n = 0; n < 6; n++) {
            if (grid.getNeighbor(col, row, n) != null) {
                return true;
            }
        }
        return false;
    }
}
