// Stand-in for libGDX's BitmapFont: no glyphs, draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
	public BitmapFont () {
	}

	/** A font here holds no textures to free. */
	public void dispose () {
	}
}
