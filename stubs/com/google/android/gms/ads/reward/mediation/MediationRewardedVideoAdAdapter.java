// Stand-in for the AdMob mediation API: a rewarded video adapter of another network.
package com.google.android.gms.ads.reward.mediation;

public interface MediationRewardedVideoAdAdapter {
    void loadAd(MediationRewardedVideoAdListener listener, String zoneId);

    void onDestroy();
}
