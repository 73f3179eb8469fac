// Stand-in for libGDX's HdpiUtils: logical to back-buffer coordinates.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Gdx;

public class HdpiUtils {
	public static int toBackBufferX (int logicalX) {
		return (int)(logicalX * Gdx.graphics.getBackBufferWidth() / (float)Gdx.graphics.getWidth());
	}

	public static int toBackBufferY (int logicalY) {
		return (int)(logicalY * Gdx.graphics.getBackBufferHeight() / (float)Gdx.graphics.getHeight());
	}
}
