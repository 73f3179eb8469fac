/*
 * Delivers events to registered listeners, stamping each with the owner as sender. Until flush is
 * called, events are buffered in order; flush replays them to the listeners present at that
 * moment, and from then on every add goes straight through.
 */
package com.galtara.ui.events;

import com.badlogic.gdx.utils.Array;

public class EventQueue<T extends Event> {
    
    protected boolean started = false;
    
    private Array<T> items;
    private Array<EventListener<T>> listeners;
    private Object owner;
    
    public EventQueue(final Object owner) {
        items = new Array<T>();
        listeners = new Array<EventListener<T>>();
        this.owner = owner;
    }
    
    public final void flush() {
        started = true;
        // Iterating items while add runs is fine because started is already true, so add never
        // appends to items here.
        for (T item : items)
        {
            add(item);
        }
        items.clear();
    }
    
    // Events added before flush() are buffered; afterwards they go straight to the listeners.
    public void add(final T item) {
        item.sender = owner;
        if (started) {
            for (int i = 0; i < listeners.size; i++) {
                listeners.get(i).handle(item);
            }
        } else {
            items.add(item);
        }
    }
    
    public final void addListener(final EventListener<T> listener) {
        // Removing by identity first keeps one registration per listener and moves a re-added
        // listener to the end of the call order.
        listeners.removeValue(listener, true);
        listeners.add(listener);
    }
    
}
