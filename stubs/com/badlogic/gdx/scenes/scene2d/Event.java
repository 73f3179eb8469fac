// Stand-in for libGDX's scene2d Event: the handled state of one event; no Stage.
package com.badlogic.gdx.scenes.scene2d;

public class Event {
	private boolean handled;

	/** Marks the event handled; a listener returning true does this. */
	public void handle () {
		handled = true;
	}

	public boolean isHandled () {
		return handled;
	}
}
