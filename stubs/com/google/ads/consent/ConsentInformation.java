// Stand-in for the Google consent SDK: keeps the user's choice on the device; no network.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ConsentInformation {
    private static final String TAG = "Consent";

    private final SharedPreferences store;

    private ConsentInformation(Context context) {
        store = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // A new object is built on each call here, unlike the SDK, which keeps one shared
        // instance.
        return new ConsentInformation(context.getApplicationContext());
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(store.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        Log.i(TAG, "setConsentStatus " + status);
        store.edit().putString("status", status.name()).apply();
    }
}
