package com.galtara.platform;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidEventListener;
import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.services.AdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad provider behind services.AdManager: the ads registered for each ad type, asked in the
 * order they were added.
 */
public final class AdSet implements AdManager.AdProvider, AndroidEventListener {
    /**
     * The network all ads of this set come from.
     */
    private static final String NETWORK = "admob";

    /**
     * One loaded ad object; show answers whether it showed for that type.
     */
    public interface Ad {
        boolean show(AdManager.AdType type, AdManager.AdListener listener);
    }

    public static class Builder {
        public final AdSet adSet = new AdSet();

        public Builder(Activity activity, RelativeLayout layout) {
        }

        /**
         * Registers ad for every type in types; the set is ready as soon as this returns.
         */
        public void add(Array<AdManager.AdType> types, Ad ad) {
            for (AdManager.AdType type : types) {
                List<Ad> forType = adSet.ads.get(type.name());
                if (forType == null) {
                    forType = new ArrayList<>();
                    adSet.ads.put(type.name(), forType);
                }
                forType.add(ad);
            }
        }
    }

    private final Map<String, List<Ad>> ads = new HashMap<>();
    private boolean enabled = true;

    private AdSet() {
    }

    @Override
    public void setEnabled(boolean val) {
        enabled = val;
    }

    /**
     * Shows one ad of each listed type; true if any showed.
     */
    @Override
    public boolean showAll(AdManager.AdListener adListener, String... adTypes) {
        boolean shown = false;
        for (String adType : adTypes) {
            shown |= showType(adListener, adType);
        }
        return shown;
    }

    @Override
    public boolean isEnabledFor(String key, boolean def) {
        return NETWORK.equals(key) ? enabled : def;
    }

    /**
     * Shows the first ad that can show, trying the listed types in order.
     */
    @Override
    public boolean show(AdManager.AdListener adListener, String... adTypes) {
        for (String adType : adTypes) {
            if (showType(adListener, adType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A name that is no AdType has no ads.
     */
    private boolean showType(AdManager.AdListener adListener, String adType) {
        List<Ad> forType = ads.get(adType);
        if (!enabled || forType == null) {
            return false;
        }
        AdManager.AdType type = AdManager.AdType.valueOf(adType);
        for (Ad ad : forType) {
            if (ad.show(type, adListener)) {
                return true;
            }
        }
        return false;
    }

    /**
     * No ad starts an activity for a result, so no result is for the ads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
