// Stand-in for libGDX's Vector3 (members by the single letters the first commit calls): a plain 3D vector.
package com.badlogic.gdx.math;

public class Vector3 {
	public float x;
	public float y;
	public float z;

	public Vector3 () {
	}

	/** set */
	public Vector3 a (float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
}
