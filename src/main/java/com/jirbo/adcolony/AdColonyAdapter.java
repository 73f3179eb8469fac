/*
 * Lets AdMob mediation load AdColony ads for both interstitial and rewarded-video requests. Both
 * issue the same AdColony.requestInterstitial call for the zone. Each request builds a new
 * AdColonyAdListener bound to this adapter and the caller's mediation listener, and that listener
 * forwards AdColony's callbacks. onDestroy clears the latest listener and drops the stored ad.
 */
package com.jirbo.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

/**
 * Mediation adapter for AdColony: each request makes the matching AdColonyAdListener, which
 * forwards AdColony's callbacks to the mediation listener.
 */
public final class AdColonyAdapter implements MediationInterstitialAdapter, MediationRewardedVideoAdAdapter {
    /**
     * The ad AdColony reported last.
     */
    AdColonyInterstitial adColonyInterstitial;

    /**
     * Holds only the newest request's listener. A second request replaces it, so onDestroy clears
     * only that one.
     */
    private AdColonyAdListener listener;

    @Override
    public void requestInterstitialAd(MediationInterstitialListener mediationListener, String zoneId) {
        // The zone id goes to AdColony unchanged.
        listener = new AdColonyAdListener(this, mediationListener);
        AdColony.requestInterstitial(zoneId, listener);
    }

    @Override
    public void loadAd(MediationRewardedVideoAdListener mediationListener, String zoneId) {
        // The same AdColony request as the interstitial path. Only the listener type passed into
        // AdColonyAdListener differs.
        listener = new AdColonyAdListener(this, mediationListener);
        AdColony.requestInterstitial(zoneId, listener);
    }

    @Override
    public void onDestroy() {
        // Still null if onDestroy arrives before any request.
        if (listener != null) {
            listener.clear();
        }
        adColonyInterstitial = null;
    }
}
