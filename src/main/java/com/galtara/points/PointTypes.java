/*
 * Two mutable float pairs, a point and a size, each taking x and y in its constructor.
 */
package com.galtara.points;

public final class PointTypes {
  public static final class PointF {
    public PointF(float x, float y) {
      this.x = x;
      this.y = y;
    }
    
    public float x;
    public float y;
  }
  
  public static final class SizeF {
    public SizeF(float x, float y) {
      this.x = x;
      this.y = y;
    }
    
    public float x;
    public float y;
  }
}
