package com.galtara.bubbles.events;

import com.galtara.ui.events.EventType;
import com.galtara.ui.events.LevelEvent;

/**
 * Posted when a classic round starts.
 */
public class ClassicStartEvent extends LevelEvent {

	@Override
	public final Object getResult() {
		return EventType.CLASSIC_START;
	}
}
