/*
 * Exposes ad display through static methods that hand every call to one shared AdProvider, held in
 * the public provider field. When no provider has been assigned by first use, a DisabledAdProvider
 * is created and kept. Its show calls invoke the listener's onShow at once and report success.
 */
package com.galtara.bubbles.services;

import com.galtara.bubbles.GameConfig;

public final class AdManager {
    public enum AdType {
        BANNER,
        INTERSTITIAL,
        REWARDED,
        NATIVE
    }

    public interface AdProvider {
        void setEnabled(boolean val);

        boolean showAll(final AdListener adListener, String... adTypes);

        boolean isEnabledFor(String key, boolean def);

        boolean show(final AdListener adListener, String... adTypes);
    }

    public static abstract class AdListener {
        public void onLoad(String placement) {
        }

        public void onClick(String placement) {
        }

        public void onClose(String placement) {
        }

        public void onShow(String placement) {
        }
    }

    /**
     * Fallback provider that ignores setEnabled, reports every key as enabled, and calls onShow
     * immediately without showing anything.
     */
    public static final class DisabledAdProvider implements AdProvider {
        @Override
        public void setEnabled(boolean val) {

        }

        @Override
        public boolean showAll(AdListener adListener, String... adTypes) {
            adListener.onShow("ALL");
            return true;
        }

        @Override
        public boolean isEnabledFor(String key, boolean def) {
            return true;
        }

        @Override
        public boolean show(AdListener adListener, String... placements) {
            // An empty placement list is reported as "NONE"; otherwise only the first placement is
            // passed to onShow.
            adListener.onShow(placements.length > 0 ? placements[0] : "NONE");
            return true;
        }
    }

    /**
     * Public so other code can install a provider; assigning it after first use replaces the
     * lazily created fallback for all later calls.
     */
    public static AdProvider provider;

    private static AdProvider getProvider() {
        if (provider == null) {
            provider = new DisabledAdProvider();
        }
        return provider;
    }

    public static boolean showAll(AdListener listener, String... adTypes) {
        return getProvider().showAll(listener, adTypes);
    }


    public static boolean isEnabled(boolean def) {
        return getProvider().isEnabledFor(GameConfig.adNetwork, def);
    }

    public static void setEnabled(boolean val) {
        getProvider().setEnabled(val);
    }

    public static boolean show(AdListener listener, String... adTypes) {
        return getProvider().show(listener, adTypes);
    }
}
