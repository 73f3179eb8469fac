/*
 * Ad result reporting NO_FILL as its status and as the event result.
 */
package com.galtara.ui.events;

public class NoFillAdResult extends AdResult {

    @Override
    public final AdStatus getStatus() {
        return AdStatus.NO_FILL;
    }

    @Override
    public final Object getResult() {
        return AdStatus.NO_FILL;
    }

}
