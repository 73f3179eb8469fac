// Stand-in for libGDX's scene2d InputEvent: a touch of a given type; no Stage places it, so it carries no position.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends Event {
	public enum Type {
		touchDown, touchUp
	}

	private Type type;

	public Type getType () {
		return type;
	}

	public void setType (Type type) {
		this.type = type;
	}
}
