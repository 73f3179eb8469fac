package com.galtara.ui.events;

/**
 * The outcome of showing an ad.
 */
public interface AdEvent {
    
    AdStatus getStatus();
    
}
