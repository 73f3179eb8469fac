package com.galtara.bubbles.services;

/**
 * Facts about the running build, answered by the source the activity sets.
 */
public final class GameInfo {
    public interface GameInfoSource {
        String getVersionName();

        int getVersionCode();

        boolean isDebug();

        int getSdkVersion();

        String getAppId();
    }

    public static GameInfoSource source;

    public static GameInfoSource get() {
        return source;
    }

    public static boolean isDebug() {
        return source.isDebug();
    }

    public static String getAppId() {
        return source.getAppId();
    }

    /**
     * The game's preferences are kept under the application id, the name the activity copies
     * LastLevel into.
     */
    public static String getPreferencesName() {
        return getAppId();
    }
}
