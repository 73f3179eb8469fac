/*
 * Counted event carrying a score, cleared to zero along with the count; its result is
 * UPDATE_SCORE.
 */
package com.galtara.ui.events;

public class UpdateScoreEvent extends BaseEvent
{
    
    public int score;
    
    @Override
    public final void reset() {
        super.reset();
        score = 0;
    }
    
    @Override
    public final Object getResult() {
        return EventType.UPDATE_SCORE;
    }
    
}
