// Stand-in for libGDX's Texture: keeps the image size; nothing is uploaded to a GPU.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture {
	public enum TextureFilter {
		Nearest, Linear
	}

	private final int width;
	private final int height;

	public Texture (FileHandle file) {
		this(decode(file));
	}

	public Texture (Pixmap pixmap) {
		this.width = pixmap.getWidth();
		this.height = pixmap.getHeight();
	}

	private static Pixmap decode (FileHandle file) {
		byte[] bytes = file.readBytes();
		return new Pixmap(bytes, 0, bytes.length);
	}

	public int getWidth () {
		return width;
	}

	public int getHeight () {
		return height;
	}

	/** Nothing is sampled here, so the filters are not kept. */
	public void setFilter (TextureFilter minFilter, TextureFilter magFilter) {
	}
}
