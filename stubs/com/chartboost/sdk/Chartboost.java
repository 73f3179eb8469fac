// Stand-in for the Chartboost SDK: logs the lifecycle calls; it never shows an ad.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    private static final String TAG = "Chartboost";

    /**
     * The back-press check: no Chartboost ad is open, so the press is not taken.
     */
    public static boolean onBackPressed() {
        Log.i(TAG, "onBackPressed: no ad open");
        return false;
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart " + activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity.getLocalClassName());
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + activity.getLocalClassName());
    }
}
