// Stand-in for Google Analytics: hands out trackers that log their hits; no network.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        Log.i(Tracker.TAG, "newTracker " + trackingId);
        return new Tracker(trackingId);
    }
}
