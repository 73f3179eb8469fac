// Stand-in for libGDX's Application: the members the game calls.
package com.badlogic.gdx;

public interface Application {
	enum ApplicationType {
		Android, Desktop
	}

	/** The named preferences, the same instance for the same name. */
	Preferences getPreferences (String name);

	void log (String tag, String message);

	void log (String tag, String message, Throwable exception);

	/** Runs the runnable on the render thread before the next frame. */
	void postRunnable (Runnable runnable);

	ApplicationType getType ();

	void addLifecycleListener (LifecycleListener listener);
}
