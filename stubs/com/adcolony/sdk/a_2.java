// Stand-in for the AdColony SDK: every interstitial request is filled at once; no real ad, no network.
package com.adcolony.sdk;

import android.util.Log;

public class a_2 {
    private static final String TAG = "AdColony";

    public static boolean a(String zoneId, h listener) {
        Log.i(TAG, "requestInterstitial " + zoneId);
        listener.a(new g(zoneId));
        return true;
    }

    public static boolean b() {
        Log.i(TAG, "removeRewardListener");
        return true;
    }
}
