/*
 * Opens the game's preferences once, under the name GameInfo.getPreferencesName gives, and wraps
 * them in typed getters with defaults. The setters shown flush at once, so a value is written to
 * storage as soon as it is set.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.Gdx;
import com.galtara.bubbles.services.ErrorReporter;
import com.galtara.bubbles.services.GameInfo;
import com.galtara.bubbles.settings.Settings.BubbleSize;
import com.galtara.bubbles.settings.Settings.Difficulty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Prefs {

    private static com.badlogic.gdx.Preferences prefs;

    public static com.badlogic.gdx.Preferences getPrefs() {
        if (prefs == null) {
            // Opened once and then kept for all later calls.
            prefs = Gdx.app.getPreferences(GameInfo.getPreferencesName());
        }

        return prefs;
    }

    public static boolean isSoundOn() {

        return getPrefs().getBoolean("SOUND", true);
    }

    public static void setSound(Boolean sound) {

        getPrefs().putBoolean("SOUND", sound.booleanValue());

        flush();
    }

    public static boolean isRated() {
        return getPrefs().getBoolean("RATED", false);
    }

    public static String getPlayOrder() {
        return getPrefs().getString("PLAY_ORDER", "");
    }

    public static void setPlayOrder(String value) {
        getPrefs().putString("PLAY_ORDER", value);
        flush();
    }

    public static int getSessionCount() {
        return getPrefs().getInteger("SESSION_COUNT", 0);
    }

    public static long getMainMenuCounter() {
        // With no default given, libGDX returns 0 when the key is missing.
        return getPrefs().getLong("MAINMENU_COUNTER");
    }

    /**
     * Reads DATE as "yyyy/MM/dd"; when the key is missing, today's formatted date is used, so the
     * result is today at midnight local time. A value that cannot be parsed is reported and
     * replaced by the current moment, time of day included.
     */
    public static Date getDate() {

        Date result;

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            String date = df.format(new Date());
            result = df.parse(getPrefs().getString("DATE", date));
        }
        catch (ParseException e) {

            ErrorReporter.report(e);

            result = new Date();
        }

        return result;
    }

    public static void flush() {
        getPrefs().flush();
    }

    public static String getAppVersion() {
        return getPrefs().getString("APP_VERSION", "");
    }

    public static int getPuzzleLost(int level) {

        // Keys are built per level, so level 7 reads "PUZZLE_LOST7".
        return getPrefs().getInteger("PUZZLE_LOST" + level, 0);
    }

    public static Difficulty getDifficulty() {
        // Difficulty and BubbleSize are stored as ordinals, so their enum order must stay fixed
        // for saved values to keep their meaning.
        return Difficulty.values()[getPrefs().getInteger("DIFFICULTY", Difficulty.EASY.ordinal())];
    }

    public static BubbleSize getBubbleSize() {

        return BubbleSize.values()[getPrefs().getInteger("BUBBLE_SIZE", BubbleSize.LARGE.ordinal())];
    }

    public static boolean isClassicCrosshairOn() {

        // Defaults to the opposite of GameConfig.classicCrosshairOffByDefault.
        return getPrefs().getBoolean("CLASSIC_CROSSHAIR_ON", !GameConfig.classicCrosshairOffByDefault);
    }

}
