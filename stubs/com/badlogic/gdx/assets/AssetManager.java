// Stand-in for libGDX's AssetManager: loads queued assets from internal files, by type.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetManager {
	private static final class Queued {
		final String fileName;
		final Class<?> type;

		Queued (String fileName, Class<?> type) {
			this.fileName = fileName;
			this.type = type;
		}
	}

	private final List<Queued> queue = new ArrayList<Queued>();
	private final Map<String, Object> assets = new HashMap<String, Object>();
	private final Map<String, Class<?>> assetTypes = new HashMap<String, Class<?>>();

	public AssetManager () {
	}

	/** Queues the asset, loaded on the next update or finishLoading. The parameters are texture filters: nothing is sampled
	 * here, so they are not kept. */
	public synchronized <T> void load (String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		load(fileName, type);
	}

	/** Queues the asset with no parameters */
	public synchronized <T> void load (String fileName, Class<T> type) {
		queue.add(new Queued(fileName, type));
	}

	/** Loads the next queued asset; true once the queue is empty. */
	public synchronized boolean update () {
		if (!queue.isEmpty()) load(queue.remove(0));
		return queue.isEmpty();
	}

	/** Loads every queued asset. */
	public synchronized void finishLoading () {
		while (!update()) {
		}
	}

	public synchronized <T> T get (String fileName, Class<T> type) {
		Object asset = assets.get(fileName);
		if (asset == null || assetTypes.get(fileName) != type) throw new GdxRuntimeException("Asset not loaded: " + fileName);
		return type.cast(asset);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T get (String fileName) {
		Object asset = assets.get(fileName);
		if (asset == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
		return (T)asset;
	}

	/** Forgets every asset and the queue. */
	public synchronized void dispose () {
		queue.clear();
		assets.clear();
		assetTypes.clear();
	}

	private void load (Queued q) {
		if (assets.containsKey(q.fileName)) return;
		FileHandle file = Gdx.files.internal(q.fileName);
		Object asset;
		if (q.type == Texture.class) {
			asset = new Texture(file);
		} else if (q.type == TextureAtlas.class) {
			asset = new TextureAtlas(file);
		} else if (q.type == Skin.class) {
			// As libGDX's SkinLoader: the atlas is the skin file's name with ".atlas", loaded first.
			String atlasName = q.fileName.substring(0, q.fileName.lastIndexOf('.')) + ".atlas";
			load(new Queued(atlasName, TextureAtlas.class));
			asset = new Skin(file, (TextureAtlas)assets.get(atlasName));
		} else if (q.type == BitmapFont.class) {
			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(file);
			asset = generator.generateFont(new FreeTypeFontGenerator.FreeTypeFontParameter());
			generator.dispose();
		} else if (q.type == I18NBundle.class) {
			asset = I18NBundle.createBundle(file);
		} else if (q.type == com.badlogic.gdx.audio.Sound.class) {
			asset = Gdx.audio.newSound(file);
		} else {
			throw new GdxRuntimeException("No loader for type: " + q.type.getSimpleName());
		}
		assets.put(q.fileName, asset);
		assetTypes.put(q.fileName, q.type);
	}
}
