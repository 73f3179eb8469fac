// Stand-in for libGDX's Input: the touch and key state the game reads.
package com.badlogic.gdx;

public interface Input {
	final class Keys {
		public static final int BACK = 4;
	}

	/** x of the last touch, in screen pixels from the left */
	int getX ();

	/** y of the last touch, in screen pixels from the top */
	int getY ();

	boolean isTouched ();

	/** True once after the key was pressed and released; only the back key is reported. */
	boolean isKeyJustPressed (int key);
}
