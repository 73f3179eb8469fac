// Stand-in for libGDX's FreeTypeFontGenerator: reads the font file, rasterises nothing.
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

	public BitmapFont generateFont (FreeTypeFontParameter parameter) {
		if (fontData == null) throw new GdxRuntimeException("Generator has been disposed");
		return new BitmapFont();
	}

	public void dispose () {
		fontData = null;
	}

	public static class FreeTypeFontParameter {
		/** In pixels */
		public int size = 16;
		public Color color = Color.WHITE;
		/** In pixels */
		public float borderWidth = 0;
		public Color borderColor = Color.BLACK;
		public boolean borderStraight = false;
		/** The characters the font should contain */
		public String characters = DEFAULT_CHARS;
		public boolean flip = false;
		public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
		public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
	}
}
