// Stand-in for libGDX's Skin (members by the single letters the first commit calls): its atlas and the resources of a skin JSON file.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Skin {
	/** atlas */
	public TextureAtlas b;
	private final Map<String, Map<String, Object>> resources = new HashMap<String, Map<String, Object>>();

	/** Adds the atlas's regions and reads the skin file: {"type": {"name": {...}}}, colours made Color. */
	public Skin (FileHandle skinFile, TextureAtlas atlas) {
		b = atlas;
		try {
			JSONObject root = new JSONObject(skinFile.readString("UTF-8"));
			for (Iterator<String> types = root.keys(); types.hasNext();) {
				String type = types.next();
				JSONObject entries = root.getJSONObject(type);
				Map<String, Object> named = new HashMap<String, Object>();
				for (Iterator<String> names = entries.keys(); names.hasNext();) {
					String name = names.next();
					Object value = entries.get(name);
					if (type.equals("Color") || type.equals(Color.class.getName())) value = readColor((JSONObject)value);
					named.put(name, value);
				}
				resources.put(type, named);
			}
		} catch (JSONException e) {
			throw new GdxRuntimeException("Error reading file: " + skinFile, e);
		}
	}

	private static Color readColor (JSONObject json) throws JSONException {
		if (json.has("hex")) {
			String hex = json.getString("hex");
			if (hex.startsWith("#")) hex = hex.substring(1);
			long value = Long.parseLong(hex.length() == 6 ? hex + "ff" : hex, 16);
			return new Color(((value >> 24) & 0xff) / 255f, ((value >> 16) & 0xff) / 255f, ((value >> 8) & 0xff) / 255f,
				(value & 0xff) / 255f);
		}
		return new Color((float)json.optDouble("r", 0), (float)json.optDouble("g", 0), (float)json.optDouble("b", 0),
			(float)json.optDouble("a", 1));
	}
}
