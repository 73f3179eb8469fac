package com.galtara.bubbles.services;

import com.galtara.analytics.AnalyticsFactory;

/**
 * Static front of the analytics logger; events are dropped while no logger is set.
 */
public final class EventLogger {
    /**
     * key is the event name sent to analytics and also the preferences key of the event's
     * counter (GameStats.incrementAndReport), so it differs from every other preferences key.
     */
    public enum Event {
        FIRST_SESSION_TIME("first_session_time"),
        START_GAME_MODE("start_game_mode"),
        DIFFICULTY_LEVEL("difficulty_level"),
        BUBBLE_SIZE("bubble_size"),
        SOUND_PREFERENCE("sound_preference"),
        START_BUBBLE_SIZE("start_bubble_size"),
        START_DIFFICULTY_LEVEL("start_difficulty_level");

        public final String key;

        Event(String key) {
            this.key = key;
        }
    }

    public enum EventType {
        START_PUZZLE,
        START_ARCADE,
        START_CLASSIC,
        START_BLASTER,
        START_POPPER
    }

    public static AnalyticsFactory logger;

    public static void logEvent(String category, String action) {
        if (logger != null) {
            logger.logEvent(category, action);
        }
    }

    public static void logEvent(String category, String action, String label, long value) {
        if (logger != null) {
            logger.logEvent(category, action, label, value);
        }
    }

    public static void log(Event event, String value) {
        logEvent(event.key, value);
    }
}
