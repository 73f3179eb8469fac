package com.galtara.bubbles.services;

import java.util.Map;

public final class TrackerRegistry {
    public interface TrackerPlugin {
        String getName();

        void track(String payload);

        void report(String payload);
    }

    /**
     * Plugins by name; created by the first caller that registers one.
     */
    public static Map<String, TrackerPlugin> trackers;
}
