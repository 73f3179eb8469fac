// Stand-in for libGDX's SpriteBatch: keeps the tint colour; draw calls render nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class SpriteBatch implements Batch {
	private final Color color = new Color(1, 1, 1, 1);

	public SpriteBatch () {
	}

	@Override
	public void setColor (Color tint) {
		color.set(tint);
	}

	@Override
	public void setColor (float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	@Override
	public Color getColor () {
		return color;
	}

	/**
	 * Renders nothing; libGDX's draws the region and throws if begin was not called.
	 */
	@Override
	public void draw (TextureRegion region, float x, float y) {
	}

	@Override
	public void draw (TextureRegion region, float x, float y, float width, float height) {
	}

	@Override
	public void draw (TextureRegion region, float x, float y, float originX, float originY, float width, float height,
		float scaleX, float scaleY, float rotation) {
	}
}
