// Stand-in for libGDX's LifecycleListener (members by the single letters the first commit calls).
package com.badlogic.gdx;

public interface LifecycleListener {
	/** pause */
	void a ();

	/** resume */
	void b ();

	/** dispose */
	void c ();
}
