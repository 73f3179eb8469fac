package com.galtara.bubbles;

/**
 * The game modes. The label names a mode in the stored level entries (LevelStore) and in the
 * mode config keys (GamePlayManager).
 */
public enum GameMode {
    CLASSIC("classic"),
    PUZZLE("puzzle"),
    ARCADE("arcade"),
    DELUXE("deluxe"),
    POPPER("popper");

    public final String label;

    GameMode(String label) {
        this.label = label;
    }
}
