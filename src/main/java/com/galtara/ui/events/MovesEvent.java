/*
 * Pooled event carrying moves, bonus and level, all cleared to zero by reset; getMoves returns
 * moves.
 */
package com.galtara.ui.events;

public abstract class MovesEvent extends PooledEvent implements MovesInfo
{
    
    public int moves, bonus;
    
    public int level;
    
    @Override
    public void reset() {
        moves = bonus = level = 0;
    }
    
    @Override
    public final int getMoves() {
        return moves;
    }
    
}
