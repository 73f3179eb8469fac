// Stand-in for libGDX's Pool: hands out objects; nothing in the game frees one back, so each obtain makes a new one.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
	protected abstract T newObject ();

	public T obtain () {
		return newObject();
	}

	/** Objects implementing this are reset when freed to a pool (nothing frees them here). */
	public interface Poolable {
		void reset ();
	}
}
