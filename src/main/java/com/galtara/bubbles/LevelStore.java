/*
 * Loads a mode's saved level from a JSON entry kept under the mode label in its own preferences
 * file. For four known modes it then raises that level to a mode-specific integer held in the
 * game's main Prefs, and for PUZZLE on a desktop debug build it forces level 5 instead.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.galtara.bubbles.services.GameInfo;

public final class LevelStore {

    private Json json;

    public LevelStore() {
        json = new Json();
        // Saved JSON with fields LevelEntry lacks still parses instead of failing.
        json.setIgnoreUnknownFields(true);
    }

    public final static class LevelSummary {
        public int score;
        public boolean completed;
    }

    public static class LevelEntry {
        public int level;
    }

    final public LevelEntry getLevel(String modeLabel) {

        LevelEntry entry;

        // This preferences file is separate from the one Prefs opens, so the two are read and
        // written independently.
        com.badlogic.gdx.Preferences pref = Gdx.app.getPreferences("com.galtara.classicbubbles.GAME_ENTRIES");

        if (pref.contains(modeLabel)) {

            String data = pref.getString(modeLabel);
            entry = json.fromJson(LevelEntry.class, data);
        } else {
            // With no saved entry, level starts at 0 and can only be raised by the Prefs values
            // below.
            entry = new LevelEntry();
        }

        if (modeLabel.equals(GameMode.PUZZLE.label)) {

            if (Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop && GameInfo.isDebug()) {
                // Ignores both the saved value and Prefs.
                entry.level = 5;
            } else {
                // Math.max means the higher of the two saved values wins, so neither source can
                // lower the level.
                entry.level = Math.max(entry.level, Prefs.getPrefs().getInteger("LastLevel", 0));
            }
        } else if (modeLabel.equals(GameMode.ARCADE.label)) {

            entry.level = Math.max(entry.level, Prefs.getPrefs().getInteger("ARCADE_LEVEL", 0));
        } else if (modeLabel.equals(GameMode.DELUXE.label)) {

            entry.level = Math.max(entry.level, Prefs.getPrefs().getInteger("DeluxeLastLevel", 0));
        } else if (modeLabel.equals(GameMode.POPPER.label)) {

            entry.level = Math.max(entry.level, Prefs.getPrefs().getInteger("PopperLastLevel", 0));
        }

        return entry;
    }

    /**
     * 
     * @param modeLabel game mode label
     * @return stored level number
     */
    final public int getLevelNumber(String modeLabel) {

        // Each call reopens the preferences file and parses the JSON again.
        return getLevel(modeLabel).level;
    }
}
