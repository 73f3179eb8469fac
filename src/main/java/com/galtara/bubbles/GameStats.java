/*
 * Keeps usage counters and one-time flags in Prefs and reports them through EventLogger. Counters
 * and the play-order string are written to Prefs and flushed, so they persist between sessions;
 * the report methods only read current settings and log their labels. initGameMode seeds the play
 * order with prefix, and recordGameMode adds to it only while it still starts with prefix.
 */
package com.galtara.bubbles;

import com.galtara.bubbles.services.EventLogger;
import com.galtara.bubbles.services.EventLogger.Event;

import java.util.Arrays;
import java.util.Date;

public final class GameStats {
  public static String prefix = "new_";
  
  public static void incrementAndReport(Event event) {
    // A missing counter reads as 0, so the first call stores and logs 1.
    Prefs.getPrefs().putInteger(event.key, Prefs.getPrefs().getInteger(event.key, 0) + 1);
    // Flushed before the count is read back and logged.
    Prefs.flush();
    
    EventLogger.log(event, String.valueOf(Prefs.getPrefs().getInteger(event.key, 0)));
  }

  public static void reportFirstSession() {
    // The two checks are independent, so with neither DATE nor the flag stored, one call logs
    // FIRST_SESSION_TIME twice.
    if (!Prefs.getPrefs().contains("DATE")) {
      EventLogger.log(Event.FIRST_SESSION_TIME, "0");
    }
    if (!Prefs.getPrefs().getBoolean("FIRST_LAUNCH_PROPERTY", false)) {
      EventLogger.log(Event.FIRST_SESSION_TIME, String.valueOf(Prefs.getDate().getTime()));
    }
  }

  public static void recordFirstLaunch() {
    // Once this flag is set, reportFirstSession no longer logs the date-based time.
    Prefs.getPrefs().putBoolean("FIRST_LAUNCH_PROPERTY", true);
    Prefs.flush();
    EventLogger.log(Event.FIRST_SESSION_TIME, String.valueOf(new Date().getTime()));
  }
  
  public static void initGameMode() {
    if (Prefs.getPlayOrder().isEmpty()) {
      Prefs.setPlayOrder(prefix);
    }
  }

  /**
   * Example: "new_" plus mode "a" becomes "new_0a". Then mode "b" gives "new_0a1b", because "0a"
   * splits into ["", "a"]. Modes are recorded in order, at most three and each once. modeLabel must
   * contain no digits.
   */
  public static void recordGameMode(String modeLabel) {
    String playOrder = Prefs.getPlayOrder();
    if (playOrder.startsWith(prefix)) {
      playOrder = playOrder.substring(prefix.length());
      String[] elements = playOrder.split("[0-9]");
      // Splitting on digits leaves one more piece than there are modes: "" gives [""] and 0 modes,
      // and "0a1b" gives ["", "a", "b"] and 2.
      int modeCount = elements.length - 1;
      if (modeCount < 3 && !Arrays.asList(elements).contains(modeLabel)) {
        playOrder = playOrder + modeCount + modeLabel;
        Prefs.setPlayOrder(prefix + playOrder);
        EventLogger.log(Event.START_GAME_MODE, playOrder);
      }
    }
  }

  public static void reportDifficulty() {
    EventLogger.log(Event.DIFFICULTY_LEVEL, Prefs.getDifficulty().label);
  }

  public static void reportBubbleSize() {
    EventLogger.log(Event.BUBBLE_SIZE, Prefs.getBubbleSize().label);
  }

  public static void reportSoundPreference() {
    EventLogger.log(Event.SOUND_PREFERENCE, String.valueOf(Prefs.isSoundOn()));
  }

  public static void reportBubbleSizeIfUnset() {
    // Logs the default bubble size only while nothing has been stored under BUBBLE_SIZE.
    if (!Prefs.getPrefs().contains("BUBBLE_SIZE")) {
      EventLogger.log(Event.START_BUBBLE_SIZE, Prefs.getBubbleSize().label);
    }
  }

  public static void reportDifficultyIfUnset() {
    if (!Prefs.getPrefs().contains("DIFFICULTY")) {
      EventLogger.log(Event.START_DIFFICULTY_LEVEL, Prefs.getDifficulty().label);
    }
  }
}
