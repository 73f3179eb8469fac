package com.galtara.ui.events;

/**
 * Posted when a board round is restarted: the level and the moves spent on the attempt left.
 */
public class ArcadeMovesEvent extends MovesEvent
{
    
    @Override
    public final Object getResult() {
        return EventType.ARCADE_MOVES;
    }
    
}
