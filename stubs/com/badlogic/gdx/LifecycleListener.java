// Stand-in for libGDX's LifecycleListener: told when the application pauses, resumes and ends.
package com.badlogic.gdx;

public interface LifecycleListener {
	void pause ();

	void resume ();

	void dispose ();
}
