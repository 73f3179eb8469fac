package com.galtara.bubbles.logic;

import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.BubbleUtils;
import com.galtara.bubbles.BubbleUtils.Bubble;
import com.galtara.bubbles.SoundPlayer;
import com.galtara.ui.events.EventQueue;
import com.galtara.ui.events.PooledEvent;

/**
 * Pops the bubbles of its list one at a time, the oldest first, one every interval, each with a
 * pop sound a little higher than the last. Until it pops, a bubble moves with its velocity
 * under gravity, so dropped bubbles fall while they wait.
 */
public final class BubbleDropper {

    private static final float GRAVITY = 1500f;

    private final Array<Bubble> list;

    private final float interval;

    private float timer;

    private int streak;

    /**
     * @param events the screen's event queue; popping posts nothing (the physics posts the score)
     * @param interval milliseconds between two pops
     */
    public BubbleDropper(EventQueue<PooledEvent> events, Array<Bubble> list, float interval) {
        this.list = list;
        this.interval = interval / 1000f;
    }

    public void update(float dt) {
        if (list.size == 0) {
            timer = 0;
            streak = 0;
            return;
        }
        for (Bubble b : list) {
            b.velocity.y += GRAVITY * dt;
            BubbleUtils.moveBubble(b, dt);
        }
        timer += dt;
        while (list.size > 0 && timer >= interval) {
            timer -= interval;
            list.removeIndex(0);
            SoundPlayer.playRandomPop(Math.min(1f + 0.05f * streak++, 2f));
        }
    }
}
