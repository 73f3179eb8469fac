/*
 * Implemented by whatever reports a number of moves through getMoves.
 */
package com.galtara.ui.events;

public interface MovesInfo {
    
    int getMoves();
    
}
