package com.galtara.bubbles.settings;

/**
 * Player choices; Prefs stores them as ordinals, so the order of the constants is kept.
 */
public final class Settings {
    public enum Difficulty {
        EASY("easy"),
        MEDIUM("medium"),
        HARD("hard");

        public final String label;

        Difficulty(String label) {
            this.label = label;
        }
    }

    public enum BubbleSize {
        SMALL("small"),
        MEDIUM("medium"),
        LARGE("large");

        public final String label;

        BubbleSize(String label) {
            this.label = label;
        }
    }
}
