// Stand-in for libGDX's Pixmap: image pixels kept in memory (RGBA8888), decoded by Android's BitmapFactory; no drawing.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.nio.ByteBuffer;

public class Pixmap {
	public enum Format {
		RGBA8888
	}

	private final int width;
	private final int height;
	private final ByteBuffer pixels;

	public Pixmap (int width, int height, Format format) {
		this.width = width;
		this.height = height;
		this.pixels = ByteBuffer.allocate(width * height * 4);
	}

	/** Decodes an encoded image (PNG, JPEG, ...). */
	public Pixmap (byte[] encodedData, int offset, int len) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(encodedData, offset, len);
		if (bitmap == null) throw new GdxRuntimeException("Couldn't load pixmap from image data");
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.pixels = ByteBuffer.allocate(width * height * 4);
		int[] argb = new int[width * height];
		bitmap.getPixels(argb, 0, width, 0, 0, width, height);
		for (int c : argb) {
			pixels.put((byte)(c >> 16)).put((byte)(c >> 8)).put((byte)c).put((byte)(c >>> 24));
		}
		pixels.rewind();
		bitmap.recycle();
	}

	public int getWidth () {
		return width;
	}

	public int getHeight () {
		return height;
	}

	/** The RGBA8888 pixel bytes, row by row from the top. */
	public ByteBuffer getPixels () {
		return pixels;
	}
}
