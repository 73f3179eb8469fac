package com.galtara.bubbles;

import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.utils.Array;

import java.util.Date;

public final class PlayTimer implements LifecycleListener {

	private static PlayTimer instance;

	/**
	 * Milliseconds since the later of timeStamp and sessionStart, less interval time after
	 * timeStamp. An interval at 800 of length 500 against timeStamp 1000 counts 300.
	 */
	public static long getPlayTimeSince(long timeStamp){
		initialize();
		long pausedTime = 0;
		// An open interval has length 0 until resume() closes it.
		for (PlayTimer.Interval interval : instance.intervals){
			if (interval.start >= timeStamp) pausedTime += interval.length;
			else if (interval.start + interval.length > timeStamp){
				pausedTime += interval.start + interval.length - timeStamp;
			}
		}
		return (new Date()).getTime() - pausedTime - Math.max(timeStamp, instance.sessionStart);
	}

	public static void initialize(){
		if (instance == null) {
			instance = new PlayTimer();
			instance.sessionStart = (new Date()).getTime();
			instance.pausedTotal = 0;
			BubbleGame.app.addLifecycleListener(instance);
		}
	}

	private long sessionStart = 0L;
	private long pausedTotal = 0L;

	private long segmentStart = 0L;

	private Array<Interval> intervals = new Array<>();

	public PlayTimer() {
		super();
	}

	private boolean paused = false;

	@Override
	public void pause() {
		this.segmentStart = (new Date()).getTime();
		Interval interval = new Interval();
		interval.start = this.segmentStart;
		this.intervals.add(interval);
		this.paused = true;
	}

	@Override
	public void resume() {
		// After dispose() zeroes sessionStart, the next resume() starts a new session here.
		if(sessionStart == 0L){
			sessionStart = (new Date()).getTime();
			pausedTotal = 0L;
		}
		// Without an open interval, resume() leaves the last one alone and never reads index -1 of an
		// empty array.
		if (this.paused){
			long segmentEnd = (new Date()).getTime();
			long segmentLength = segmentEnd - this.segmentStart;
			Interval interval = this.intervals.get(this.intervals.size - 1);
			interval.length = (float)segmentLength;
			// away for 20 minutes or longer: start a new session
			if (segmentLength >= 1.2E06F){
				sessionStart = (new Date()).getTime();
				pausedTotal = 0L;
				this.intervals.clear();
			}
			else {
				pausedTotal += segmentLength;
			}
			this.paused = false;
		}
	}

	@Override
	public void dispose() {
		this.sessionStart = 0L;
		this.pausedTotal = 0L;
		this.intervals.clear();
	}

	private static final class Interval
	{
		// Fields
		double start;
		double length;

	}
}
