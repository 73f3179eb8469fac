// Stand-in for libGDX's Scaling: how a source size is scaled to a target size.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.Vector2;

public enum Scaling {
	/** Keeps the aspect ratio and scales the source to fit the target; letterboxing may be needed. */
	fit;

	private static final Vector2 temp = new Vector2();

	/** The scaled size, in a temporary vector reused by the next call. */
	public Vector2 apply (float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		float targetRatio = targetHeight / targetWidth;
		float sourceRatio = sourceHeight / sourceWidth;
		float scale = targetRatio > sourceRatio ? targetWidth / sourceWidth : targetHeight / sourceHeight;
		temp.x = sourceWidth * scale;
		temp.y = sourceHeight * scale;
		return temp;
	}
}
