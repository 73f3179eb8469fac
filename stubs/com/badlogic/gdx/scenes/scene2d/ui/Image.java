// Stand-in for libGDX's scene2d Image: an Actor showing a Drawable, sized to it; draws nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Image extends Actor {
	private Drawable drawable;

	public Image (TextureRegion region) {
		drawable = new TextureRegionDrawable(region);
		setSize(drawable.getMinWidth(), drawable.getMinHeight());
	}

	public Drawable getDrawable () {
		return drawable;
	}
}
