// Stand-in for libGDX's TextureRegion: a rectangle of a Texture with its texture coordinates and flips; no rendering.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	Texture texture;
	float u, v;
	float u2, v2;
	public int regionWidth, regionHeight;

	public TextureRegion () {
	}

	/** The whole texture. */
	public TextureRegion (Texture texture) {
		this.texture = texture;
		setRegion(0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion (Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		setRegion(x, y, width, height);
	}

	public void setRegion (int x, int y, int width, int height) {
		float invTexWidth = 1f / texture.getWidth();
		float invTexHeight = 1f / texture.getHeight();
		setRegion(x * invTexWidth, y * invTexHeight, (x + width) * invTexWidth, (y + height) * invTexHeight);
		regionWidth = Math.abs(width);
		regionHeight = Math.abs(height);
	}

	public void setRegion (float u, float v, float u2, float v2) {
		int texWidth = texture.getWidth(), texHeight = texture.getHeight();
		regionWidth = Math.round(Math.abs(u2 - u) * texWidth);
		regionHeight = Math.round(Math.abs(v2 - v) * texHeight);
		// A 1x1 region keeps its exact coordinates here, while libGDX moves them a quarter texel
		// inward.
		this.u = u;
		this.v = v;
		this.u2 = u2;
		this.v2 = v2;
	}

	public int getRegionX () {
		return Math.round(Math.min(u, u2) * texture.getWidth());
	}

	public int getRegionY () {
		return Math.round(Math.min(v, v2) * texture.getHeight());
	}

	public void flip (boolean x, boolean y) {
		if (x) {
			float temp = u;
			u = u2;
			u2 = temp;
		}
		if (y) {
			float temp = v;
			v = v2;
			v2 = temp;
		}
	}

	/** Splits the region into tiles of the given size, row by row; leftover pixels are dropped. */
	public TextureRegion[][] split (int tileWidth, int tileHeight) {
		int x = getRegionX();
		int y = getRegionY();
		int width = regionWidth;
		int height = regionHeight;

		int rows = height / tileHeight;
		int cols = width / tileWidth;

		int startX = x;
		TextureRegion[][] tiles = new TextureRegion[rows][cols];
		for (int row = 0; row < rows; row++, y += tileHeight) {
			x = startX;
			for (int col = 0; col < cols; col++, x += tileWidth) {
				tiles[row][col] = new TextureRegion(texture, x, y, tileWidth, tileHeight);
			}
		}
		return tiles;
	}

	public static TextureRegion[][] split (Texture texture, int tileWidth, int tileHeight) {
		TextureRegion region = new TextureRegion(texture);
		return region.split(tileWidth, tileHeight);
	}
}
