// Stand-in for libGDX's Application (called by its single-letter name a_2, members by single letters).
package com.badlogic.gdx;

public interface a_2 {
	/** ApplicationType: a = Android, b = Desktop */
	enum a_3 {
		a, b
	}

	/** getPreferences: the named preferences, the same instance for the same name. */
	Preferences a (String name);

	/** log */
	void a (String tag, String message);

	/** log with an exception */
	void a (String tag, String message, Throwable exception);

	/** postRunnable: runs the runnable on the render thread before the next frame. */
	void a (Runnable runnable);

	/** getType */
	a_3 c ();

	/** addLifecycleListener */
	void b (LifecycleListener listener);
}
