// Stand-in for libGDX's TextureLoader: only its TextureParameter.
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.Texture;

/**
 * Only TextureParameter's filters; libGDX's has more fields.
 */
public class TextureLoader {
	public static class TextureParameter extends AssetLoaderParameters<Texture> {
		public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
		public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
	}
}
