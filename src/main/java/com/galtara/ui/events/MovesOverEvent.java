/*
 * Moves event whose result is MOVES_OVER; reset only clears the inherited fields.
 */
package com.galtara.ui.events;

public class MovesOverEvent extends MovesEvent
{
    
    @Override
    public final void reset() {
        super.reset();
    }
    
    @Override
    public final Object getResult() {
        return EventType.MOVES_OVER;
    }
    
}
