// Stand-in for libGDX's Camera (members by the single letters the first commit calls): keeps size and position, no matrices.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
	/** position */
	public final Vector3 a = new Vector3();
	/** viewportWidth */
	public float j = 0;
	/** viewportHeight */
	public float k = 0;

	/** update: recomputes the camera's matrices; there is no rendering here, so nothing to compute. */
	public abstract void a ();
}
