package com.galtara.bubbles.arcade;

/**
 * How a classic board starts: the rows filled and the number of colours.
 */
public final class LevelParams {

	public int rows;

	public int colorCount;
}
