// Stand-in for Firebase Crash Reporting: logs what it is given; no network.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
    private static final String TAG = "Firebase";

    public static void log(String message) {
        Log.i(TAG, "crash log " + message);
    }

    public static void report(Throwable throwable) {
        Log.w(TAG, "crash report", throwable);
    }

    public static void b() {
        Log.i(TAG, "crash b()");
    }
}
