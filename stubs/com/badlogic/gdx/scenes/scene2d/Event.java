// Stand-in for libGDX's scene2d Event: the target and handled state of one event; no Stage.
package com.badlogic.gdx.scenes.scene2d;

public class Event {
	private Actor target;
	private Actor listenerActor;
	private boolean handled;

	public Actor getTarget () {
		return target;
	}

	public void setTarget (Actor target) {
		this.target = target;
	}

	public Actor getListenerActor () {
		return listenerActor;
	}

	public void setListenerActor (Actor listenerActor) {
		this.listenerActor = listenerActor;
	}

	/** Marks the event handled; a listener returning true does this. */
	public void handle () {
		handled = true;
	}

	public boolean isHandled () {
		return handled;
	}
}
