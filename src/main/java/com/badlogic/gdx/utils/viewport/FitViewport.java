/*
 * Builds a ScalingViewport that always uses Scaling.fit and its default orthographic camera.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.utils.Scaling;

public final class FitViewport extends ScalingViewport {

   /**
    * The world size passes straight through and becomes the size that update scales to the screen.
    */
   public FitViewport (float worldWidth, float worldHeight) {
      super(Scaling.fit, worldWidth, worldHeight);
   }
}
