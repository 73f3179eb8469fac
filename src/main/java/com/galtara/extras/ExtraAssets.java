package com.galtara.extras;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Assets only tournament mode loads (GameConfig.tournamentMode). Its levels, floating_cam.wad, are
 * copied by Assets itself, so the manager gets nothing more to load here.
 */
public final class ExtraAssets {

	public static void queue(AssetManager assetManager) {
	}
}
