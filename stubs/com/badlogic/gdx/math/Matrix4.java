// Stand-in for libGDX's Matrix4: a 4x4 matrix in column-major order, the identity when made.
package com.badlogic.gdx.math;

public class Matrix4 {
	public static final int M00 = 0;
	public static final int M01 = 4;
	public static final int M03 = 12;
	public static final int M10 = 1;
	public static final int M11 = 5;
	public static final int M13 = 13;

	public final float[] val = new float[16];

	public Matrix4 () {
		val[0] = val[5] = val[10] = val[15] = 1;
	}
}
