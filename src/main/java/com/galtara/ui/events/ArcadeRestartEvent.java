package com.galtara.ui.events;

/**
 * Reports the level a board screen is on.
 */
public class ArcadeRestartEvent extends PooledEvent
{
    
    public int level;
    
    @Override
    public final void reset() {
        level = 0;
    }
    
    @Override
    public final Object getResult() {
        return EventType.ARCADE_RESTART;
    }
    
}
