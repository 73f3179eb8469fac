/*
 * Matches the world size to the full window, scaled by unitsPerPixel, so nothing is letterboxed or
 * stretched.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

public final class ScreenViewport extends Viewport {
   /**
    * No member of this class changes this value, so one world unit always equals one pixel.
    */
   private float unitsPerPixel = 1.0F;

   public ScreenViewport () {
      this(new OrthographicCamera());
   }

   public ScreenViewport (Camera camera) {
      this.camera = camera;
   }

   @Override
   public final void update (int screenWidth, int screenHeight) {
      this.setScreenBounds(0, 0, screenWidth, screenHeight);
      // Example: a 1080x1920 screen gives a 1080x1920 world, and the camera is then centred at
      // (540, 960).
      this.setWorldSize(screenWidth * this.unitsPerPixel, screenHeight * this.unitsPerPixel);
      this.apply();
   }
}
