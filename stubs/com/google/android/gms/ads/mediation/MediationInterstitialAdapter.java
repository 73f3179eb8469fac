// Stand-in for the AdMob mediation API: an interstitial adapter of another network.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
    void requestInterstitialAd(MediationInterstitialListener listener, String zoneId);

    void onDestroy();
}
