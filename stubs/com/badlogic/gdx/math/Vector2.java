// Stand-in for libGDX's Vector2: a plain 2D vector.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2 () {
	}

	public Vector2 (float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set (Vector2 v) {
		x = v.x;
		y = v.y;
		return this;
	}

	public Vector2 set (float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public float len () {
		return (float)Math.sqrt(x * x + y * y);
	}

	/** Normalizes this vector; a zero vector stays zero. */
	public Vector2 nor () {
		float len = len();
		if (len != 0) {
			x /= len;
			y /= len;
		}
		return this;
	}

	public Vector2 scl (float scalar) {
		x *= scalar;
		y *= scalar;
		return this;
	}

	/** The angle in degrees of this vector relative to the x-axis, from 0 to 360, counter-clockwise. */
	public float angle () {
		float angle = (float)Math.atan2(y, x) * (180f / (float)Math.PI);
		if (angle < 0) angle += 360;
		return angle;
	}

	@Override
	public String toString () {
		return "(" + x + "," + y + ")";
	}
}
