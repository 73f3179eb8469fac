// Stand-in for libGDX's AndroidGraphics: the game view, its size and the frame loop on the main looper; no GL surface.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.Graphics;

public class AndroidGraphics implements Graphics {
	/** Milliseconds between frames, about 60 a second. */
	static final long FRAME_MILLIS = 16;

	private final View view;
	private final AndroidApplication app;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run () {
			frame();
			if (running) handler.postDelayed(this, FRAME_MILLIS);
		}
	};
	private boolean running;
	boolean created;
	private int width, height;
	private long lastFrameTime = -1;
	private float deltaTime;

	AndroidGraphics (AndroidApplication app, View view) {
		this.app = app;
		this.view = view;
	}

	/** Starts the frames: the first one runs as soon as the main looper is idle. */
	void start () {
		if (running) return;
		running = true;
		lastFrameTime = -1;
		handler.post(frame);
	}

	void stop () {
		running = false;
		handler.removeCallbacks(frame);
	}

	/** One frame: create and resize on the first, resize when the view's size changed, then the posted runnables and render. */
	private void frame () {
		long time = SystemClock.uptimeMillis();
		deltaTime = lastFrameTime < 0 ? 0 : (time - lastFrameTime) / 1000f;
		lastFrameTime = time;

		int newWidth = currentWidth(), newHeight = currentHeight();
		if (!created) {
			width = newWidth;
			height = newHeight;
			app.listener.create();
			created = true;
			app.listener.resize(width, height);
		} else if (newWidth != width || newHeight != height) {
			width = newWidth;
			height = newHeight;
			app.listener.resize(width, height);
		}
		app.executeRunnables();
		app.listener.render();
	}

	private int currentWidth () {
		return view.getWidth() > 0 ? view.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
	}

	private int currentHeight () {
		return view.getHeight() > 0 ? view.getHeight() : app.getResources().getDisplayMetrics().heightPixels;
	}

	public View getView () {
		return view;
	}

	@Override
	public int getWidth () {
		return created ? width : currentWidth();
	}

	@Override
	public int getHeight () {
		return created ? height : currentHeight();
	}

	/** The same pixels as the view here */
	@Override
	public int getBackBufferWidth () {
		return getWidth();
	}

	@Override
	public int getBackBufferHeight () {
		return getHeight();
	}

	/** Seconds since the last frame, 0 on the first frame after a start */
	@Override
	public float getDeltaTime () {
		return deltaTime;
	}
}
