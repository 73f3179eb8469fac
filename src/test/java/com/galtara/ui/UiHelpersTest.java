/*
 * Exercises ActorUtils, AnimatedImage and SpriteUtils with scene2d actors in plain JUnit. It
 * checks centring and origins, the press effect's scale and tint on touch down and touch up, and
 * that AnimatedImage loops in every play mode. Drawing is checked through a SpriteBatch subclass
 * whose draw records its arguments instead of rendering.
 */
package com.galtara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class UiHelpersTest {

	/**
	 * Fires a bare InputEvent of the given type at the actor, with no stage or coordinates, and
	 * returns whatever Actor.fire returns.
	 */
	private static boolean touch(Actor actor, InputEvent.Type type) {
		InputEvent event = new InputEvent();
		event.setType(type);
		return actor.fire(event);
	}

	@Test
	public void centresActorsAndPressEffectScalesAndTints() {
		Actor actor = new Actor();
		actor.setSize(40, 20);
		// Centring on (100, 50) puts the corner at 100-40/2 = 80 and 50-20/2 = 40, and the origin
		// at half the size, (20, 10).
		ActorUtils.centerActor(actor, 100, 50);
		assertEquals(80, actor.getX(), 0);
		assertEquals(40, actor.getY(), 0);
		assertEquals(20, actor.getOriginX(), 0);
		assertEquals(10, actor.getOriginY(), 0);

		Actor button = new Actor();
		button.setSize(60, 30);
		ActorUtils.addPressEffect(button);
		// The origin is half of 60, so the press scaling is around the centre.
		assertEquals(30, button.getOriginX(), 0);
		assertTrue(touch(button, InputEvent.Type.touchDown));
		// On touch down the scale drops to 0.9 and the tint becomes (0.95, 1, 1, 1); touch up
		// restores scale 1 and white.
		assertEquals(0.9f, button.getScaleX(), 0);
		assertEquals(new Color(0.95f, 1, 1, 1), button.getColor());
		touch(button, InputEvent.Type.touchUp);
		assertEquals(1f, button.getScaleY(), 0);
		assertEquals(Color.WHITE, button.getColor());
	}

	@Test
	public void animatedImageLoopsWhateverThePlayMode() {
		TextureRegion[] frames = {new TextureRegion(), new TextureRegion(), new TextureRegion()};
		for (Animation.PlayMode mode : Animation.PlayMode.values()) {
			// Three frames of 0.1 s each, built once for every play mode.
			Animation<TextureRegion> anim = new Animation<TextureRegion>(0.1f, new Array<TextureRegion>(frames), mode);
			AnimatedImage image = new AnimatedImage(anim);
			boolean reversed = mode == Animation.PlayMode.REVERSED || mode == Animation.PlayMode.LOOP_REVERSED;
			image.act(0.15f);  // frame 1
			image.act(0.2f);   // 0.35 s: frame 3 wraps to 0
			TextureRegion shown = ((TextureRegionDrawable) image.getDrawable()).getRegion();
			// After 0.35 s the forward modes are back on frame 0, while REVERSED and LOOP_REVERSED
			// show frame 2, even though REVERSED does not loop by itself.
			assertSame(mode.name(), frames[reversed ? 2 : 0], shown);
			// The image must leave the animation's play mode as it was given.
			assertEquals(mode, anim.getPlayMode());
		}
	}

	@Test
	public void drawsSpritesCentred() {
		final float[] drawn = new float[4];
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				// Only the draw(region, x, y, width, height) overload is recorded.
				drawn[0] = x; drawn[1] = y; drawn[2] = width; drawn[3] = height;
			}
		};
		// Centring a 20-wide sprite on (100, 50) draws it at 100-10 = 90 and 50-10 = 40, sized 20
		// by 20.
		SpriteUtils.drawCentered(batch, 100, 50, 20, new TextureRegion());
		assertEquals("[90.0, 40.0, 20.0, 20.0]", java.util.Arrays.toString(drawn));
	}
}
