// Stand-in for libGDX's ReflectionException: the checked exception of the reflection helpers (Field beside it is the game's own).
package com.badlogic.gdx.utils.reflect;

public class ReflectionException extends Exception {
	public ReflectionException (String message, Throwable cause) {
		super(message, cause);
	}
}
