/*
 * Ad result reporting SKIPPED as its status and as the event result.
 */
package com.galtara.ui.events;

public class SkippedAdResult extends AdResult {

    @Override
    public final AdStatus getStatus() {
        return AdStatus.SKIPPED;
    }

    @Override
    public final Object getResult() {
        return AdStatus.SKIPPED;
    }

}
