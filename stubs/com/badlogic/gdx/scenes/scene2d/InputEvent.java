// Stand-in for libGDX's scene2d InputEvent: a touch at stage coordinates (y up).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputEvent extends Event {
	public enum Type {
		touchDown, touchUp
	}

	private Type type;
	private float stageX, stageY;
	private int pointer, button;

	public Type getType () {
		return type;
	}

	public void setType (Type type) {
		this.type = type;
	}

	public float getStageX () {
		return stageX;
	}

	public void setStageX (float stageX) {
		this.stageX = stageX;
	}

	public float getStageY () {
		return stageY;
	}

	public void setStageY (float stageY) {
		this.stageY = stageY;
	}

	public int getPointer () {
		return pointer;
	}

	public void setPointer (int pointer) {
		this.pointer = pointer;
	}

	public int getButton () {
		return button;
	}

	public void setButton (int button) {
		this.button = button;
	}

	/** Sets the vector to the event's stage coordinates in the actor's local space. */
	public Vector2 toCoordinates (Actor actor, Vector2 actorCoords) {
		actorCoords.set(stageX, stageY);
		actor.stageToLocalCoordinates(actorCoords);
		return actorCoords;
	}
}
