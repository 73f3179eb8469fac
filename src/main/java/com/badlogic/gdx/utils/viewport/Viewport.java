/*
 * Holds a camera, a world size and a screen rectangle, and turns them into the GL viewport and the
 * camera setup. Subclasses fill in the rectangle and the world size inside update, then call
 * apply. apply sends the rectangle to glViewport and centres the camera on the world.
 * calculateScissors reuses the same rectangle, so clipping lines up with what is drawn. The camera
 * field must be set before apply or calculateScissors runs.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public abstract class Viewport {
   public Camera camera;
   public float worldWidth;
   public float worldHeight;
   public int screenX;
   public int screenY;
   public int screenWidth;
   public int screenHeight;
   public final Vector3 tmp = new Vector3();

   public final void apply() {
      int x = this.screenX;
      int y = this.screenY;
      int width = this.screenWidth;
      int height = this.screenHeight;

      // Convert to back buffer coordinates when they differ from the logical size
      if (Gdx.graphics.getWidth() == Gdx.graphics.getBackBufferWidth() && Gdx.graphics.getHeight() == Gdx.graphics.getBackBufferHeight()) {
         Gdx.gl.glViewport(x, y, width, height);
      } else {
         // On HiDPI surfaces the back buffer has a different pixel count than the logical size, so
         // HdpiUtils rescales each coordinate before it reaches GL.
         Gdx.gl.glViewport(HdpiUtils.toBackBufferX(x), HdpiUtils.toBackBufferY(y), HdpiUtils.toBackBufferX(width), HdpiUtils.toBackBufferY(height));
      }

      this.camera.viewportWidth = this.worldWidth;
      this.camera.viewportHeight = this.worldHeight;
      // Centring the camera makes the visible area run from 0 to worldWidth and from 0 to
      // worldHeight. For example, an 800x480 world puts the camera at (400, 240).
      this.camera.position.set(this.worldWidth / 2.0F, this.worldHeight / 2.0F, 0.0F);
      // This recomputes the camera matrices. Without it, the new viewport size and position would
      // not reach rendering.
      this.camera.update();
   }

   public final void setWorldSize (float worldWidth, float worldHeight) {
      this.worldWidth = worldWidth;
      this.worldHeight = worldHeight;
   }

   /**
    * The base version ignores the new screen size and only reapplies the stored state.
    */
   public void update (int screenWidth, int screenHeight) {
      this.apply();
   }

   public final void setScreenBounds (int screenX, int screenY, int screenWidth, int screenHeight) {
      this.screenX = screenX;
      this.screenY = screenY;
      this.screenWidth = screenWidth;
      this.screenHeight = screenHeight;
   }

   public final void calculateScissors (Matrix4 matrix4, Rectangle negPadding, Rectangle padding) {
      // Passes the camera and the current screen rectangle, so the scissor area is computed in the
      // same space that apply set up.
      ScissorStack.calculateScissors(this.camera, this.screenX, this.screenY, this.screenWidth, this.screenHeight, matrix4, negPadding, padding);
   }
}
