package com.galtara.ui.events;

/**
 * Something that happened, posted through an EventQueue, which stamps it with the queue's owner.
 */
public abstract class Event {
    
    public Object sender;
    
    /**
     * What the event stands for: its EventType, or an ad result's AdStatus.
     */
    public abstract Object getResult();
    
}
