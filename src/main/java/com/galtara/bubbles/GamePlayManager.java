/*
 * Decides which gameplay type, CATS or CLASSIC, this install uses, and hands out the tuning values
 * for that type and a game mode. The type is chosen on the first call to getInstance, saved to
 * preferences as an enum ordinal and read back on later runs. ModeConfig builds four configs from
 * GameConfig when it first loads. It files them under keys made of the type name, an underscore
 * and the mode label, and getConfig rebuilds that key from the current type to find one.
 */
package com.galtara.bubbles;

import java.util.HashMap;

/**
 * manages gameplay type (CATS, CLASSIC) and configs.
 */
public final class GamePlayManager {

    private static     GamePlayManager instance;
    public final static GamePlayType    DEFAULT_TYPE = GamePlayType.CATS;

    // gameplay variant
    final public static class ModeConfig {

        /**
         * These defaults survive only where a config below leaves the field unset. ARCADE configs
         * keep dropSpeed 100, wallBounce 0.2 and bubbleScale 1, and PUZZLE configs leave
         * scrollMargin, startOffset and warningExtraWidth at 0.
         */
        public float friction = 0.08f, wallBounce = 0.2f;
        public int   columns = 11, rows = 18;
        public float speedScale     = 1f;
        public float bubbleScale    = 1f;
        /**
         * Fields with no initializer start at 0; besides the unset fields the comment above names,
         * ARCADE configs also leave startY, roofY and roofExtraWidth at 0.
         */
        public float fallSpeed = 30,
                cameraOffset, trailLength, dropSpeed = 100, shotSpeed = 1200, startY, handOffsetX,
                warningExtraWidth, scrollMargin, startOffset, rowSpacing, roofY, roofExtraWidth,
                previewY, comboMultiplier, previewX, previewScale, penaltyPoints, hintCount, hintDelay,
                warningOffset, handY;

        /**
         * Each of the four configs sets both flags explicitly.
         */
        public boolean snapToGrid, swapEnabled;

        /**
         * getConfig returns the object held in this map, not a copy, so a caller that changes its
         * fields changes them for every later lookup.
         */
        private static HashMap<String, ModeConfig> CONFIGS = new HashMap<String, ModeConfig>();

