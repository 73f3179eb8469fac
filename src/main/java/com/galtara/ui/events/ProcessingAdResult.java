/*
 * Ad result that reports PROCESSING as its status and as the event result.
 */
package com.galtara.ui.events;

public class ProcessingAdResult extends AdResult {

    @Override
    public final AdStatus getStatus() {
        return AdStatus.PROCESSING;
    }

    @Override
    public final Object getResult() {
        return AdStatus.PROCESSING;
    }

}
