package com.galtara.ui.events;

/**
 * An event about the level being played.
 */
public abstract class LevelEvent extends PooledEvent
{
    
    @Override
    public void reset() {
    }
    
}
