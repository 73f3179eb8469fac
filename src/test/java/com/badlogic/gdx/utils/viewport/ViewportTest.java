/*
 * Checks that viewports set the GL viewport in back-buffer pixels while sizing the camera to the
 * world and centring it. A fake Graphics reports a chosen logical size, with the back buffer a set
 * multiple of it. The test reads the rectangle from the gl.viewport array of the installed
 * AndroidGL20.
 */
package com.badlogic.gdx.utils.viewport;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidGL20;

import java.util.Arrays;

import org.junit.Test;

public class ViewportTest {
	private final AndroidGL20 gl = new AndroidGL20();

	/** A screen of width x height logical pixels over a back buffer scale times as large. */
	private void screen(final int width, final int height, final int scale) {
		// Both fakes go into the Gdx globals that the viewport code reads.
		Gdx.gl = gl;
		Gdx.graphics = new Graphics() {
			public int getWidth() { return width; }
			public int getHeight() { return height; }
			public int getBackBufferWidth() { return width * scale; }
			public int getBackBufferHeight() { return height * scale; }
			public float getDeltaTime() { return 0; }
		};
	}

	/**
	 * Compares the recorded viewport, formatted as "[x, y, width, height]", with the expected
	 * camera size and centre.
	 */
	private void assertApplied(Viewport v, String glViewport, float camX, float camY) {
		assertEquals(glViewport, Arrays.toString(gl.viewport));
		assertEquals(v.worldWidth, v.camera.viewportWidth, 0);
		assertEquals(v.worldHeight, v.camera.viewportHeight, 0);
		assertEquals(camX, v.camera.position.x, 0);
		assertEquals(camY, v.camera.position.y, 0);
	}

	@Test
	public void fitViewportLetterboxesAndCentresTheCamera() {
		// Fitting 800x480 into 1921x1080 scales by min(2.40, 2.25) = 2.25, giving 1800x1080. The
		// 121 spare columns put x at 60, and the camera sits at half the world, (400, 240).
		screen(1921, 1080, 1);
		FitViewport fit = new FitViewport(800, 480);
		fit.update(1921, 1080);
		assertApplied(fit, "[60, 0, 1800, 1080]", 400, 240);

		// The same screen at half the logical size with a double back buffer: 960x540 scales by
		// 1.125 to 900x540, so screenX is 30 logical pixels. The GL rectangle, in back-buffer
		// pixels, comes out the same as before.
		screen(960, 540, 2);
		fit.update(960, 540);
		assertEquals(30, fit.screenX);
		assertApplied(fit, "[60, 0, 1800, 1080]", 400, 240);
	}

	@Test
	public void screenViewportMakesTheWorldScreenSized() {
		// Portrait 720x1280 at scale 1. The world takes the screen size, so the camera centre is
		// (360, 640).
		screen(720, 1280, 1);
		ScreenViewport v = new ScreenViewport();
		v.update(720, 1280);
		assertEquals(720, v.worldWidth, 0);
		assertApplied(v, "[0, 0, 720, 1280]", 360, 640);
	}
}
