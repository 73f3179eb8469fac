package com.galtara.bubbles.events;

import com.galtara.ui.events.EventType;
import com.galtara.ui.events.PooledEvent;

/**
 * Posted once, on the frame a board level is lost, with the round's totals.
 */
public class LevelFailedEvent extends PooledEvent {

	public int level, score, popped, dropped, shots, drops, combos;

	@Override
	public final void reset() {
		level = score = popped = dropped = shots = drops = combos = 0;
	}

	@Override
	public final Object getResult() {
		return EventType.LEVEL_FAILED;
	}
}
