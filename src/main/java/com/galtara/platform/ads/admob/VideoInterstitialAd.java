/*
 * Serves one AdMob interstitial loaded from a video ad unit. Unlike BannerAd, it reports shows,
 * clicks and closes under the name given at construction rather than the type name.
 */
package com.galtara.platform.ads.admob;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.galtara.bubbles.services.AdManager;

import java.util.HashMap;

/**
 * An AdMob interstitial for a video ad unit; its shows are reported under its name.
 */
public final class VideoInterstitialAd extends AdMobAd {
    private final String name;

    public VideoInterstitialAd(String name, Activity activity, RelativeLayout layout, boolean personalized) {
        super(activity, personalized);
        this.name = name;
    }

    public void load(String unitId) {
        loadInterstitialAd(unitId, null);
    }

    public void loadWithExtras(String unitId, HashMap extras) {
        loadInterstitialAd(unitId, extras);
    }

    @Override
    public boolean show(AdManager.AdType type, AdManager.AdListener listener) {
        // BANNER and other types return false. An INTERSTITIAL show also returns false until load
        // or loadWithExtras has a loaded ad.
        return type == AdManager.AdType.INTERSTITIAL && showInterstitial(listener, name);
    }
}
