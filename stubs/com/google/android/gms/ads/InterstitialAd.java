// Stand-in for the AdMob SDK: loads answer loaded, a show reports opened then closed; no real ad, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i(AdRequest.TAG, "interstitial load " + adUnitId + " " + request);
        // The ad loads at once and never fails here, unlike the SDK's network fetch.
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.i(AdRequest.TAG, "interstitial show " + adUnitId + ": not loaded");
            return;
        }
        Log.i(AdRequest.TAG, "interstitial show " + adUnitId);
        loaded = false;
        if (adListener != null) {
            // The ad closes right after opening, and nothing is shown.
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
