/*
 * Puts one AdMob banner at the bottom centre of the given layout and runs interstitials through
 * the AdMobAd base. A BANNER show returns false until loadBanner has been called and its ad has
 * loaded. An INTERSTITIAL show needs loadInterstitial or loadInterstitialWithExtras first.
 */
package com.galtara.platform.ads.admob;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.galtara.bubbles.services.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/**
 * An AdMob banner at the bottom of the layout, hidden until shown, and an AdMob interstitial.
 */
public final class BannerAd extends AdMobAd {
    private final RelativeLayout layout;
    private AdView banner;
    /**
     * Set only by the banner's onAdLoaded. If the load fails it stays false, so BANNER shows keep
     * returning false.
     */
    private boolean bannerLoaded;

    public BannerAd(Activity activity, RelativeLayout layout, boolean personalized) {
        super(activity, personalized);
        this.layout = layout;
    }

    public void loadBanner(String unitId) {
        banner = new AdView(activity);
        banner.setAdUnitId(unitId);
        // GONE rather than INVISIBLE, so the banner takes no layout space until show makes it
        // visible.
        banner.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(banner, params);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerLoaded = true;
            }
        });
        // Passing null extras means the request carries only the consent flag.
        banner.loadAd(request(null));
    }

    public void loadInterstitial(String unitId) {
        loadInterstitialAd(unitId, null);
    }

    public void loadInterstitialWithExtras(String unitId, HashMap extras) {
        loadInterstitialAd(unitId, extras);
    }

    @Override
    public boolean show(AdManager.AdType type, AdManager.AdListener listener) {
        if (type == AdManager.AdType.BANNER) {
            if (!bannerLoaded) {
                return false;
            }
            banner.setVisibility(View.VISIBLE);
            // The banner's placement is the type name, "BANNER".
            listener.onShow(type.name());
            return true;
        }
        // Any type other than BANNER or INTERSTITIAL returns false. An interstitial is reported
        // under the placement "INTERSTITIAL".
        return type == AdManager.AdType.INTERSTITIAL && showInterstitial(listener, type.name());
    }
}
