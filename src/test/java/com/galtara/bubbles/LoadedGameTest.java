package com.galtara.bubbles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selvanor.main.GameActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sound and the classic aim trail, with the game launched and its assets loaded. */
@RunWith(RobolectricTestRunner.class)
public class LoadedGameTest {
	static {
		GameConfig.analyticsUrl = "http://127.0.0.1:1"; // a closed local port
	}

	/** Fresh preferences and game type for each launch: statics outlive a test. */
	@After
	public void forgetStatics() throws Exception {
		ProgressSettingsTest.setStatic(Prefs.class, "prefs", null);
		ProgressSettingsTest.setStatic(GamePlayManager.class, "instance", null);
	}

	@Before
	public void launch() throws Exception {
		forgetStatics();
		Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** The plays the loaded sound stand-in keeps: id to pitch, or to volume with "volumes". */
	@SuppressWarnings("unchecked")
	private static Map<Long, Float> plays(String name, String field) throws Exception {
		java.lang.reflect.Field values = Sound.class.getDeclaredField(field);
		values.setAccessible(true);
		return (Map<Long, Float>) values.get(Assets.assetManager.get(name));
	}

	private static Map<Long, Float> plays(String name) throws Exception {
		return plays(name, "pitches");
	}

	private static String popValues() throws Exception {
		List<Float> all = new ArrayList<Float>();
		for (String pop : SoundPlayer.popSounds) all.addAll(plays(pop).values());
		return all.toString();
	}

	@Test
	public void soundsPlayThroughTheLoadedAssetsOnlyWhenSoundIsOn() throws Exception {
		Prefs.setSound(true);
		long id = SoundPlayer.playSound("sounds/win.wav");
		assertEquals(Float.valueOf(1f), plays("sounds/win.wav").get(id));
		SoundPlayer.playRandomPop(1.5f);
		assertEquals("[1.5]", popValues());
		SoundPlayer.playBonus(40);
		SoundPlayer.playBonus(3);
		assertEquals(1, plays(SoundPlayer.bonusSounds[12]).size());
		assertEquals(1, plays(SoundPlayer.bonusSounds[3]).size());
		SoundPlayer.playSoundWithVolume("sounds/down.wav", 0.4f);
		assertEquals("{0=0.4}", plays("sounds/down.wav", "volumes").toString());

		Prefs.setSound(false);
		assertEquals(-1, SoundPlayer.playSound("sounds/win.wav"));
		SoundPlayer.playRandomPop(2f);
		SoundPlayer.playBonus(3);
		SoundPlayer.playSoundWithVolume("sounds/down.wav", 0.9f);
		SoundPlayer.playButtonPress();
		assertEquals(1, plays("sounds/win.wav").size());
		assertEquals("[1.5]", popValues());
		assertEquals(1, plays(SoundPlayer.bonusSounds[3]).size());
		assertEquals("{0=0.4}", plays("sounds/down.wav", "volumes").toString());
		assertEquals(0, plays("sounds/button_press.wav").size());
	}

	/** Centres of the trail's dots as drawn, "x,y" rounded. */
	private static List<String> dots(BubbleTrail trail) {
		final List<String> drawn = new ArrayList<String>();
		trail.draw(new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				drawn.add(Math.round(x + width / 2) + "," + Math.round(y + height / 2));
			}
		}, 40, new TextureRegion());
		return drawn;
	}

	@Test
	public void classicAimTrailBouncesOffWallsAndStopsAtBubblesOrTheLimit() {
		HexGrid<BubbleUtils.Bubble> grid = new HexGrid<BubbleUtils.Bubble>(true, 8, 12, 40);
		// Dots one cell (40) apart; the first two are not drawn.
		ClassicBubbleGroup trail = new ClassicBubbleGroup(40, 200);
		trail.computePath(grid, 160, 600, 160, 0);
		assertEquals("[160,520, 160,480, 160,440, 160,400]", dots(trail).toString());

		trail = new ClassicBubbleGroup(40, 10000);
		trail.computePath(grid, 160, 600, 160, 0);
		assertEquals("160,40", dots(trail).get(12)); // up to the roof
		grid.setCell(3, 1, BubbleUtils.createBubbleAt(grid, BubbleUtils.BubbleKind.RED, 3, 1));
		trail.computePath(grid, 160, 600, 160, 0);
		assertEquals(11, dots(trail).size()); // last dot at y 120, under the bubble at y 58
		assertEquals("160,120", dots(trail).get(10));

		// Aimed up-right: bounces off the right wall (x = 320 - 20) and stops four dots later.
		trail.computePath(grid, 260, 600, 300, 560);
		assertEquals("[300,543, 272,515, 243,487, 215,459]", dots(trail).toString());
	}
}
