// Stand-in for libGDX's Pool: keeps freed objects for reuse.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
	public final int max;
	private final Array<T> freeObjects = new Array<T>();

	public Pool () {
		this(Integer.MAX_VALUE);
	}

	public Pool (int max) {
		this.max = max;
	}

	protected abstract T newObject ();

	/** A free object, or a new one when none is free. */
	public T obtain () {
		return freeObjects.size == 0 ? newObject() : freeObjects.removeIndex(freeObjects.size - 1);
	}

	/** Puts the object back in the pool (reset if Poolable); above max it is dropped. */
	public void free (T object) {
		if (object == null) throw new IllegalArgumentException("object cannot be null.");
		if (freeObjects.size < max) freeObjects.add(object);
		if (object instanceof Poolable) ((Poolable)object).reset();
	}

	/** Objects implementing this are reset when freed to a pool. */
	public interface Poolable {
		void reset ();
	}
}
