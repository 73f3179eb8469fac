package com.galtara.bubbles.events;

import com.galtara.ui.events.BaseEvent;
import com.galtara.ui.events.EventType;

/**
 * Posted once, on the frame the last shot empties the classic board: where the last pop was and
 * how many bubbles it took.
 */
public class ShotEvent extends BaseEvent {

	public float x, y;

	@Override
	public final void reset() {
		super.reset();
		x = y = 0;
	}

	@Override
	public final Object getResult() {
		return EventType.SHOT;
	}
}
