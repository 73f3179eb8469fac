// Stand-in for libGDX's Animation: picks the key frame for a state time by play mode, as libGDX does.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

public class Animation<T> {
	public enum PlayMode {
		NORMAL, REVERSED, LOOP, LOOP_REVERSED
	}

	private final Object[] keyFrames;
	private final float frameDuration;
	private PlayMode playMode = PlayMode.NORMAL;

	public Animation (float frameDuration, Array<? extends T> keyFrames, PlayMode playMode) {
		this.frameDuration = frameDuration;
		this.keyFrames = new Object[keyFrames.size];
		for (int i = 0, n = keyFrames.size; i < n; i++)
			this.keyFrames[i] = keyFrames.get(i);
		this.playMode = playMode;
	}

	/** The frame for the given time since the animation started, by the play mode. */
	@SuppressWarnings("unchecked")
	public T getKeyFrame (float stateTime) {
		return (T)keyFrames[getKeyFrameIndex(stateTime)];
	}

	public int getKeyFrameIndex (float stateTime) {
		if (keyFrames.length == 1) return 0;

		int frameNumber = (int)(stateTime / frameDuration);
		switch (playMode) {
		case NORMAL:
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
			break;
		case LOOP:
			frameNumber = frameNumber % keyFrames.length;
			break;
		case REVERSED:
			frameNumber = Math.max(keyFrames.length - frameNumber - 1, 0);
			break;
		case LOOP_REVERSED:
			frameNumber = frameNumber % keyFrames.length;
			frameNumber = keyFrames.length - frameNumber - 1;
			break;
		}
		return frameNumber;
	}

	public PlayMode getPlayMode () {
		return playMode;
	}

	public void setPlayMode (PlayMode playMode) {
		this.playMode = playMode;
	}
}
