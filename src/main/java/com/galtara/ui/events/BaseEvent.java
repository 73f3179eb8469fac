/*
 * Pooled event with a public count that reset sets back to zero and getCount returns.
 */
package com.galtara.ui.events;

public abstract class BaseEvent extends PooledEvent implements CountedEvent
{
    
    public int count;
    
    @Override
    public void reset() {
        count = 0;
    }
    
    @Override
    public final int getCount() {
        return count;
    }
    
}
