/*
 * Checks the game's preference-backed settings and progress under Robolectric. Prefs is checked
 * against the raw Android SharedPreferences file "com.galtara.bubbleshooter.neon", including
 * defaults and fallbacks; LevelStore's per-mode level combines JSON in a separate entries file
 * with older integer keys; GamePlayManager's per-mode configs are checked for a fresh player and
 * for one with progress. Before and after each test the cached Prefs and GamePlayManager
 * singletons are nulled by reflection, so every launch builds them anew. setStatic is
 * package-private and also used by NetworkCallsTest.
 */
package com.galtara.bubbles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.galtara.bubbles.GamePlayManager.GamePlayType;
import com.galtara.bubbles.settings.Settings.BubbleSize;
import com.galtara.bubbles.settings.Settings.Difficulty;
import com.selvanor.main.GameActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Settings and progress kept in the game's preferences, game type and mode configs. */
@RunWith(RobolectricTestRunner.class)
public class ProgressSettingsTest {
	static {
		// Runs once when the class loads, before any launch.
		GameConfig.analyticsUrl = "http://127.0.0.1:1"; // the launch asks the promotion server: a closed local port
	}

	/**
	 * Preference key of the stored game type; removing it makes GamePlayManager choose a type
	 * again.
	 */
	private static final String TYPE_KEY = "com.galtara.bubbles.GamePlayHandlerTransfer.GamePlayType";
	private ActivityController<GameActivity> controller;
	private Preferences prefs;

	/**
	 * Only for static fields: the receiver passed is null, and a null value drops a cached
	 * singleton.
	 */
	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	@Before
	public void launch() throws Exception {
		// Cleared before the launch, which would otherwise reuse preferences from an earlier test.
		setStatic(Prefs.class, "prefs", null);
		setStatic(GamePlayManager.class, "instance", null);
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		prefs = Prefs.getPrefs();
	}

	@After
	public void close() throws Exception {
		controller.pause().stop().destroy();
		// Later tests in this sandbox start from scratch too.
		setStatic(Prefs.class, "prefs", null);
		setStatic(GamePlayManager.class, "instance", null);
	}

	@Test
	public void settingsAreReadAndWrittenThroughTheGamePreferences() throws Exception {
		// Mode 0 is MODE_PRIVATE; reading the raw file shows the setters reach storage, not only
		// an in-memory copy.
		SharedPreferences stored = RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.galtara.bubbleshooter.neon", 0);
		assertTrue(Prefs.isSoundOn());
		Prefs.setSound(false);
		Prefs.setPlayOrder("new_0a");
		assertFalse(stored.getBoolean("SOUND", true));
		assertEquals("new_0a", stored.getString("PLAY_ORDER", null));

		assertFalse(Prefs.isRated());
		assertEquals(Difficulty.EASY, Prefs.getDifficulty());
		assertEquals(BubbleSize.LARGE, Prefs.getBubbleSize());
		assertTrue(Prefs.isClassicCrosshairOn());
		SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
		// Formatting then parsing keeps only the day, so the default date is the start of today.
		assertEquals(day.parse(day.format(new Date())), Prefs.getDate());

		// Integer codes per the assertions below: DIFFICULTY 2 reads as HARD and BUBBLE_SIZE 0 as
		// SMALL.
		prefs.putBoolean("RATED", true).putInteger("DIFFICULTY", 2).putInteger("BUBBLE_SIZE", 0)
				.putBoolean("CLASSIC_CROSSHAIR_ON", false).putString("DATE", "2024/02/29");
		Prefs.flush();
		assertTrue(Prefs.isRated());
		assertEquals(Difficulty.HARD, Prefs.getDifficulty());
		assertEquals(BubbleSize.SMALL, Prefs.getBubbleSize());
		assertFalse(Prefs.isClassicCrosshairOn());
		assertEquals(day.parse("2024/02/29"), Prefs.getDate());

		// An unreadable date gives the current moment.
		prefs.putString("DATE", "someday");
		Prefs.flush();
		// The fallback must be within 5 s of the current time.
		assertTrue(Math.abs(Prefs.getDate().getTime() - System.currentTimeMillis()) < 5000);
	}

	@Test
	public void modeLevelIsTheJsonEntryRaisedToItsLegacyKey() {
		// A second preferences file holding one JSON entry per mode; the extra "unknown" field
		// must not break parsing.
		Preferences entries = Gdx.app.getPreferences("com.galtara.classicbubbles.GAME_ENTRIES");
		entries.putString("arcade", "{\"level\":3,\"unknown\":1}").putString("puzzle", "{\"level\":9}")
				.putString("classic", "{\"level\":5}");
		entries.flush();
		prefs.putInteger("ARCADE_LEVEL", 7).putInteger("LastLevel", 4).putInteger("PopperLastLevel", 2);
		Prefs.flush();

		// Each mode gets the larger of its JSON level and its legacy integer: arcade 3 against
		// ARCADE_LEVEL 7 gives 7, and popper has no JSON entry and takes PopperLastLevel 2.
		LevelStore store = BubbleGame.instance.levelStore;
		assertEquals(7, store.getLevelNumber(GameMode.ARCADE.label));
		assertEquals(9, store.getLevelNumber(GameMode.PUZZLE.label));
		assertEquals(5, store.getLevelNumber(GameMode.CLASSIC.label));
		assertEquals(2, store.getLevelNumber(GameMode.POPPER.label));
	}

	@Test
	public void modeConfigsFollowTheGameType() throws Exception {
		// A new player (no progress) was given CLASSIC by the launch (GameStartTest checks the choice).
		assertEquals(GameConfig.endless11Columns, GamePlayManager.getConfig(GameMode.ARCADE).columns);
		assertEquals(GameConfig.grid11Columns, GamePlayManager.getConfig(GameMode.PUZZLE).columns);
		// CLASSIC has no config of its own, so null comes back.
		assertNull(GamePlayManager.getConfig(GameMode.CLASSIC));

		// A player with progress and no stored type gets CATS.
		prefs.putInteger("ARCADE_LEVEL", 3);
		prefs.remove(TYPE_KEY);
		Prefs.flush();
		// Nulling the instance makes getType decide again from the progress just stored instead of
		// keeping the launch's choice.
		setStatic(GamePlayManager.class, "instance", null);
		assertEquals(GamePlayType.CATS, GamePlayManager.getType());
		assertEquals(GameConfig.endless8Columns, GamePlayManager.getConfig(GameMode.ARCADE).columns);
		assertEquals(GameConfig.grid8Columns, GamePlayManager.getConfig(GameMode.PUZZLE).columns);
	}
}
