// Stand-in for libGDX's BitmapFont (members by the single letters the first commit calls): no glyphs, draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
	public BitmapFont () {
	}

	/** dispose: a font here holds no textures to free. */
	public void c () {
	}
}
