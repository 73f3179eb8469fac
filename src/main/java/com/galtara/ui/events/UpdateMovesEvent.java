/*
 * Moves event whose result is UPDATE_MOVES, adding a moves delta and a flag derived from it.
 */
package com.galtara.ui.events;

public class UpdateMovesEvent extends MovesEvent
{
    
    public int movesDelta;
    public boolean hasDelta;
    
    @Override
    public final void reset() {
        super.reset();
        movesDelta = 0;
        hasDelta = false;
    }
    
    public final void setMovesDelta(final int movesDelta) {
        this.movesDelta = movesDelta;
        // Only a positive delta sets hasDelta: 3 gives true, while 0 or -2 give false, although
        // movesDelta still stores them.
        hasDelta = (movesDelta > 0);
    }
    
    @Override
    public final Object getResult() {
        return EventType.UPDATE_MOVES;
    }
    
}
