// Stand-in for the Facebook SDK: logs the setup calls; no network.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    static final String TAG = "Facebook";

    public static void setApplicationId(String applicationId) {
        Log.i(TAG, "setApplicationId " + applicationId);
    }

    public static void sdkInitialize(Context context) {
        Log.i(TAG, "sdkInitialize " + context.getPackageName());
    }
}
