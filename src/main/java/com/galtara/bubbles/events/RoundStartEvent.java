package com.galtara.bubbles.events;

import com.galtara.ui.events.EventType;
import com.galtara.ui.events.PooledEvent;

/**
 * Posted when a board level starts: the level and the shots of the round before it.
 */
public class RoundStartEvent extends PooledEvent {

	public int level, shots;

	@Override
	public final void reset() {
		level = shots = 0;
	}

	@Override
	public final Object getResult() {
		return EventType.ROUND_START;
	}
}
