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
         * keep pointValue 100, wallBounce 0.2 and spawnScale 1, and PUZZLE configs leave
         * startSpeed, maxSpeed and speedStep at 0.
         */
        public float dropChance = 0.08f, wallBounce = 0.2f;
        public int   colorCount = 11, gridRows = 18;
        public float speedScale     = 1f;
        public float spawnScale     = 1f;
        public float fallSpeed = 30,
                bubbleRadius, rowDropDistance, pointValue = 100, maxHeight = 1200, shotDelay, dropDelay,
                speedStep, startSpeed, maxSpeed, scoreScale, extraRows, maxRows,
                comboPoints, comboMultiplier, bonusTime, penaltyTime, penaltyPoints, hintCount, hintDelay,
                targetScore, bonusScore;

        public boolean snapToGrid, hasTimer;

        /**
         * Keys are the type name, an underscore and the mode label, e.g. "CLASSIC_" +
         * ARCADE.label. Only ARCADE and PUZZLE entries are ever put.
         */
        private static HashMap<String, ModeConfig> CONFIGS = new HashMap<String, ModeConfig>();

        static {

            // GameConfig values are copied once, when ModeConfig is first used, so later changes
            // to them are not seen here.
            ModeConfig c;

            // CLASSIC/ARCADE
            c = new ModeConfig();

            c.speedScale = GameConfig.hintScaleX;
            c.colorCount = GameConfig.hintRows;
            c.gridRows = GameConfig.hintDelay;

            c.fallSpeed = GameConfig.hintMargin;
            c.bubbleRadius = GameConfig.hintBottom;
            c.rowDropDistance = GameConfig.hintSize;
            c.dropChance = GameConfig.hintMix;
            c.maxHeight = GameConfig.hintMaxDistance;
            c.dropDelay = GameConfig.hintOffsetX;
            c.scoreScale = GameConfig.hintFriction;

            c.snapToGrid = GameConfig.hintShowAll;
            c.comboPoints = GameConfig.hintBlink;
            c.comboMultiplier = GameConfig.hintMaxY;
            c.bonusTime = GameConfig.hintStartY;
            c.penaltyPoints = GameConfig.hintEndY;
            c.penaltyTime = GameConfig.hintTint;

            c.hintCount = GameConfig.hintHalfW;
            c.hintDelay = GameConfig.hintGridH;
            c.targetScore = GameConfig.hintTopY;
            c.bonusScore = GameConfig.hintFootY;

            c.hasTimer = GameConfig.hintVisible;

            c.startSpeed = GameConfig.hintTop;
            c.maxSpeed = GameConfig.hintMid;
            c.speedStep = GameConfig.hintDy;

            CONFIGS.put(GamePlayType.CLASSIC.toString() + "_" + GameMode.ARCADE.label, c);

            // CATS/ARCADE
            c = new ModeConfig();

            c.speedScale = GameConfig.aspectRatio2;
            c.colorCount = GameConfig.gridCols2;
            c.gridRows = GameConfig.comboBonus;

            c.fallSpeed = GameConfig.sideMargin;
            c.bubbleRadius = GameConfig.bottomLimit2;
            c.rowDropDistance = GameConfig.sideWidth;
            c.dropChance = GameConfig.damping;
            c.maxHeight = GameConfig.maxDistance2;
            c.dropDelay = GameConfig.offsetX2;
            c.scoreScale = GameConfig.friction2;

            c.snapToGrid = GameConfig.blinkActive;
            c.comboPoints = GameConfig.blinkSpeed;
            c.comboMultiplier = GameConfig.blinkTop;
            c.bonusTime = GameConfig.blinkMidY;
            c.penaltyPoints = GameConfig.blinkTop2;
            c.penaltyTime = GameConfig.blinkAlpha;

            c.hintCount = GameConfig.halfHeight;
            c.hintDelay = GameConfig.gridHeight3;
            c.targetScore = GameConfig.hintY;
            c.bonusScore = GameConfig.hintHideY;

            c.hasTimer = GameConfig.hintEnabled;

            c.startSpeed = GameConfig.topPad;
            c.maxSpeed = GameConfig.midWidth;
            c.speedStep = GameConfig.dyOffset;

            CONFIGS.put(GamePlayType.CATS.toString() + "_" + GameMode.ARCADE.label, c);

            // CLASSIC/PUZZLE
            c = new ModeConfig();

            c.speedScale = GameConfig.scaleX;
            c.colorCount = GameConfig.gridRows;
            c.gridRows = GameConfig.iconTextSize;

            c.fallSpeed = GameConfig.cornerRadius;
            c.bubbleRadius = GameConfig.bottomLimit;
            c.rowDropDistance = GameConfig.lineHeight;
            c.pointValue = GameConfig.tileSize;
            c.dropChance = GameConfig.dampening;
            c.wallBounce = GameConfig.stiffness;
            c.maxHeight = GameConfig.maxVelocity;
            c.shotDelay = GameConfig.bottomAnchor;
            c.dropDelay = GameConfig.xOffset;
            c.spawnScale = GameConfig.scaleLarge;
            c.scoreScale = GameConfig.zoomStep;
            c.extraRows = GameConfig.yOffset;
            c.maxRows = GameConfig.offsetBase;

            c.snapToGrid = GameConfig.ballTrail;
            c.comboPoints = GameConfig.trailWidth;
            c.comboMultiplier = GameConfig.trailLength;
            c.bonusTime = GameConfig.midPointY;
            c.penaltyPoints = GameConfig.trailMax;
            c.penaltyTime = GameConfig.trailAlpha;

            c.hintCount = GameConfig.halfWidthX;
            c.hintDelay = GameConfig.gridHeight2;
            c.targetScore = GameConfig.buttonY2;
            c.bonusScore = GameConfig.footerHideY2;

            c.hasTimer = GameConfig.dropEnabled;

            CONFIGS.put(GamePlayType.CLASSIC.toString() + "_" + GameMode.PUZZLE.label, c);

            // CATS/PUZZLE
            c = new ModeConfig();

            c.speedScale = GameConfig.aspectRatio;
            c.colorCount = GameConfig.gridCols;
            c.gridRows = GameConfig.fontSize;

            c.fallSpeed = GameConfig.marginTop;
            c.bubbleRadius = GameConfig.designHeight;
            c.rowDropDistance = GameConfig.gapSize;
            c.pointValue = GameConfig.maxSpeed;
            c.dropChance = GameConfig.friction;
            c.wallBounce = GameConfig.bounce;
            c.maxHeight = GameConfig.maxDistance;
            c.shotDelay = GameConfig.screenBottom;
            c.dropDelay = GameConfig.offsetX;
            c.spawnScale = GameConfig.scaleLarge;
            c.scoreScale = GameConfig.scaleSmall;
            c.extraRows = GameConfig.offsetY;
            c.maxRows = GameConfig.offsetZ;

            c.snapToGrid = GameConfig.shakeActive;
            c.comboPoints = GameConfig.shakeAmount;
            c.comboMultiplier = GameConfig.topHeight;
            c.bonusTime = GameConfig.midY;
            c.penaltyPoints = GameConfig.startY;
            c.penaltyTime = GameConfig.alphaFade;

            c.hintCount = GameConfig.halfWidth;
            c.hintDelay = GameConfig.gridHeight;
            c.targetScore = GameConfig.buttonY;
            c.bonusScore = GameConfig.footerHideY;

            c.hasTimer = GameConfig.debugTouch;

            CONFIGS.put(GamePlayType.CATS.toString() + "_" + GameMode.PUZZLE.label, c);
        }
    }

    private GamePlayType type;

    private GamePlayManager() {
        // The type is stored as an enum ordinal, so reordering GamePlayType changes the meaning of
        // saved values.
        if (!Prefs.getPrefs().f("com.galtara.bubbles.GamePlayHandlerTransfer.GamePlayType")) {

            // no type stored yet: existing level progress keeps the default type
            int levelSum = 0;

            for (GameMode m: GameMode.values()) {
                levelSum += BubbleGame.instance.levelStore.getLevelNumber(m.label);
            }

            // With DEFAULT_TYPE set to CATS, players with any saved level get CATS and new players
            // get CLASSIC.
            if (levelSum > 0)
                type = DEFAULT_TYPE;
            else
                type = DEFAULT_TYPE == GamePlayType.CLASSIC ? GamePlayType.CATS : GamePlayType.CLASSIC;

            // The value is written and flushed at once, using the same call Prefs.flush makes, so
            // the choice stays fixed from the first run on.
            Prefs.getPrefs().a("com.galtara.bubbles.GamePlayHandlerTransfer.GamePlayType", type.ordinal());
            Prefs.getPrefs().a();
        } else {
            // A stored ordinal outside GamePlayType's range throws ArrayIndexOutOfBoundsException.
            GamePlayType key = GamePlayType.values()[Prefs.getPrefs().b("com.galtara.bubbles.GamePlayHandlerTransfer.GamePlayType",
                                                               DEFAULT_TYPE.ordinal())];
            type = key;
        }
    }

    /**
     * Returns null for any mode with no entry, which is every mode other than ARCADE and PUZZLE.
     */
    public static ModeConfig getConfig(GameMode mode) {
        return ModeConfig.CONFIGS.get(getInstance().type.toString() + "_" + mode.label);
    }

    public static GamePlayType getType() {
        return getInstance().type;
    }

    /**
     * Order matters here because the ordinal is what gets saved.
     */
    public enum GamePlayType {CATS, CLASSIC}

    /**
     * The instance is built on the first getConfig or getType call, and
     * BubbleGame.instance.levelStore must be ready by then.
     */
    private static GamePlayManager getInstance() {
        if (instance == null) {
            instance = new GamePlayManager();
        }
        return instance;
    }
}
