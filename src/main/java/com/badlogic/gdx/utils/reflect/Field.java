package com.badlogic.gdx.utils.reflect;

/** Wraps a {@link java.lang.reflect.Field} and reports failed reads as {@link ReflectionException}. */
public final class Field {
	public final java.lang.reflect.Field field;

	Field (java.lang.reflect.Field field) {
		this.field = field;
	}

	/**
	 * A wrong receiver type and an inaccessible field both surface as ReflectionException, so
	 * callers catch only that one type.
	 */
	public final Object get (Object object) {
		try {
			return this.field.get(object);
		} catch (IllegalArgumentException ex) {
			throw rethrow(new ReflectionException("Object is not an instance of " + this.field.getDeclaringClass(), ex));
		} catch (IllegalAccessException ex) {
			throw rethrow(new ReflectionException("Illegal access to field: " + this.field.getName(), ex));
		}
	}

	// Throws the checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
		// The cast is erased at runtime, so the exception escapes unchanged; the RuntimeException
		// return type only lets callers write "throw rethrow(...)".
		throw (T)thrown;
	}
}
