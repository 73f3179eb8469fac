/*
 * Outcome of an ad show, as AdEvent.getStatus reports it.
 */
package com.galtara.ui.events;

public enum AdStatus {
    FAILED,
    NO_FILL,
    PROCESSING,
    SHOWED,
    SKIPPED
}
