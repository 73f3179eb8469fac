/*
 * Launches GameActivity under Robolectric on a 480x800 mdpi screen and drives it with real touch
 * and key events through the libGDX view. The first test checks that assets load, that a new
 * player gets CLASSIC stored as the game type with classic.wad copied locally, and that menu taps
 * open each mode while the back key returns to the menu. The second checks that a player with
 * arcade progress gets CATS and keeps it on the next launch. Before each test the cached Prefs,
 * GamePlayManager and AdManager statics are nulled by reflection so each launch behaves like a new
 * process.
 */
package com.galtara.bubbles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galtara.bubbles.GamePlayManager.GamePlayType;
import com.galtara.bubbles.arcade.ArcadeLevelScreen;
import com.galtara.bubbles.arcade.ClassicScreen;
import com.galtara.bubbles.arcade.PuzzleScreen;
import com.galtara.bubbles.screens.MenuScreen;
import com.selvanor.main.GameActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

/** The engine starts BubbleGame after the launch; the menu starts each mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameStartTest {
	static {
		// Set in a static block so it is in place before any test launches the activity. It points
		// at a closed local port.
		GameConfig.analyticsUrl = "http://127.0.0.1:1";
	}

	/**
	 * The key under which the chosen GamePlayType's ordinal is stored.
	 */
	private static final String TYPE_KEY = "com.galtara.bubbles.GamePlayHandlerTransfer.GamePlayType";
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The preferences file that holds ARCADE_LEVEL and the stored type choice.
	 */
	private final SharedPreferences gamePrefs = app.getSharedPreferences("com.galtara.bubbleshooter.neon", 0);
	/**
	 * Set only by launch. tearDown calls it, so each test must launch first.
	 */
	private ActivityController<GameActivity> controller;

	/** A new process: the game's cached preferences and its stored type choice are gone. */
	@Before
	public void newProcess() throws Exception {
		// The field helper comes from StatsTest. Setting a static field takes a null receiver.
		StatsTest.field(Prefs.class, "prefs").set(null, null);
		StatsTest.field(GamePlayManager.class, "instance").set(null, null);
		StatsTest.field(AdManager.class, "instance").set(null, null);
	}

	@After
	public void tearDown() {
		// Runs the activity to the end of its lifecycle before the next test builds a new one.
		controller.pause().stop().destroy();
	}

	/**
	 * Reads the private current field of the BubbleGame.screens object.
	 */
	private static Object screen() throws Exception {
		return StatsTest.field(BubbleGame.Screens.class, "current").get(BubbleGame.screens);
	}

	private void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		frames(3);
	}

	private static void frames(int count) {
		// Advances the main looper by 16 ms per frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16 * count));
	}

	/**
	 * Every touch is at x 240, the centre of the 480-wide screen. Only y picks the button.
	 */
	private void touch(int action, int y) {
		long t = SystemClock.uptimeMillis();
		((AndroidGraphics) Gdx.graphics).getView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, 240, y, 0));
		frames(2);
	}

	/**
	 * Taps at y and checks both the screen object and the router's screen. It then lets 10 frames
	 * pass, presses back, and waits 60 frames before checking that both are back at the menu.
	 */
	private void startMode(int y, Class<?> screen, ScreenRouter.Screen routed) throws Exception {
		touch(MotionEvent.ACTION_DOWN, y);
		touch(MotionEvent.ACTION_UP, y);
		assertTrue(screen.isInstance(screen()));
		assertSame(routed, ScreenRouter.getInstance().screen);
		frames(10);
		// The player comes back with the back key.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(60);
		assertTrue(screen() instanceof MenuScreen);
		assertSame(ScreenRouter.Screen.MAIN_MENU, ScreenRouter.getInstance().screen);
	}

	private void assertWadCopied(String name) throws Exception {
		byte[] asset = app.getAssets().open(name).readAllBytes();
		// The copy sits in the files directory under "local_" plus the asset name and must match
		// the asset byte for byte.
		assertArrayEquals(asset, Files.readAllBytes(new File(app.getFilesDir(), "local_" + name).toPath()));
	}

	@Test
	public void newPlayerGetsClassicAndTheMenuStartsEachMode() throws Exception {
		launch();

		for (Object asset : new Object[] {Assets.strings, Assets.atlas, Assets.skin, Assets.largeFont, Assets.background,
				Assets.assetManager.get("sounds/win.wav", com.badlogic.gdx.audio.Sound.class)}) {
			assertNotNull(asset);
		}
		// No ARCADE_LEVEL stored, so the launch chooses CLASSIC.
		assertEquals(GamePlayType.CLASSIC.ordinal(), gamePrefs.getInt(TYPE_KEY, -1));
		assertWadCopied("classic.wad");
		// The launch logs a promotion request. The first line under that tag contains
		// "Requesting".
		assertTrue(ShadowLog.getLogsForTag("CrossPromotionService").get(0).msg.contains("Requesting"));
		assertTrue(screen() instanceof MenuScreen);

		// y 100, 400 and 700 hit the three mode buttons from top to bottom.
		startMode(100, ClassicScreen.class, ScreenRouter.Screen.CLASSIC);
		startMode(400, ArcadeLevelScreen.class, ScreenRouter.Screen.ARCADE);
		startMode(700, PuzzleScreen.class, ScreenRouter.Screen.PUZZLE);
	}

	@Test
	public void playerWithProgressGetsCatsChosenOnce() throws Exception {
		// Arcade progress stored before launch makes the game choose CATS.
		gamePrefs.edit().putInt("ARCADE_LEVEL", 4).commit();
		launch();
		assertEquals(GamePlayType.CATS.ordinal(), gamePrefs.getInt(TYPE_KEY, -1));
		assertWadCopied("cats.wad");
		// Closed here because the second launch replaces controller. tearDown then closes only
		// that one.
		controller.pause().stop().destroy();

		// The next start keeps the stored choice though the progress is gone.
		newProcess();
		gamePrefs.edit().remove("ARCADE_LEVEL").commit();
		launch();
		// With the progress removed, the stored type still gives CATS.
		assertSame(GamePlayType.CATS, GamePlayManager.getType());
	}
}
