// Stand-in for libGDX's Skin: its atlas; the skin file is read as JSON, its resources are not kept (the game takes only the atlas).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.json.JSONException;
import org.json.JSONObject;

public class Skin {
	private final TextureAtlas atlas;

	/** Fails, as libGDX does, when the skin file is missing or not JSON. */
	public Skin (FileHandle skinFile, TextureAtlas atlas) {
		this.atlas = atlas;
		try {
			new JSONObject(skinFile.readString("UTF-8"));
		} catch (JSONException e) {
			throw new GdxRuntimeException("Error reading file: " + skinFile, e);
		}
	}

	public TextureAtlas getAtlas () {
		return atlas;
	}
}
