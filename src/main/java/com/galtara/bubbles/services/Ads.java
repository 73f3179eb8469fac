package com.galtara.bubbles.services;

import com.galtara.platform.CallbackRouter;

public final class Ads {
    public static CallbackRouter handler;

    /**
     * Feature flags kept as boolean keys in the game's preferences.
     */
    public enum FeatureFlag {
        /**
         * Set once ads are bought off; no personalized ads start while it is set.
         */
        FREE_ADS("FREE_ADS");

        public final String key;

        FeatureFlag(String key) {
            this.key = key;
        }
    }
}
