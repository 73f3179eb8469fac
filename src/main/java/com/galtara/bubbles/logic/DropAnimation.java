package com.galtara.bubbles.logic;

import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.BubbleUtils.Bubble;

/**
 * The ceiling drop of the classic board: rows new rows come in from the top while progress runs
 * from 0 to 1. Idle at progress 1.
 */
public final class DropAnimation {
    public int rows;
    public float progress = 1f;
    public float lastProgress = 1f;
    /** Bubbles left hanging by the rows that came in, on the frame they came in. */
    public int pending;
    public final Array<Bubble> dropped = new Array<Bubble>();

    /**
     * True while the shots are finished and the drop runs (progress below 1); the board takes no
     * shot then and moves along the drop.
     */
    public boolean isRunning() {
        return progress < 1f;
    }
}
