/*
 * Event taken from a per-class libGDX pool through obtain, which records the pool it came from in
 * the pool field.
 */
package com.galtara.ui.events;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public abstract class PooledEvent extends Event implements Pool.Poolable {
    
    Pool pool;
    
    @SuppressWarnings("unchecked")
    public static <T extends PooledEvent> T obtain(final Class<T> clazz) {
        // Pools.get builds a reflection-based pool for the class on first use, so subclasses need
        // a no-argument constructor.
        final Pool classPool = Pools.get(clazz);
        T result = (T) classPool.obtain();
        result.pool = classPool;
        return result;
    }
}
