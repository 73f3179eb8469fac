package com.jirbo.adcolony;

import com.adcolony.sdk.a_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

/**
 * One listener serves either an interstitial or a rewarded request. The constructor that ran sets
 * rewarded, and that flag picks which mediation listener gets each callback.
 */
class AdColonyAdListener extends com.adcolony.sdk.h implements com.adcolony.sdk.l {
    private MediationInterstitialListener interstitialListener;
    private MediationRewardedVideoAdListener rewardedListener;
    private AdColonyAdapter adapter;
    private boolean rewarded;

    AdColonyAdListener(AdColonyAdapter adapter, MediationInterstitialListener mediationInterstitialListener) {
        interstitialListener = mediationInterstitialListener;
        this.adapter = adapter;
    }

    AdColonyAdListener(AdColonyAdapter adapter, MediationRewardedVideoAdListener mediationRewardedVideoAdListener) {
        rewardedListener = mediationRewardedVideoAdListener;
        this.adapter = adapter;
        rewarded = true;
    }

    /**
     * After clear, every callback returns at its null-adapter check, so nothing is forwarded to a
     * released adapter or listener.
     */
    final void clear() {
        adapter = null;
        interstitialListener = null;
        rewardedListener = null;
    }

    @Override public final void a(com.adcolony.sdk.g adColonyAd) {
        if (adapter == null)
            return;

        adapter.a = adColonyAd;

        // Only the listener matching the constructor is set and the other stays null, so this
        // branch must follow rewarded.
        if (rewarded)
            rewardedListener.onAdLoaded(adapter);
        else
            interstitialListener.onAdLoaded(adapter);
    }

    /**
     * Stores the ad but reports nothing to the mediation listener.
     */
    @Override public final void a(com.adcolony.sdk.g adColonyAd, String zoneID, int numRequested) {
        if (adapter == null)
            return;

        adapter.a = adColonyAd;
    }

    @Override public final void a(com.adcolony.sdk.k adColonyReward) {
        if (adapter == null)
            return;

        AdColonyReward reward = new AdColonyReward(adColonyReward.b, adColonyReward.a);
        // Only the rewarded constructor sets rewardedListener.
        rewardedListener.onRewarded(adapter, reward);
    }

    @Override public final void a(com.adcolony.sdk.n adColonyZone) {
        if (adapter == null)
            return;

        // The stored ad is dropped before no fill is reported.
        adapter.a = null;

        if (rewarded) {
            a_2.b();
            rewardedListener.onAdFailedToLoad(adapter, AdRequest.ERROR_CODE_NO_FILL);
        }
        else
            interstitialListener.onAdFailedToLoad(adapter, AdRequest.ERROR_CODE_NO_FILL);
    }

    @Override public final void b(com.adcolony.sdk.g adColonyAd) {
        if (adapter == null)
            return;

        adapter.a = adColonyAd;

        if (rewarded) {
            rewardedListener.onAdOpened(adapter);
            // A rewarded open is reported as both opened and video started, in that order.
            rewardedListener.onVideoStarted(adapter);
        }
        else
            interstitialListener.onAdOpened(adapter);
    }

    @Override public final void c(com.adcolony.sdk.g adColonyAd) {
        if (adapter == null)
            return;

        adapter.a = adColonyAd;

        if (rewarded)
            rewardedListener.onAdClosed(adapter);
        else
            interstitialListener.onAdClosed(adapter);
    }

    @Override public final void d(com.adcolony.sdk.g adColonyAd) {
        if (adapter == null)
            return;

        adapter.a = adColonyAd;
        // Passes the ad's i value and this listener to a_2.a; nothing goes to the mediation
        // listener here.
        a_2.a(adColonyAd.i, this);
    }

    @Override public final void e(com.adcolony.sdk.g adColonyAd) {
        if (adapter == null)
            return;

        adapter.a = adColonyAd;
        if (rewarded)
            rewardedListener.onAdLeftApplication(adapter);
        else
            interstitialListener.onAdLeftApplication(adapter);
    }

    @Override public final void f(com.adcolony.sdk.g adColonyAd) {
        if (adapter == null)
            return;

        adapter.a = adColonyAd;

        if (rewarded)
            rewardedListener.onAdClicked(adapter);
        else
            interstitialListener.onAdClicked(adapter);
    }
}
