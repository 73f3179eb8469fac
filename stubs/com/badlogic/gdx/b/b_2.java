// Stand-in for libGDX's Sound (called by its single-letter name b.b_2, members by single letters): no audio, keeps the state of each play.
package com.badlogic.gdx.b;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
	private final Map<Long, Float> values = new HashMap<Long, Float>();
	private long lastId = -1;

	/** play: the id of the new play; nothing is heard. */
	public long a () {
		lastId++;
		values.put(lastId, 1f);
		return lastId;
	}

	/** Sets the value (pitch or volume, as the caller means it) of the play with that id. */
	public void a (long soundId, float value) {
		if (values.containsKey(soundId)) values.put(soundId, value);
	}
}
