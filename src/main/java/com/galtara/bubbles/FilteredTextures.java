package com.galtara.bubbles;

import com.badlogic.gdx.graphics.Texture;

/**
 * The textures Assets queues with Linear filtering: the menu's three mode buttons, in the order
 * of MenuScreen's touch areas (classic, arcade, puzzle).
 */
public final class FilteredTextures {

	private static final String[] FILE_NAMES = {"menu/classic.png", "menu/arcade.png", "menu/puzzle.png"};

	public static Texture[] modeButtons;

	static String[] getFileNames() {
		return FILE_NAMES;
	}

	/**
	 * Takes the loaded textures from the manager, so Assets.finishLoading must have its queue loaded.
	 */
	static void onAssetsLoaded() {
		modeButtons = new Texture[FILE_NAMES.length];
		for (int i = 0; i < FILE_NAMES.length; i++) {
			modeButtons[i] = Assets.assetManager.get(FILE_NAMES[i]);
		}
	}
}
