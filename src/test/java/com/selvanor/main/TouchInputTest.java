/*
 * Launches the game activity under Robolectric on a 480 by 800 pixel screen and feeds one-pointer
 * MotionEvents to the engine's view. After each event it checks the engine's touch state, the
 * forwarder's private pointer count and a ClickTracker. The tracker reports each press or release
 * edge on one update only, with positions in the actor's space and y pointing up.
 */
package com.selvanor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.Prefs;
import com.galtara.ui.ClickTracker;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Touches on the game view go through TouchForwarder to the engine's input, where a
 * ClickTracker sees press and release edges in an actor's space.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class TouchInputTest {

	static {
		// Runs before any test builds the activity, so the game starts with an analytics address
		// on the local machine.
		GameConfig.analyticsUrl = "http://127.0.0.1:1";
	}

	private View view;

	/** Later tests in this JVM launch the game again: they get fresh preferences. */
	@After
	public void resetPrefs() throws Exception {
		Field prefs = Prefs.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(null, null);
	}

	@Test
	public void touchesReachTheEngineAndTheTrackerSeesEdges() throws Exception {
		Robolectric.buildActivity(GameActivity.class).setup();
		// Gdx.graphics is the backend the activity installed, and its view receives the dispatched
		// events.
		view = ((AndroidGraphics) Gdx.graphics).getView();
		Actor actor = new Actor();
		actor.setPosition(100, 200);
		ClickTracker tracker = new ClickTracker(actor);

		touch(MotionEvent.ACTION_DOWN, 150, 500);
		assertTrue(Gdx.input.isTouched());
		assertEquals(1, pointers());
		tracker.update();
		assertTrue(tracker.justPressed());
		// x 150 - 100; y from the bottom: 800 - 500 - 200.
		assertAt(50, 100, tracker.position);
		// A second update with no new edge clears justPressed.
		tracker.update();
		assertFalse(tracker.justPressed());

		// Move to 170, 450: 170 - 100 = 70 and 800 - 450 - 200 = 150, while the start stays at the
		// press point.
		touch(MotionEvent.ACTION_MOVE, 170, 450);
		tracker.update();
		assertAt(70, 150, tracker.position);
		assertAt(50, 100, tracker.startPosition);
		assertFalse(tracker.justReleased());

		touch(MotionEvent.ACTION_UP, 170, 450);
		assertFalse(Gdx.input.isTouched());
		assertEquals(0, pointers());
		tracker.update();
		assertTrue(tracker.justReleased());
		tracker.update();
		assertFalse(tracker.justReleased());

		// A cancel ends every touch at once.
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		// obtain gives single-pointer events with id 0, so both downs are the same pointer.
		touch(MotionEvent.ACTION_DOWN, 20, 20);
		touch(MotionEvent.ACTION_CANCEL, 20, 20);
		assertFalse(Gdx.input.isTouched());
		assertEquals(0, pointers());
	}

	/**
	 * Delta 0: the positions must match exactly.
	 */
	private static void assertAt(float x, float y, Vector2 v) {
		assertEquals(x, v.x, 0f);
		assertEquals(y, v.y, 0f);
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * Reads the private pointerCount of the view's touch listener, which must be a TouchForwarder
	 * or getInt throws.
	 */
	private int pointers() throws Exception {
		Object forwarder = shadowOf(view).getOnTouchListener();
		Field count = TouchForwarder.class.getDeclaredField("pointerCount");
		count.setAccessible(true);
		return count.getInt(forwarder);
	}
}
