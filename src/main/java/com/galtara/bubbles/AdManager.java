/*
 * Keeps one AdManager registered with the game's lifecycle so that ConfigStore is loaded when it
 * is created and again on every resume. It also exposes six config key names, each built by
 * putting GameConfig.namePrefix in front of a fixed suffix. The instance reference is cleared on
 * dispose, and the next initialize or resume builds and registers a fresh one.
 */
package com.galtara.bubbles;

import com.galtara.bubbles.lifecycle.LifecycleHandler;
import com.galtara.bubbles.services.ConfigStore;

public final class AdManager extends LifecycleHandler {

    /**
     * Key names are built once, when the class loads, so a later change to GameConfig.namePrefix
     * does not change them.
     */
    final public static String BANNER_ID                  = GameConfig.namePrefix +
                                                              "ADMOB_BANNER_ID";
    final public static String INTERSTITIAL_ID            = GameConfig.namePrefix +
                                                              "ADMOB_INTERSTITIAL_ID";
    final public static String INTERSTITIAL_VIDEO_ID      = GameConfig.namePrefix +
                                                              "ADMOB_INTERSTITIAL_VIDEO_ID";
    final public static String INTERSTITIAL_EXIT_ID       = GameConfig.namePrefix +
                                                              "ADMOB_INTERSTITIAL_EXIT_ID";
    final public static String VUNGLE_VIDEO_ID            = GameConfig.namePrefix +
                                                              "VUNGLE_VIDEO_ID_KEY_STRING";
    final public static String ANALYTICS_TRACKER_ID       = GameConfig.namePrefix +
                                                              "ANALYTICS_TRACKER_ID";

    private static AdManager                                 instance;

    public static void initialize() {

        // A new instance is made only when none exists, so repeated calls neither reload config
        // nor register a second lifecycle handler.
        if (instance == null)
            instance = new AdManager();
    }

    private AdManager() {
        ConfigStore.load();
        // Needs BubbleGame.instance to exist already; from here on the game calls onResume and
        // onDispose on this object.
        BubbleGame.instance.addLifecycleHandler(this);
    }

    @Override
    public void onResume() {
        // Rebuilds the instance only if onDispose has cleared it; otherwise initialize does
        // nothing and only the load below runs.
        initialize();

        ConfigStore.load();
    }

    @Override
    public void onDispose() {
        instance = null;
    }
}
