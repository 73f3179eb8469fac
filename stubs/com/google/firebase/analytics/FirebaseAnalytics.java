// Stand-in for Firebase Analytics: logs the events it is given; no network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "Firebase";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "setAnalyticsCollectionEnabled " + enabled);
    }

    public void logEvent(String name, Bundle params) {
        // The event is only logged here, where Firebase would record it for upload.
        Log.i(TAG, "logEvent " + name + " " + params);
    }
}
