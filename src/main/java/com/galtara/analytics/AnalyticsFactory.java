/*
 * Each logEvent call builds two payloads, a tracker hit map from eventHit and a Firebase Bundle,
 * and hands both to send. send dispatches them to each backend that is non-null, so the two fields
 * set by the builder decide where events go.
 */
package com.galtara.analytics;

import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each event to the Google Analytics tracker and to Firebase, skipping whichever the
 * builder was not given.
 */
public final class AnalyticsFactory {
    /**
     * Both fields may be left null; build does not check them, and send then skips that backend.
     */
    public static class AnalyticsBuilder {
        public Tracker tracker;
        public FirebaseAnalytics firebaseAnalytics;

        public AnalyticsFactory build() {
            return new AnalyticsFactory(tracker, firebaseAnalytics);
        }
    }

    private final Tracker tracker;
    private final FirebaseAnalytics firebaseAnalytics;

    private AnalyticsFactory(Tracker tracker, FirebaseAnalytics firebaseAnalytics) {
        this.tracker = tracker;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public void logEvent(String category, String action) {
        Map<String, String> hit = eventHit(category, action);
        Bundle params = new Bundle();
        params.putString("action", action);
        send(category, hit, params);
    }

    public void logEvent(String category, String action, String label, long value) {
        Map<String, String> hit = eventHit(category, action);
        // The label and value go only into this overload's hit; the value is sent as text, so 5
        // becomes "5".
        hit.put("&el", label);
        hit.put("&ev", String.valueOf(value));
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        params.putLong("value", value);
        send(category, hit, params);
    }

    private static Map<String, String> eventHit(String category, String action) {
        // A fresh map per call lets the four-argument overload add keys without touching other
        // events.
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "event");
        hit.put("&ec", category);
        hit.put("&ea", action);
        return hit;
    }

    private void send(String category, Map<String, String> hit, Bundle params) {
        if (tracker != null) {
            tracker.send(hit);
        }
        if (firebaseAnalytics != null) {
            // Firebase gets the category as its event name, with the action (and label and value)
            // as parameters.
            firebaseAnalytics.logEvent(category, params);
        }
    }
}
