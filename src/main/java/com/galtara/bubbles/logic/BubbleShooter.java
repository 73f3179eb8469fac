package com.galtara.bubbles.logic;

import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.BubbleUtils;
import com.galtara.bubbles.BubbleUtils.Bubble;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.HexGrid;
import com.galtara.ui.events.EventQueue;
import com.galtara.ui.events.PooledEvent;

/**
 * Lets the bubbles of its list fall off the board, one more every interval in list order (the
 * screens move the board into the list, shuffled, when a round is lost). A bubble leaves the
 * list once it has fallen a screen height below its cell.
 */
public final class BubbleShooter {

    private static final float GRAVITY = 1500f;

    /** The list given to the constructor. */
    public final Array<Bubble> flying;

    /** Time since the list started falling. */
    public float timer;

    private final HexGrid<Bubble> grid;

    private final float interval;

    /**
     * @param events the screen's event queue; the falling bubbles post nothing
     * @param interval milliseconds between two bubbles starting to fall
     */
    public BubbleShooter(EventQueue<PooledEvent> events, HexGrid<Bubble> grid, Array<Bubble> list, float interval) {
        this.flying = list;
        this.grid = grid;
        this.interval = interval / 1000f;
    }

    public void update(float dt) {
        if (flying.size == 0) {
            timer = 0;
            return;
        }
        timer += dt;
        int started = interval > 0 ? Math.min(flying.size, 1 + (int) (timer / interval)) : flying.size;
        for (int i = started - 1; i >= 0; i--) {
            Bubble b = flying.get(i);
            b.velocity.y += GRAVITY * dt;
            BubbleUtils.moveBubble(b, dt);
            if (b.position.y > grid.rowToY(b.cell.row) + GameConfig.screenHeight) {
                flying.removeIndex(i);
            }
        }
    }
}
