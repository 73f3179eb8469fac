/*
 * Implemented by events that carry a count, read through getCount.
 */
package com.galtara.ui.events;

public interface CountedEvent {
    
    int getCount();
    
}
