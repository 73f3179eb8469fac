// Stand-in for libGDX's scene2d Actor: position, size, origin, scale, colour and listeners; no Stage, no drawing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Actor {
	private final Array<EventListener> listeners = new Array<EventListener>();
	float x, y;
	float width, height;
	float originX, originY;
	float scaleX = 1, scaleY = 1;
	final Color color = new Color(1, 1, 1, 1);

	/** Called each frame with the seconds since the last one. */
	public void act (float delta) {
	}

	/** Hands the event to this actor's listeners (no Stage: no parents to bubble to); true if one handled it. */
	public boolean fire (Event event) {
		for (int i = 0; i < listeners.size; i++)
			if (listeners.get(i).handle(event)) event.handle();
		return event.isHandled();
	}

	public boolean addListener (EventListener listener) {
		if (!listeners.contains(listener, true)) {
			listeners.add(listener);
			return true;
		}
		return false;
	}

	/** There is no Stage here: screen coordinates (y down) are taken as a screen-sized stage's (y up), then made local. */
	public Vector2 screenToLocalCoordinates (Vector2 screenCoords) {
		screenCoords.y = Gdx.graphics.getHeight() - screenCoords.y;
		return stageToLocalCoordinates(screenCoords);
	}

	/** Without parents, the stage is this actor's parent space. */
	public Vector2 stageToLocalCoordinates (Vector2 stageCoords) {
		if (scaleX == 1 && scaleY == 1) {
			stageCoords.x -= x;
			stageCoords.y -= y;
		} else {
			stageCoords.x = (stageCoords.x - x - originX) / scaleX + originX;
			stageCoords.y = (stageCoords.y - y - originY) / scaleY + originY;
		}
		return stageCoords;
	}

	public float getX () {
		return x;
	}

	public float getY () {
		return y;
	}

	public void setPosition (float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth () {
		return width;
	}

	public float getHeight () {
		return height;
	}

	public void setSize (float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getOriginX () {
		return originX;
	}

	public float getOriginY () {
		return originY;
	}

	public void setOrigin (float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public float getScaleX () {
		return scaleX;
	}

	public float getScaleY () {
		return scaleY;
	}

	public void setScale (float scaleXY) {
		this.scaleX = scaleXY;
		this.scaleY = scaleXY;
	}

	public Color getColor () {
		return color;
	}

	public void setColor (float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}
}
