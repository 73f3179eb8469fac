// Stand-in for libGDX's ScissorStack: computes the scissor rectangle for an area; no GL scissor is set.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

public class ScissorStack {
	/** Projects the area (world units, moved by batchTransform) through the camera into the viewport's window pixels. */
	public static void calculateScissors (Camera camera, float viewportX, float viewportY, float viewportWidth,
		float viewportHeight, Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
		float[] m = batchTransform.val;
		float x1 = area.x * m[Matrix4.M00] + area.y * m[Matrix4.M01] + m[Matrix4.M03];
		float y1 = area.x * m[Matrix4.M10] + area.y * m[Matrix4.M11] + m[Matrix4.M13];
		float x2 = (area.x + area.width) * m[Matrix4.M00] + (area.y + area.height) * m[Matrix4.M01] + m[Matrix4.M03];
		float y2 = (area.x + area.width) * m[Matrix4.M10] + (area.y + area.height) * m[Matrix4.M11] + m[Matrix4.M13];
		scissor.x = projectX(camera, x1, viewportX, viewportWidth);
		scissor.y = projectY(camera, y1, viewportY, viewportHeight);
		scissor.width = projectX(camera, x2, viewportX, viewportWidth) - scissor.x;
		scissor.height = projectY(camera, y2, viewportY, viewportHeight) - scissor.y;
	}

	/** Orthographic projection: the camera shows viewportWidth world units centred on its position. */
	private static float projectX (Camera camera, float worldX, float viewportX, float viewportWidth) {
		return viewportX + viewportWidth * ((worldX - camera.position.x) / camera.viewportWidth + 0.5f);
	}

	private static float projectY (Camera camera, float worldY, float viewportY, float viewportHeight) {
		return viewportY + viewportHeight * ((worldY - camera.position.y) / camera.viewportHeight + 0.5f);
	}
}
