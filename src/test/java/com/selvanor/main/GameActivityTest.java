/*
 * Launches GameActivity under Robolectric on a 480x800 dp mdpi screen and checks the wiring done
 * at start-up. Other checks cover how LastLevel and the session count move between two preference
 * files, and where keys, back presses, activity results and lifecycle calls end up. It also checks
 * the share Updater the activity installs. setUp streams logs to stdout and clears the cached
 * Prefs instance, SessionManager.instance and TrackerRegistry.trackers, so each launch sets them
 * again. Most assertions read the log tags the app's services write.
 */
package com.selvanor.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.galtara.bubbles.AdManager;
import com.galtara.bubbles.Assets;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.Prefs;
import com.galtara.bubbles.Updater;
import com.galtara.bubbles.services.ConfigStore;
import com.galtara.bubbles.services.ErrorReporter;
import com.galtara.bubbles.services.GameInfo;
import com.galtara.bubbles.services.TrackerRegistry;
import com.galtara.platform.SessionManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Robolectric launches GameActivity; the app's log is printed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameActivityTest {
	static {
		// A closed local port: CrossPromotionService copies the URL when it loads.
		GameConfig.analyticsUrl = "http://127.0.0.1:1";
	}

	/**
	 * Name of the game's preference file, which is also expected as the app id.
	 */
	private static final String GAME_PREFS = "com.galtara.bubbleshooter.neon";
	/**
	 * The activity's class name, used both as the name of the activity's own preference file and
	 * as the launcher component.
	 */
	private static final String ACTIVITY_PREFS = GameActivity.class.getName();

	@Before
	public void setUp() throws Exception {
		ShadowLog.stream = System.out;
		// The game's preferences are cached per process; this test's application has new ones.
		Field prefs = Prefs.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(null, null);
		// Both are static and set by a launch, so clearing them shows that this launch set them.
		SessionManager.instance = null;
		TrackerRegistry.trackers = null;
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void launchFromNotificationStartsTheApp() {
		// The activity's file holds level 7 and the game's file holds 3, with 4 sessions so far.
		prefs(ACTIVITY_PREFS).edit().putInt("LastLevel", 7).commit();
		prefs(GAME_PREFS).edit().putInt("LastLevel", 3).putInt("SESSION_COUNT", 4).commit();
		Context app = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the manifest, so it also checks that GameActivity is the
		// entry point.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ACTIVITY_PREFS, launch.getComponent().getClassName());

		ActivityController<GameActivity> controller =
				Robolectric.buildActivity(GameActivity.class, launch.putExtra("fromNotification", true)).setup();
		GameActivity activity = controller.get();
		// Advances the main looper 100 ms so the work posted at start-up runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		assertNotNull(ErrorReporter.listener);
		assertEquals(GAME_PREFS, GameInfo.getAppId());
		assertEquals("YOUR_ANALYTICS_TRACKING_ID", ConfigStore.getString(AdManager.ANALYTICS_TRACKER_ID));
		assertSame(activity, SessionManager.instance.activity);
		assertTrue(TrackerRegistry.trackers.containsKey("dralatec"));
		// 7 is higher than 3, so the activity's level is carried into the game's file.
		assertEquals(7, prefs(GAME_PREFS).getInt("LastLevel", 0));
		// The session count goes from 4 to 5 on this launch.
		assertEquals(5, prefs(GAME_PREFS).getInt("SESSION_COUNT", 0));
		assertTrue(logs("GoogleAnalytics").toString().contains("&ea=Enter game, &ec=Notifications"));
		controller.pause().stop().destroy();
	}

	@Test
	public void plainLaunchKeepsTheHigherLevelAndLogsNoNotification() {
		prefs(ACTIVITY_PREFS).edit().putInt("LastLevel", 2).commit();
		prefs(GAME_PREFS).edit().putInt("LastLevel", 5).commit();
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();

		// Here the game's 5 beats the activity's 2, so 5 is kept.
		assertEquals(5, prefs(GAME_PREFS).getInt("LastLevel", 0));
		// No stored count, so the first session makes it 1.
		assertEquals(1, prefs(GAME_PREFS).getInt("SESSION_COUNT", 0));
		assertFalse(logs("GoogleAnalytics").toString().contains("Enter game"));
		controller.pause().stop().destroy();
	}

	@Test
	public void keysBackResultsAndLifecycleGoWhereSent() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity activity = controller.get();
		// Keys go to the game view, whose engine input takes the back key; the activity's own
		// back handling does not run.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertTrue(Gdx.input.isKeyJustPressed(Input.Keys.BACK));
		assertFalse(logs("Chartboost").toString().contains("onBackPressed"));

		// No Chartboost ad takes the back press, so the activity's default handling runs.
		activity.onBackPressed();
		// With no ad open, the default handling finishes the activity.
		assertTrue(activity.isFinishing());

		// The router's helper takes no result, so the engine tells its listeners.
		activity.onActivityResult(7, Activity.RESULT_OK, null);
		// -1 is Activity.RESULT_OK.
		assertTrue(logs("CallbackRouter").contains("activity result 7, code -1"));

		controller.pause().stop().destroy();
		// The Chartboost log records every lifecycle step in order, plus the back press that no ad
		// took.
		assertEquals("[onStart GameActivity, onResume GameActivity, onBackPressed: no ad open, "
						+ "onPause GameActivity, onStop GameActivity, onDestroy GameActivity]",
				logs("Chartboost").toString().replace("com.selvanor.main.", ""));
		// The engine passed the destroy on to the game, which released its assets.
		assertNull(Assets.assetManager);
	}

	/** The share Updater the activity installs, and the build facts it reports. */
	@Test
	public void updaterTickSharesTheGame() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		// tickAll runs the installed updaters; the share one starts a chooser.
		Updater.tickAll();
		// Robolectric records started activities instead of launching them, so the chooser intent
		// can be inspected.
		Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/"));
		// The SDK version reported by GameInfo is the running one.
		assertEquals(Build.VERSION.SDK_INT, GameInfo.get().getSdkVersion());
		controller.pause().stop().destroy();
	}
}