        static {

            // Runs once, when ModeConfig is first used, so GameConfig values are read at that
            // moment and later changes to them are not seen here.
            ModeConfig c;

            // CLASSIC/ARCADE
            c = new ModeConfig();

            c.speedScale = GameConfig.endless11WidthRatio;
            c.columns = GameConfig.endless11Columns;
            c.rows = GameConfig.endless11RowLimit;

            c.fallSpeed = GameConfig.endless11MarginTop;
            c.cameraOffset = GameConfig.endless11BottomY;
            c.trailLength = GameConfig.endless11Gap;
            c.friction = GameConfig.endless11Friction;
            c.shotSpeed = GameConfig.endless11MaxDistance;
            c.handOffsetX = GameConfig.endless11OffsetX;
            c.rowSpacing = GameConfig.endless11ShooterScale;

            c.snapToGrid = GameConfig.endless11Shake;
            c.previewY = GameConfig.endless11ShakeAmount;
            c.comboMultiplier = GameConfig.endless11StartY;
            c.previewX = GameConfig.endless11MidY;
            c.penaltyPoints = GameConfig.endless11SpawnY;
            c.previewScale = GameConfig.endless11Alpha;

            c.hintCount = GameConfig.endless11CenterX;
            c.hintDelay = GameConfig.endless11CellSize;
            c.warningOffset = GameConfig.endless11ButtonY;
            c.handY = GameConfig.endless11FooterY;

            c.swapEnabled = GameConfig.endless11Enabled;

            c.scrollMargin = GameConfig.endless11RowHeight;
            c.startOffset = GameConfig.endless11ShooterY;
            c.warningExtraWidth = GameConfig.endless11OffsetY;

            // For example, this key is "CLASSIC_" followed by ARCADE's label.
            CONFIGS.put(GamePlayType.CLASSIC.toString() + "_" + GameMode.ARCADE.label, c);

            // CATS/ARCADE
            c = new ModeConfig();

            c.speedScale = GameConfig.endless8WidthRatio;
            c.columns = GameConfig.endless8Columns;
            c.rows = GameConfig.endless8RowLimit;

            c.fallSpeed = GameConfig.endless8MarginTop;
            c.cameraOffset = GameConfig.endless8BottomY;
            c.trailLength = GameConfig.endless8Gap;
            c.friction = GameConfig.endless8Friction;
            c.shotSpeed = GameConfig.endless8MaxDistance;
            c.handOffsetX = GameConfig.endless8OffsetX;
            c.rowSpacing = GameConfig.endless8ShooterScale;

            c.snapToGrid = GameConfig.endless8Shake;
            c.previewY = GameConfig.endless8ShakeAmount;
            c.comboMultiplier = GameConfig.endless8StartY;
            c.previewX = GameConfig.endless8MidY;
            c.penaltyPoints = GameConfig.endless8SpawnY;
            c.previewScale = GameConfig.endless8Alpha;

            c.hintCount = GameConfig.endless8CenterX;
            c.hintDelay = GameConfig.endless8CellSize;
            c.warningOffset = GameConfig.endless8ButtonY;
            c.handY = GameConfig.endless8FooterY;

            c.swapEnabled = GameConfig.endless8Enabled;

            c.scrollMargin = GameConfig.endless8RowHeight;
            c.startOffset = GameConfig.endless8ShooterY;
            c.warningExtraWidth = GameConfig.endless8OffsetY;

            CONFIGS.put(GamePlayType.CATS.toString() + "_" + GameMode.ARCADE.label, c);

            // CLASSIC/PUZZLE
            c = new ModeConfig();

            c.speedScale = GameConfig.grid11WidthRatio;
            c.columns = GameConfig.grid11Columns;
            c.rows = GameConfig.grid11Rows;

            c.fallSpeed = GameConfig.grid11MarginTop;
            c.cameraOffset = GameConfig.grid11BottomY;
            c.trailLength = GameConfig.grid11Gap;
            // Puzzle configs also set dropSpeed, wallBounce, startY, bubbleScale, roofY and
            // roofExtraWidth, which arcade configs leave at their defaults.
            c.dropSpeed = GameConfig.grid11MaxSpeed;
            c.friction = GameConfig.grid11Friction;
            c.wallBounce = GameConfig.grid11Bounce;
            c.shotSpeed = GameConfig.grid11MaxDistance;
            c.startY = GameConfig.grid11LimitY;
            c.handOffsetX = GameConfig.grid11OffsetX;
            c.bubbleScale = GameConfig.grid11BubbleScale;
            c.rowSpacing = GameConfig.grid11ShooterScale;
            c.roofY = GameConfig.grid11OffsetY;
            c.roofExtraWidth = GameConfig.grid11SideMargin;

            c.snapToGrid = GameConfig.grid11SnapToGrid;
            c.previewY = GameConfig.grid11ShakeAmount;
            c.comboMultiplier = GameConfig.grid11StartY;
            c.previewX = GameConfig.grid11MidY;
            c.penaltyPoints = GameConfig.grid11SpawnY;
            c.previewScale = GameConfig.grid11Alpha;

            c.hintCount = GameConfig.grid11CenterX;
            c.hintDelay = GameConfig.grid11CellSize;
            c.warningOffset = GameConfig.grid11ButtonY;
            c.handY = GameConfig.grid11FooterY;

            c.swapEnabled = GameConfig.grid11Mirror;

            // Only ARCADE and PUZZLE labels get entries, so any mode whose label matches neither
            // has no config under either type.
            CONFIGS.put(GamePlayType.CLASSIC.toString() + "_" + GameMode.PUZZLE.label, c);

            // CATS/PUZZLE
            c = new ModeConfig();

            c.speedScale = GameConfig.grid8WidthRatio;
            c.columns = GameConfig.grid8Columns;
            c.rows = GameConfig.grid8Rows;

            c.fallSpeed = GameConfig.grid8MarginTop;
            c.cameraOffset = GameConfig.grid8BottomY;
            c.trailLength = GameConfig.grid8Gap;
            c.dropSpeed = GameConfig.grid8MaxSpeed;
            c.friction = GameConfig.grid8Friction;
            c.wallBounce = GameConfig.grid8Bounce;
            c.shotSpeed = GameConfig.grid8MaxDistance;
            c.startY = GameConfig.grid8LimitY;
            c.handOffsetX = GameConfig.grid8OffsetX;
            c.bubbleScale = GameConfig.grid8BubbleScale;
            c.rowSpacing = GameConfig.grid8ShooterScale;
            c.roofY = GameConfig.grid8OffsetY;
            c.roofExtraWidth = GameConfig.grid8OffsetZ;

            c.snapToGrid = GameConfig.grid8Shake;
            c.previewY = GameConfig.grid8ShakeAmount;
            c.comboMultiplier = GameConfig.grid8StartY;
            c.previewX = GameConfig.grid8MidY;
            c.penaltyPoints = GameConfig.grid8SpawnY;
            c.previewScale = GameConfig.grid8Alpha;

            c.hintCount = GameConfig.grid8CenterX;
            c.hintDelay = GameConfig.grid8CellSize;
            c.warningOffset = GameConfig.grid8ButtonY;
            c.handY = GameConfig.grid8FooterY;

            c.swapEnabled = GameConfig.grid8SwapEnabled;

            CONFIGS.put(GamePlayType.CATS.toString() + "_" + GameMode.PUZZLE.label, c);
        }
    }

