// Stand-in for libGDX's Graphics: the members the game calls; nothing is drawn.
package com.badlogic.gdx;

public interface Graphics {
	int getWidth ();

	int getHeight ();

	int getBackBufferWidth ();

	int getBackBufferHeight ();

	/** Seconds since the last frame */
	float getDeltaTime ();
}
