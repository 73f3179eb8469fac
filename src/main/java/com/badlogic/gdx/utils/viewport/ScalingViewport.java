/*
 * Applies a Scaling rule to the world size to get a screen rectangle, centres that rectangle in
 * the window, and then hands it to Viewport.apply. The constructors store the rule and the world
 * size once, and update recomputes the bounds on every resize.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

public class ScalingViewport extends Viewport {
   private Scaling scaling;

   public ScalingViewport (Scaling scaling, float worldWidth, float worldHeight) {
      // Delegates with a new OrthographicCamera, so callers of this form never set the camera
      // themselves.
      this(scaling, worldWidth, worldHeight, new OrthographicCamera());
   }

   public ScalingViewport (Scaling scaling, float worldWidth, float worldHeight, Camera camera) {
      this.scaling = scaling;
      this.setWorldSize(worldWidth, worldHeight);
      this.camera = camera;
   }

   @Override
   public final void update (int screenWidth, int screenHeight) {
      // Example with Scaling.fit, a world of 800x480 and a screen of 1000x500: the scale is
      // min(1.25, 1.0417), which gives 833.3x500 and rounds to 833x500.
      Vector2 scaled = this.scaling.apply(this.worldWidth, this.worldHeight, screenWidth, screenHeight);
      int viewportWidth = Math.round(scaled.x);
      int viewportHeight = Math.round(scaled.y);
      // Integer division centres the rectangle. Continuing the example, x = (1000 - 833) / 2 = 83
      // and y = 0.
      this.setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);
      // apply must come after setScreenBounds, because it reads the fields that call has just
      // written.
      this.apply();
   }
}
