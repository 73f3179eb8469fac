/*
 * Float helpers for squared distance and circle overlap, comparing squared values to avoid a
 * square root.
 */
package com.galtara.geometry;

public final class Geometry {
  public static float distanceSquared(float x0, float y0, float x1, float y1) {
    float dx = x1 - x0;
    float dy = y1 - y0;
    return dx * dx + dy * dy;
  }

  public static boolean circleOverlaps(float x0, float y0, float r0, float x1, float y1, float r1) {
    float dx = x1 - x0;
    float dy = y1 - y0;
    // Strict comparison, so circles that just touch do not count as overlapping.
    return dx * dx + dy * dy < (r0 + r1) * (r0 + r1);
  }
}
