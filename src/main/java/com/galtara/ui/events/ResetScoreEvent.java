/*
 * Counted event carrying a score, whose result is RESET_SCORE; reset clears count and score, and
 * toString prints, for example, {score = 5}.
 */
package com.galtara.ui.events;

public class ResetScoreEvent extends BaseEvent
{
    
    public int score;
    
    @Override
    public final void reset() {
        super.reset();
        score = 0;
    }
    
    @Override
    public final Object getResult() {
        return EventType.RESET_SCORE;
    }
    
    @Override
    public String toString() {
        return "{score = " + score + '}';
    }
    
}
