// Stand-in for libGDX's Vector3: a plain 3D vector.
package com.badlogic.gdx.math;

public class Vector3 {
	public float x;
	public float y;
	public float z;

	public Vector3 () {
	}

	public Vector3 set (float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
}
