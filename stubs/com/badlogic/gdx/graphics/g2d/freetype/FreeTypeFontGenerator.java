// Stand-in for libGDX's FreeTypeFontGenerator (members by the single letters the first commit calls): reads the font file, rasterises nothing.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class FreeTypeFontGenerator {
	public static final String DEFAULT_CHARS = "\u0000ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*";

	private byte[] fontData;

	/** Reads the whole font file, so a missing file fails here as in libGDX. */
	public FreeTypeFontGenerator (FileHandle fontFile) {
		fontData = fontFile.readBytes();
	}

	/** generateFont */
	public BitmapFont a (FreeTypeFontParameter parameter) {
		if (fontData == null) throw new GdxRuntimeException("Generator has been disposed");
		return new BitmapFont();
	}

	/** dispose */
	public void c () {
		fontData = null;
	}

	public static class FreeTypeFontParameter {
		/** size in pixels */
		public int a = 16;
		/** foreground color */
		public Color d = Color.WHITE;
		/** border width in pixels */
		public float g = 0;
		/** border color */
		public Color h = Color.BLACK;
		/** borderStraight */
		public boolean i = false;
		/** the characters the font should contain */
		public String p = DEFAULT_CHARS;
		/** flip */
		public boolean s = false;
		/** minFilter */
		public Texture.TextureFilter u = Texture.TextureFilter.Nearest;
		/** magFilter */
		public Texture.TextureFilter v = Texture.TextureFilter.Nearest;
	}
}
