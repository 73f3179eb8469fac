/*
 * Draws a texture region as a size-by-size square centred on x, y; for x=100 and size=20 it spans
 * 90 to 110.
 */
package com.galtara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class SpriteUtils {
    
    public static void drawCentered(final Batch batch, final float x, final float y, final float size, final TextureRegion sprite) {
        batch.draw(sprite, x - size / 2f, y - size / 2f, size, size);
    }
    
}
