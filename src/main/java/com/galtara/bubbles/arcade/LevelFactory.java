package com.galtara.bubbles.arcade;

import com.galtara.bubbles.settings.Settings;

/**
 * Makes the start of a classic board from the player's choices: the harder, the more colours;
 * the smaller the bubbles, the more rows are filled.
 */
public final class LevelFactory {

	public enum LevelStyle {
		STANDARD
	}

	public static LevelParams create(Settings.Difficulty difficulty, Settings.BubbleSize size, LevelStyle style) {
		LevelParams params = new LevelParams();
		params.colorCount = 4 + difficulty.ordinal();
		params.rows = 7 - size.ordinal();
		return params;
	}
}
