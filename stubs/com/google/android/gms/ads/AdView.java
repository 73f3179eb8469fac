// Stand-in for the AdMob SDK: a banner view that answers every load as loaded; no real ad, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i(AdRequest.TAG, "banner load " + adUnitId + " " + request);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
