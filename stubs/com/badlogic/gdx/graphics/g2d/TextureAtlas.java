// Stand-in for libGDX's TextureAtlas: reads a libGDX .atlas pack file.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TextureAtlas {
	/** In the order of the pack file */
	private final Array<AtlasRegion> regions = new Array<AtlasRegion>();

	/** Reads the pack file (regions by "xy:" and "size:", unrotated); page images sit beside it. */
	public TextureAtlas (FileHandle packFile) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8));
		try {
			Texture page = null;
			Map<String, String> fields = null;
			String regionName = null;
			String line;
			while (true) {
				line = reader.readLine();
				boolean blank = line == null || line.trim().isEmpty();
				boolean field = !blank && line.indexOf(':') >= 0;
				if (regionName != null && !field) {
					addRegion(page, regionName, fields);
					regionName = null;
				}
				if (line == null) break;
				if (blank) {
					page = null;
				} else if (field) {
					int colon = line.indexOf(':');
					// Page fields such as filter and repeat are read into a map and never applied,
					// unlike libGDX, which sets the page texture's filters and wrap from them.
					if (fields != null) fields.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
				} else if (page == null) {
					page = new Texture(packFile.parent().child(line.trim()));
					fields = new HashMap<String, String>();
				} else {
					regionName = line.trim();
					fields = new HashMap<String, String>();
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading texture atlas file: " + packFile, e);
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
	}

	private void addRegion (Texture page, String name, Map<String, String> fields) {
		int[] xy = ints(fields.get("xy"));
		int[] size = ints(fields.get("size"));
		// Rotation, offsets, original size and index are not read, unlike libGDX, which sets them
		// on the region and swaps width and height of a rotated one.
		AtlasRegion region = new AtlasRegion(page, xy[0], xy[1], size[0], size[1]);
		region.name = name;
		regions.add(region);
	}

	private static int[] ints (String value) {
		String[] parts = value.split(",");
		int[] result = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			result[i] = Integer.parseInt(parts[i].trim());
		return result;
	}

	public Array<AtlasRegion> getRegions () {
		return regions;
	}

	/** The first region with that name, or null. */
	public AtlasRegion findRegion (String name) {
		for (int i = 0, n = regions.size; i < n; i++)
			if (regions.get(i).name.equals(name)) return regions.get(i);
		return null;
	}

	public static class AtlasRegion extends TextureRegion {
		/** The name of the region in the pack file. */
		public String name;

		public AtlasRegion (Texture texture, int x, int y, int width, int height) {
			super(texture, x, y, width, height);
		}
	}
}
