/*
 * Ad result reporting SHOWED as its status and as the event result.
 */
package com.galtara.ui.events;

public class ShowedAdResult extends AdResult {

    @Override
    public final AdStatus getStatus() {
        return AdStatus.SHOWED;
    }

    @Override
    public final Object getResult() {
        return AdStatus.SHOWED;
    }

}