    private GamePlayType type;

    private GamePlayManager() {
        // The preference key is fixed text, so renaming it makes every existing install go through
        // the first-run branch again.
        if (!Prefs.getPrefs().contains("com.galtara.bubbles.GamePlayHandlerTransfer.GamePlayType")) {

            // no type stored yet: existing level progress keeps the default type
            int levelSum = 0;

            for (GameMode m: GameMode.values()) {
                // Reads level progress through BubbleGame.instance.levelStore, so the game object
                // must exist before the first getConfig or getType call.
                levelSum += BubbleGame.instance.levelStore.getLevelNumber(m.label);
            }

            // With DEFAULT_TYPE as CATS, a player whose stored levels sum to zero gets CLASSIC,
            // and a stored level above zero in any mode keeps CATS.
            if (levelSum > 0)
                type = DEFAULT_TYPE;
            else
                type = DEFAULT_TYPE == GamePlayType.CLASSIC ? GamePlayType.CATS : GamePlayType.CLASSIC;

            // Saving at once fixes the choice on first run; later launches take the else branch
            // even after progress appears.
            Prefs.getPrefs().putInteger("com.galtara.bubbles.GamePlayHandlerTransfer.GamePlayType", type.ordinal());
            Prefs.getPrefs().flush();
        } else {
            // The type is stored as an ordinal, so reordering GamePlayType changes what values
            // already saved mean; a missing key falls back to the default type.
            type = GamePlayType.values()[Prefs.getPrefs().getInteger("com.galtara.bubbles.GamePlayHandlerTransfer.GamePlayType",
                                                               DEFAULT_TYPE.ordinal())];
        }
    }

    public static ModeConfig getConfig(GameMode mode) {
        // HashMap.get returns null when the type and mode pair has no entry.
        return ModeConfig.CONFIGS.get(getInstance().type.toString() + "_" + mode.label);
    }

    public static GamePlayType getType() {
        return getInstance().type;
    }

    public enum GamePlayType {CATS, CLASSIC}

    /**
     * The first call runs the constructor, which may read and write preferences; later calls
     * return the cached instance.
     */
    private static GamePlayManager getInstance() {
        if (instance == null) {
            instance = new GamePlayManager();
        }
        return instance;
    }
}
