// Stand-in for libGDX's Camera: keeps size and position, no matrices.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
	public final Vector3 position = new Vector3();
	public float viewportWidth = 0;
	public float viewportHeight = 0;

	/** Recomputes the camera's matrices; there is no rendering here, so nothing to compute. */
	public abstract void update ();
}
