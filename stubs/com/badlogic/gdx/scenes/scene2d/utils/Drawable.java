// Stand-in for libGDX's scene2d Drawable: something with a natural size; draws nothing here.
package com.badlogic.gdx.scenes.scene2d.utils;

public interface Drawable {
	float getMinWidth ();

	float getMinHeight ();
}
