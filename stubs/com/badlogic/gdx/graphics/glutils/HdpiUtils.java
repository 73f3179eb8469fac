// Stand-in for libGDX's HdpiUtils (single-letter members as called): logical to back-buffer coordinates.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Gdx;

public class HdpiUtils {
	/** toBackBufferX */
	public static int a (int logicalX) {
		return (int)(logicalX * Gdx.graphics.c() / (float)Gdx.graphics.a());
	}

	/** toBackBufferY */
	public static int b (int logicalY) {
		return (int)(logicalY * Gdx.graphics.d() / (float)Gdx.graphics.b());
	}
}
