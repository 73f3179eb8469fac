/*
 * Passes ad SDK callbacks on to a mediation listener for one adapter. The constructor chosen fixes
 * the mode: the interstitial one leaves rewarded false and the rewarded one sets it. Each callback
 * forwards to the listener of that mode, and most first store the ad they receive on the adapter.
 * Every callback returns at once after clear has nulled the adapter, so a detached listener
 * reports nothing.
 */
package com.jirbo.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

class AdColonyAdListener extends AdColonyInterstitialListener implements AdColonyRewardListener {
    private MediationInterstitialListener interstitialListener;
    private MediationRewardedVideoAdListener rewardedListener;
    private AdColonyAdapter adapter;
    /**
     * Set only by the rewarded constructor; it picks which listener each callback uses.
     */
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
     * Detaches from the adapter, so later SDK callbacks see a null adapter and do nothing.
     */
    final void clear() {
        adapter = null;
        interstitialListener = null;
        rewardedListener = null;
    }

    @Override public final void onRequestFilled(AdColonyInterstitial adColonyAd) {
        if (adapter == null)
            return;

        adapter.adColonyInterstitial = adColonyAd;

        if (rewarded)
            rewardedListener.onAdLoaded(adapter);
        else
            interstitialListener.onAdLoaded(adapter);
    }

    @Override public final void onIAPEvent(AdColonyInterstitial adColonyAd, String productId, int engagementType) {
        if (adapter == null)
            return;

        // Purchase events only update the stored ad; nothing is forwarded.
        adapter.adColonyInterstitial = adColonyAd;
    }

    @Override public final void onReward(com.adcolony.sdk.AdColonyReward adColonyReward) {
        if (adapter == null)
            return;

        // Copies the SDK reward's name and amount into this package's AdColonyReward type for the
        // mediation listener.
        AdColonyReward reward = new AdColonyReward(adColonyReward.getRewardName(), adColonyReward.getRewardAmount());
        rewardedListener.onRewarded(adapter, reward);
    }

    @Override public final void onRequestNotFilled(AdColonyZone adColonyZone) {
        if (adapter == null)
            return;

        // Drops any stored ad before the no-fill error is reported.
        adapter.adColonyInterstitial = null;

        if (rewarded) {
            // In rewarded mode the SDK reward listener is removed before the failure is reported.
            AdColony.removeRewardListener();
            rewardedListener.onAdFailedToLoad(adapter, AdRequest.ERROR_CODE_NO_FILL);
        }
        else
            interstitialListener.onAdFailedToLoad(adapter, AdRequest.ERROR_CODE_NO_FILL);
    }

    @Override public final void onOpened(AdColonyInterstitial adColonyAd) {
        if (adapter == null)
            return;

        adapter.adColonyInterstitial = adColonyAd;

        if (rewarded) {
            // Rewarded mode reports both the open and the video start when the ad opens.
            rewardedListener.onAdOpened(adapter);
            rewardedListener.onVideoStarted(adapter);
        }
        else
            interstitialListener.onAdOpened(adapter);
    }

    @Override public final void onClosed(AdColonyInterstitial adColonyAd) {
        if (adapter == null)
            return;

        adapter.adColonyInterstitial = adColonyAd;

        if (rewarded)
            rewardedListener.onAdClosed(adapter);
        else
            interstitialListener.onAdClosed(adapter);
    }

    @Override public final void onExpiring(AdColonyInterstitial adColonyAd) {
        if (adapter == null)
            return;

        // The expiring ad is stored, then a new request for its zone uses this same listener, so a
        // fill comes back through onRequestFilled and is reported as loaded again.
        adapter.adColonyInterstitial = adColonyAd;
        // Requests a new ad for the expiring ad's zone; nothing goes to the mediation listener here.
        AdColony.requestInterstitial(adColonyAd.getZoneID(), this);
    }

    @Override public final void onLeftApplication(AdColonyInterstitial adColonyAd) {
        if (adapter == null)
            return;

        adapter.adColonyInterstitial = adColonyAd;
        if (rewarded)
            rewardedListener.onAdLeftApplication(adapter);
        else
            interstitialListener.onAdLeftApplication(adapter);
    }

    @Override public final void onClicked(AdColonyInterstitial adColonyAd) {
        if (adapter == null)
            return;

        adapter.adColonyInterstitial = adColonyAd;

        if (rewarded)
            rewardedListener.onAdClicked(adapter);
        else
            interstitialListener.onAdClicked(adapter);
    }
}
