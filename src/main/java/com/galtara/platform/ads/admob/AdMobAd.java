package com.galtara.platform.ads.admob;

import android.app.Activity;
import android.os.Bundle;

import com.galtara.bubbles.services.AdManager;
import com.galtara.platform.AdSet;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;

/**
 * What the AdMob ads share: requests that carry the consent choice, and one interstitial that is
 * loaded again after each close.
 */
abstract class AdMobAd implements AdSet.Ad {
    final Activity activity;
    private final boolean personalized;
    private InterstitialAd interstitial;
    private AdManager.AdListener showing;
    private String showingPlacement;

    AdMobAd(Activity activity, boolean personalized) {
        this.activity = activity;
        this.personalized = personalized;
    }

    /**
     * Without personalization the request asks AdMob for non-personalized ads ("npa"); extras
     * are added to the AdMob network extras as text.
     */
    final AdRequest request(Map<?, ?> extras) {
        Bundle networkExtras = new Bundle();
        if (!personalized) {
            networkExtras.putString("npa", "1");
        }
        if (extras != null) {
            for (Map.Entry<?, ?> extra : extras.entrySet()) {
                networkExtras.putString(String.valueOf(extra.getKey()), String.valueOf(extra.getValue()));
            }
        }
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, networkExtras).build();
    }

    final void loadInterstitialAd(String unitId, final Map<?, ?> extras) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(unitId);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                showing.onShow(showingPlacement);
            }

            @Override
            public void onAdClicked() {
                showing.onClick(showingPlacement);
            }

            @Override
            public void onAdClosed() {
                AdManager.AdListener closed = showing;
                showing = null;
                interstitial.loadAd(request(extras));
                closed.onClose(showingPlacement);
            }
        });
        interstitial.loadAd(request(extras));
    }

    /**
     * Shows the interstitial if one is loaded; the listener hears of its show and close under
     * placement.
     */
    final boolean showInterstitial(AdManager.AdListener listener, String placement) {
        if (interstitial == null || !interstitial.isLoaded()) {
            return false;
        }
        showing = listener;
        showingPlacement = placement;
        interstitial.show();
        return true;
    }
}
