/*
 * Traces a predicted shot path through a bubble grid and draws it as pulsing dots. computePath
 * walks from a start point toward an end point in small equal steps and reflects off the side
 * walls. It stops at the first step where the subclass's collides test, a bubble hit or the
 * vertical range check says so, and keeps the positions in a reused array with count. draw renders
 * points from startIndex up to count, so computePath must run first for any dots to appear.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.galtara.geometry.Geometry;
import com.galtara.ui.MathUtils;

public abstract class BubbleTrail {
  /**
   * Capacity of each trail's point array; computePath stops once this many points are stored.
   */
  private static int maxPoints = 800;
  private int startIndex;
  private Vector2[] points;
  private int count;
  private float length;
  private boolean ignoreCollisions;
  private float hitRadiusFactor = 0.3f;
  private float time = 0;
  
  public BubbleTrail(int index, float length) {
    this(length);
    startIndex = index;
  }
  
  /**
   * All maxPoints vectors are made once here, so computePath can overwrite them with set instead
   * of allocating on each call.
   */
  private BubbleTrail(float length) {
    this.length = length;
    points = new Vector2[maxPoints];
    ignoreCollisions = false;
    for (int i = 0; i < maxPoints; i++) {
      points[i] = new Vector2(0, 0);
    }
  }
  
  protected abstract boolean collides(int index, float currentLength, int bounceIndex, boolean wasBounce);
  
  public void draw(Batch batch, float dotSize, TextureRegion region) {
    // time grows by the frame delta on each draw call, which drives the pulse.
    time += Gdx.graphics.getDeltaTime();

    for (int index = startIndex; index < count; index++) {
      // Radius is 0.53 * dotSize scaled by 0.5 + 0.5 * wave. The index % 3 phase keeps
      // neighbouring dots from pulsing in unison.
      float radius = (0.53f * dotSize) * (0.5f + 0.5f * MathUtils.wave(time * 0.5f + (index % 3) * 0.3f));
      
      batch.draw(region, 
          points[index].x - radius,
          points[index].y - radius,
          2 * radius,
          2 * radius);
    }
  }
  
  /**
   * Start and end must differ, because their distance divides dx and dy.
   */
  public void computePath(HexGrid<BubbleUtils.Bubble> grid, float startX, float startY, float endX, float endY) {
    float cellSize = grid.getScaledCellSize();
    
    // Example: length 100 and cellSize 30 give 4 segments of 25 each.
    int segments = (int) Math.ceil(length / cellSize);
    float segLength = length / segments;
    
    float distance = (float) Math.sqrt(Geometry.distanceSquared(startX, startY, endX, endY));
    float dx = (endX - startX) / distance * segLength;
    float dy = (endY - startY) / distance * segLength;
    
    float currentLength = 0;
    int bounceIndex = 0;
    boolean wasBounce = false;
    float radius = grid.getScaledCellSize() / 2;
    
    count = 0;
    for (int total = 0;; total++) {
      if (count >= maxPoints)
        break;
      
      // The checks run before a point is stored, so a blocked start stores nothing and count stays
      // 0.
      if (collides(count, currentLength, bounceIndex, wasBounce)) {
        break;
      }
      
      // hitRadiusFactor shrinks the probe to 0.3 of half a cell, which is 0.15 of cellSize.
      if (BubbleMatcher.hitsBubble(startX, startY, radius * hitRadiusFactor, grid) && !ignoreCollisions) {
        break;
      }
      
      if (!MathUtils.inRange(startY, radius, Float.MAX_VALUE))
        break;
      
      // A point is stored only every segments steps, so stored points lie length apart while the
      // checks run every segLength; with length 100 and cellSize 30 that is a check every 25 and a
      // point every 100.
      if (total % segments == 0) {
        points[count++].set(startX, startY);
      }
      
      startX += dx;
      startY += dy;
      currentLength += segLength;
      
      // Bounce off the side walls.
      if (!MathUtils.inRange(startX, radius, grid.getPixelWidth() - radius)) {
        dx *= -1;
        startX = MathUtils.clamp(startX, radius, grid.getPixelWidth() - radius);
        wasBounce = true;
        bounceIndex++;
      } else {
        wasBounce = false;
      }
    }
  }
}
