// Stand-in for libGDX's Input: the touch state the game reads.
package com.badlogic.gdx;

public interface Input {
	/** x of the last touch, in screen pixels from the left */
	int getX ();

	/** y of the last touch, in screen pixels from the top */
	int getY ();

	boolean isTouched ();
}
