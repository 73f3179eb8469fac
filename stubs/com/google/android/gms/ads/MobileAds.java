// Stand-in for the AdMob SDK: logs the start; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.i(AdRequest.TAG, "initialize app " + applicationCode);
    }
}
