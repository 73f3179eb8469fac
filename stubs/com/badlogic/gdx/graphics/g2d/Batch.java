// Stand-in for libGDX's Batch: the drawing calls the game makes; no rendering behind them.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public interface Batch {
	void setColor (Color tint);

	void setColor (float r, float g, float b, float a);

	Color getColor ();

	void draw (TextureRegion region, float x, float y);

	void draw (TextureRegion region, float x, float y, float width, float height);

	void draw (TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX,
		float scaleY, float rotation);
}
