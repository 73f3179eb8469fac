// Stand-in for libGDX's TextureRegionDrawable: holds a TextureRegion, sized like it; draws nothing.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Has no draw methods, unlike libGDX's, which draws its region.
 */
public class TextureRegionDrawable implements Drawable {
	private TextureRegion region;
	private float minWidth, minHeight;

	public TextureRegionDrawable (TextureRegion region) {
		setRegion(region);
	}

	public void setRegion (TextureRegion region) {
		this.region = region;
		if (region != null) {
			minWidth = region.regionWidth;
			minHeight = region.regionHeight;
		}
	}

	public TextureRegion getRegion () {
		return region;
	}

	@Override
	public float getMinWidth () {
		return minWidth;
	}

	@Override
	public float getMinHeight () {
		return minHeight;
	}
}
