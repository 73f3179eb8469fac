package com.galtara.bubbles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtara.bubbles.services.EventLogger.EventType;
import com.selvanor.main.GameActivity;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The first session's mode order, logged once when the app pauses. FirstSessionLogger decides
 * at class load, so this class gets a sandbox of its own: a config no other test
 * uses (the package named holds no class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "own.sandbox.for.FirstSessionLoggerTest")
public class FirstSessionLoggerTest {
	static {
		GameConfig.analyticsUrl = "http://127.0.0.1:1"; // the launch asks the promotion server: a closed local port
	}

	@Test
	public void firstSessionModeOrderIsLoggedOnceWhenTheAppPauses() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, Prefs.getSessionCount());
		FirstSessionLogger.recordStart(EventType.START_ARCADE);
		FirstSessionLogger.recordStart(EventType.START_PUZZLE);
		FirstSessionLogger.recordStart(EventType.START_ARCADE);
		assertEquals(0, StatsTest.sent("FirstSession", "[2, 1, 0, 0, 0]"));

		controller.pause();
		// Logged with and without label and value.
		assertEquals(2, StatsTest.sent("FirstSession", "[2, 1, 0, 0, 0]"));

		// Once only: the next pause logs nothing.
		controller.resume();
		FirstSessionLogger.recordStart(EventType.START_CLASSIC);
		controller.pause().stop().destroy();
		assertEquals(2, StatsTest.sent("FirstSession", "[2, 1, 0, 0, 0]"));
		assertEquals(0, StatsTest.sent("FirstSession", "[2, 1, 3, 0, 0]"));
	}
}
