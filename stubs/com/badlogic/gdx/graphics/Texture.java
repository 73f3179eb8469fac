// Stand-in for libGDX's Texture: keeps the image size and filters; nothing is uploaded to a GPU.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture {
	public enum TextureFilter {
		Nearest, Linear
	}

	private final int width;
	private final int height;
	private TextureFilter minFilter = TextureFilter.Nearest;
	private TextureFilter magFilter = TextureFilter.Nearest;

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

	public void setFilter (TextureFilter minFilter, TextureFilter magFilter) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}

	public TextureFilter getMinFilter () {
		return minFilter;
	}

	public TextureFilter getMagFilter () {
		return magFilter;
	}
}
