// Stand-in for libGDX's Sound: no audio, keeps the pitch and volume of each play.
package com.badlogic.gdx.audio;

import java.util.HashMap;
import java.util.Map;

public class Sound {
	private final Map<Long, Float> pitches = new HashMap<Long, Float>();
	private final Map<Long, Float> volumes = new HashMap<Long, Float>();
	private long lastId = -1;

	/** The id of the new play; nothing is heard. */
	public long play () {
		lastId++;
		pitches.put(lastId, 1f);
		volumes.put(lastId, 1f);
		return lastId;
	}

	public void setPitch (long soundId, float pitch) {
		if (pitches.containsKey(soundId)) pitches.put(soundId, pitch);
	}

	public void setVolume (long soundId, float volume) {
		if (volumes.containsKey(soundId)) volumes.put(soundId, volume);
	}
}
