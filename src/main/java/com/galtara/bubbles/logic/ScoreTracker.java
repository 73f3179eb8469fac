package com.galtara.bubbles.logic;

import com.galtara.ui.events.EventListener;
import com.galtara.ui.events.EventQueue;
import com.galtara.ui.events.PooledEvent;
import com.galtara.ui.events.ResetScoreEvent;
import com.galtara.ui.events.UpdateScoreEvent;

/**
 * Keeps the score the board's events report: the total of the last UpdateScoreEvent, or the
 * value a ResetScoreEvent sets.
 */
public final class ScoreTracker implements EventListener<PooledEvent> {

    public int score;

    public final EventQueue<PooledEvent> events;

    public ScoreTracker(EventQueue<PooledEvent> events) {
        this.events = events;
        events.addListener(this);
    }

    @Override
    public void handle(PooledEvent event) {
        if (event instanceof UpdateScoreEvent) {
            score = ((UpdateScoreEvent) event).score;
        } else if (event instanceof ResetScoreEvent) {
            score = ((ResetScoreEvent) event).score;
        }
    }
}
