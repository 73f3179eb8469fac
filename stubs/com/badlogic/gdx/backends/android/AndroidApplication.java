// Stand-in for libGDX's AndroidApplication: an Activity that makes a plain game view and drives the ApplicationListener on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidApplication extends Activity implements Application {
	protected AndroidGraphics graphics;
	AndroidInput input;
	AndroidFiles files;
	AndroidNet net;
	AndroidAudio audio;
	AndroidGL20 gl;
	ApplicationListener listener;
	private final List<Runnable> runnables = new ArrayList<Runnable>();
	private final List<Runnable> executedRunnables = new ArrayList<Runnable>();
	private final List<LifecycleListener> lifecycleListeners = new ArrayList<LifecycleListener>();
	private final List<AndroidEventListener> androidEventListeners = new ArrayList<AndroidEventListener>();
	private final Map<String, Preferences> preferences = new HashMap<String, Preferences>();
	private boolean firstResume = true;

	/**
	 * Makes the game view and sets the Gdx fields. The listener's create and resize come with the first frame
	 * after the activity resumes, render with every frame.
	 */
	public View initializeForView (ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		View view = new View(this);
		graphics = new AndroidGraphics(this, view);
		input = new AndroidInput(view);
		files = new AndroidFiles(getAssets(), getFilesDir().getAbsolutePath());
		net = new AndroidNet();
		audio = new AndroidAudio();
		gl = new AndroidGL20();
		setGdxFields();
		return view;
	}

	private void setGdxFields () {
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = files;
		Gdx.audio = audio;
		Gdx.net = net;
		Gdx.gl = gl;
	}

	public AndroidInput getInput () {
		return input;
	}

	/** The listener is told of every activity result. */
	public void addAndroidEventListener (AndroidEventListener listener) {
		synchronized (androidEventListeners) {
			androidEventListeners.add(listener);
		}
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		synchronized (androidEventListeners) {
			for (AndroidEventListener l : androidEventListeners)
				l.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResume () {
		super.onResume();
		if (graphics == null) return;
		setGdxFields();
		if (!firstResume && graphics.created) {
			synchronized (lifecycleListeners) {
				for (LifecycleListener l : lifecycleListeners)
					l.resume();
			}
			listener.resume();
		}
		firstResume = false;
		graphics.start();
	}

	@Override
	protected void onPause () {
		if (graphics != null) {
			graphics.stop();
			if (graphics.created) {
				synchronized (lifecycleListeners) {
					for (LifecycleListener l : lifecycleListeners)
						l.pause();
				}
				listener.pause();
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();
		if (graphics == null) return;
		graphics.stop();
		if (graphics.created) {
			synchronized (lifecycleListeners) {
				for (LifecycleListener l : lifecycleListeners)
					l.dispose();
			}
			listener.dispose();
		}
	}

	/** Runs the runnables posted since the last frame, on the main thread. */
	void executeRunnables () {
		synchronized (runnables) {
			executedRunnables.addAll(runnables);
			runnables.clear();
		}
		for (Runnable r : executedRunnables)
			r.run();
		executedRunnables.clear();
	}

	/** Runs it at the start of the next frame. */
	@Override
	public void postRunnable (Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	@Override
	public void log (String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public void log (String tag, String message, Throwable exception) {
		Log.i(tag, message, exception);
	}

	/** The app's SharedPreferences of that name, the same instance for the same name. */
	@Override
	public Preferences getPreferences (String name) {
		synchronized (preferences) {
			Preferences prefs = preferences.get(name);
			if (prefs == null) {
				prefs = new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
				preferences.put(name, prefs);
			}
			return prefs;
		}
	}

	@Override
	public ApplicationType getType () {
		return ApplicationType.Android;
	}

	/** The listener is paused, resumed and disposed with the activity, before the ApplicationListener. */
	@Override
	public void addLifecycleListener (LifecycleListener listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.add(listener);
		}
	}
}
