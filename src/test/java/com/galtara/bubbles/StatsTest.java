/*
 * Checks GameStats counters, play-order tracking and first-session reports, and PlayTimer's
 * handling of pauses, under a launched GameActivity. Reports are observed as log lines under the
 * analytics log tag, counted by sent() per event name and value. Each launch starts with nulled
 * Prefs and PlayTimer singletons, so counters and timing begin from nothing.
 */
package com.galtara.bubbles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtara.bubbles.services.EventLogger.Event;
import com.selvanor.main.GameActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Stat counters and reports sent to analytics; play time. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
	static {
		GameConfig.analyticsUrl = "http://127.0.0.1:1"; // the launch asks the promotion server: a closed local port
	}

	private ActivityController<GameActivity> controller;

	/**
	 * Returned accessible; callers pass null as the receiver for static fields.
	 */
	static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** The analytics hits (through the Google Analytics stand-in) of that event name and value. */
	static long sent(String event, String value) {
		// The ", &ec=" right after the value keeps value "1" from matching a hit whose value is
		// "10".
		return ShadowLog.getLogsForTag("GoogleAnalytics").stream()
				.filter(l -> l.msg.contains("&ea=" + value + ", &ec=" + event + ",")).count();
	}

	@Before
	public void launch() throws Exception {
		field(Prefs.class, "prefs").set(null, null);
		// A fresh timer starts counting at this launch.
		field(PlayTimer.class, "instance").set(null, null);
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@After
	public void close() throws Exception {
		controller.pause().stop().destroy();
		field(Prefs.class, "prefs").set(null, null); // later tests start from scratch too
	}

	@Test
	public void countersAndPlayOrderAreStoredAndLogged() {
		// Each call raises the stored counter and reports its new value, so two calls send "1"
		// then "2".
		GameStats.incrementAndReport(Event.DIFFICULTY_LEVEL);
		GameStats.incrementAndReport(Event.DIFFICULTY_LEVEL);
		assertEquals(2, Prefs.getPrefs().getInteger("difficulty_level", 0));
		assertEquals(1, sent("difficulty_level", "1"));
		assertEquals(1, sent("difficulty_level", "2"));

		// Modes in the order first played, each once, at most three.
		GameStats.initGameMode();
		for (String mode : new String[] {"arcade", "puzzle", "arcade", "classic", "popper"}) {
			GameStats.recordGameMode(mode);
		}
		// Trace: arcade gives "0arcade", puzzle "0arcade1puzzle", the second arcade is skipped,
		// classic adds "2classic", and popper is dropped as a fourth mode; each longer order is
		// reported once.
		assertEquals("new_0arcade1puzzle2classic", Prefs.getPlayOrder());
		assertEquals(1, sent("start_game_mode", "0arcade"));
		assertEquals(1, sent("start_game_mode", "0arcade1puzzle"));
		assertEquals(1, sent("start_game_mode", "0arcade1puzzle2classic"));
	}

	@Test
	public void firstSessionIsReportedUntilTheFirstLaunchIsRecorded() {
		GameStats.reportFirstSession();
		// Before the first launch is recorded, one report sends both "0" and the stored date in
		// milliseconds.
		assertEquals(1, sent("first_session_time", "0"));
		assertEquals(1, sent("first_session_time", String.valueOf(Prefs.getDate().getTime())));
		GameStats.recordFirstLaunch();
		// The date is changed so that any second date hit would carry a new value.
		Prefs.getPrefs().putString("DATE", "2024/02/29");
		Prefs.flush();
		GameStats.reportFirstSession();
		// Once the first launch is recorded, neither "0" nor the new date is sent again.
		assertEquals(1, sent("first_session_time", "0"));
		assertEquals(0, sent("first_session_time", String.valueOf(Prefs.getDate().getTime())));
	}

	@Test
	public void playTimeLeavesOutPausesAndRestartsAfterTwentyMinutesAway() throws Exception {
		// Timeline: about 200 ms played, about 600 ms paused, then about 200 ms played; the bounds
		// leave 100 ms of slack below and 50 ms above.
		long t0 = System.currentTimeMillis();
		Thread.sleep(200);
		controller.pause();
		Thread.sleep(300);
		long inside = System.currentTimeMillis();
		Thread.sleep(300);
		controller.resume();
		Thread.sleep(50);
		long after = System.currentTimeMillis();
		Thread.sleep(150);
		long played = PlayTimer.getPlayTimeSince(t0);
		long elapsed = System.currentTimeMillis() - t0;
		assertTrue(played + " of " + elapsed, played >= 300 && played <= elapsed - 550);
		// a moment inside the pause counts from the resume; one after it counts whole
		played = PlayTimer.getPlayTimeSince(inside);
		// From inside the pause only time after the resume counts, about 200 ms, and the remaining
		// 300 ms of pause less 50 ms of slack is left out.
		assertTrue(String.valueOf(played), played >= 150 && played <= System.currentTimeMillis() - inside - 250);
		played = PlayTimer.getPlayTimeSince(after);
		// A start after the resume counts in full, about 150 ms.
		assertTrue(String.valueOf(played), played >= 100 && played <= System.currentTimeMillis() - after);

		controller.pause();
		Object timer = field(PlayTimer.class, "instance").get(null);
		// Moves the open segment 1,200,000 ms (20 minutes) back while paused, so the resume sees a
		// long absence.
		field(PlayTimer.class, "segmentStart").set(timer, System.currentTimeMillis() - 1_200_000);
		controller.resume();
		// After that resume play time starts afresh, so even counted from 0 it is under 100 ms.
		played = PlayTimer.getPlayTimeSince(0);
		assertTrue(String.valueOf(played), played >= 0 && played < 100);
	}
}
