// Stand-in for libGDX's scene2d EventListener.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
	/** Returns true if the event was handled. */
	boolean handle (Event event);
}
