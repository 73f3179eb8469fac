// Stand-in for libGDX's Pools: one pool per class, making objects with the class's no-argument constructor.
package com.badlogic.gdx.utils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class Pools {
	private static final Map<Class<?>, Pool<?>> typePools = new HashMap<Class<?>, Pool<?>>();

	/** The pool of that type, made on first use. */
	@SuppressWarnings("unchecked")
	public static synchronized <T> Pool<T> get (final Class<T> type) {
		Pool<T> pool = (Pool<T>)typePools.get(type);
		if (pool == null) {
			pool = new Pool<T>() {
				@Override
				protected T newObject () {
					try {
						Constructor<T> constructor = type.getDeclaredConstructor();
						constructor.setAccessible(true);
						return constructor.newInstance();
					} catch (Exception ex) {
						throw new GdxRuntimeException("Unable to create new instance: " + type.getName(), ex);
					}
				}
			};
			typePools.put(type, pool);
		}
		return pool;
	}
}
