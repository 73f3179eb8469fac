// Stand-in for libGDX's AndroidGL20: no OpenGL; keeps the last viewport set.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

public class AndroidGL20 implements GL20 {
	/** The last glViewport call: x, y, width, height. */
	public final int[] viewport = new int[4];

	@Override
	public void glViewport (int x, int y, int width, int height) {
		viewport[0] = x;
		viewport[1] = y;
		viewport[2] = width;
		viewport[3] = height;
	}
}
