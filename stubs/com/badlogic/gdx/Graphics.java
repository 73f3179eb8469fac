// Stand-in for libGDX's Graphics (members by the single letters the first commit calls); nothing is drawn.
package com.badlogic.gdx;

public interface Graphics {
	/** getWidth */
	int a ();

	/** getHeight */
	int b ();

	/** getBackBufferWidth */
	int c ();

	/** getBackBufferHeight */
	int d ();

	/** getDeltaTime: seconds since the last frame */
	float e ();
}
