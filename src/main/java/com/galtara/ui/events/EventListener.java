/*
 * Receives events of one Event subtype T through handle.
 */
package com.galtara.ui.events;

public interface EventListener<T extends Event> {
    
    void handle(T event);
    
}
