package com.galtara.bubbles.arcade;

/**
 * The round state of the board screens.
 */
public final class GameScreen {

	public static final class State {
		/** The intro (hand and demo aim) waits for the first touch. */
		public static final int INTRO = 0;
		public static final int PLAYING = 1;
		public static final int CLEARED = 2;
		public static final int LOST = 3;
	}
}
