/*
 * Ad result that reports FAILED both as its status and directly as the event result.
 */
package com.galtara.ui.events;

public class FailedAdResult extends AdResult {
    
    @Override
    public final AdStatus getStatus() {
        return AdStatus.FAILED;
    }
    
    @Override
    public final Object getResult() {
        return AdStatus.FAILED;
    }
    
}
