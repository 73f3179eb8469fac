// Stand-in for the AdColony SDK: every interstitial request is filled at once; no real ad, no network.
package com.adcolony.sdk;

import android.util.Log;

public class AdColony {
    private static final String TAG = "AdColony";

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        Log.i(TAG, "requestInterstitial " + zoneId);
        listener.onRequestFilled(new AdColonyInterstitial(zoneId));
        return true;
    }

    public static boolean removeRewardListener() {
        Log.i(TAG, "removeRewardListener");
        return true;
    }
}
