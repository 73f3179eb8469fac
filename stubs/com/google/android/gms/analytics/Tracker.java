// Stand-in for Google Analytics: logs the values set and the hits sent; no network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    static final String TAG = "GoogleAnalytics";

    private final String trackingId;
    private final Map<String, String> values = new HashMap<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void set(String key, String value) {
        Log.i(TAG, trackingId + " set " + key + "=" + value);
        values.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>(values);
        hit.putAll(params);
        // The merged hit is only logged here, where Google Analytics would send it.
        Log.i(TAG, trackingId + " send " + hit);
    }
}
