/*
 * Holds mutable static ad and cross-promotion settings and gathers them into one string-keyed map
 * through toMap. Each call to toMap builds a new HashMap from the current field values, so any
 * change made to the fields before a call shows up in its result. The ad unit fields are also read
 * directly by GameActivity.initAds, which skips an ad type whose field is an empty string.
 */
package com.selvanor.main;

import com.galtara.bubbles.AdManager;

import java.util.HashMap;
import java.util.Map;

public final class AdConfig {
    // Ads configuration
    public static Long adsInterval = 120000l;
    public static Long adsExitInterval = 60000l;
    public static Long adsVideoInterval = 600000l;

    // Cross-promo flags and configuration
    public static Long crossPromoGameStartInterval = 1000000l;
    /**
     * The tags are stored under the CROSSPROMOTION_*_TAG keys in toMap.
     */
    public static String crossPromoGameStartTag = "default";
    public static String crossPromoAppStartTag = "none";
    public static String crossPromoAppExitTag = "default";
    public static String crossPromoAppResumeTag = "none";

    ///////////////////////////////////////////////////////////
    // !! IMPORTANT - PLEASE SET YOUR AD UNITS IDENTIFIERS ! //
    ///////////////////////////////////////////////////////////

    public static String emptyKey = "";
    /**
     * bannerAdUnitId, interstitialAdUnitId and videoAdUnitId are each compared with "" in initAds
     * to decide whether that ad type is loaded at all.
     */
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String videoAdUnitId = "YOUR_VIDEO_AD_UNIT_ID";
    public static String rewardAdUnitId = "YOUR_REWARD_AD_UNIT_ID";
    public static String optionalAdUnitId = "";
    public static String analyticsId = "YOUR_ANALYTICS_TRACKING_ID";

    /**
     * The interval and tag entries use literal key strings, while the ad unit and analytics
     * entries use AdManager's key constants. Because the result is a HashMap, a later put with an
     * equal key replaces the earlier value.
     */
    public static Map<String, Object> toMap () {
        HashMap<String, Object> config = new HashMap<>();
        config.put("ADS_INTERVAL_KEY_LONG", adsInterval);
        config.put("ADS_VIDEO_INTERVAL_KEY_LONG", adsVideoInterval);
        config.put("ADS_EXIT_INTERVAL_KEY_LONG", adsExitInterval);
        config.put("CROSSPROMOTION_GAME_START_TAG_KEY_STRING", crossPromoGameStartTag);    // In-game start
        config.put("CROSSPROMOTION_APP_START_TAG_KEY_STRING", crossPromoAppStartTag);      // App start
        config.put("CROSSPROMOTION_APP_EXIT_TAG_KEY_STRING", crossPromoAppExitTag);        // App exit
        config.put("CROSSPROMOTION_GAME_START_INTERVAL_KEY_LONG", crossPromoGameStartInterval);
        //// Ad Units
        config.put(AdManager.BANNER_ID, bannerAdUnitId);
        config.put("CROSSPROMOTION_APP_RESUME_TAG_KEY_STRING", crossPromoAppResumeTag); // App resume
        config.put(emptyKey, emptyKey);
        config.put(AdManager.INTERSTITIAL_ID, interstitialAdUnitId);
        config.put(AdManager.INTERSTITIAL_VIDEO_ID, videoAdUnitId);
        config.put(AdManager.INTERSTITIAL_EXIT_ID, rewardAdUnitId);
        config.put(AdManager.VUNGLE_VIDEO_ID, optionalAdUnitId);
        // The analytics id is stored under the key that createTracker reads its tracker id from.
        config.put(AdManager.ANALYTICS_TRACKER_ID, analyticsId);

        return config;
    }
}
