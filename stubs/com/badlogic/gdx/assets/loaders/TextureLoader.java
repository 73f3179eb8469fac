// Stand-in for libGDX's TextureLoader: only its TextureParameter (single-letter fields as called).
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.Texture;

public class TextureLoader {
	public static class TextureParameter extends AssetLoaderParameters<Texture> {
		/** minFilter */
		public Texture.TextureFilter f = Texture.TextureFilter.Nearest;
		/** magFilter */
		public Texture.TextureFilter g = Texture.TextureFilter.Nearest;
	}
}
