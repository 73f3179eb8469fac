/*
 * Holds the game's tuning and layout settings as public static fields that any code can read or
 * reassign at run time. Most are literal defaults, and the rest are computed from earlier fields
 * once, during class initialization, in textual order. So a later assignment to a source field
 * such as screenWidth, boardHeight or grid8BottomY leaves the computed copies unchanged. In the
 * shown code, ClassicBubbleGroup reads classicTrailStartIndex and forceClassic, and EventAnalytics
 * builds its endpoint from analyticsUrl.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.graphics.Color;

public final class GameConfig {
    public static String namePrefix = "Neon_";
    public static String spriteSuffix = "";
    public static String spritePrefix = "new_";
    public static String colorBlindSpritePrefix = "new_";
    public static String adNetwork = "admob";
    /**
     * These arrays are single shared instances, so changing an element here is seen by every
     * reader holding the array.
     */
    public static String[] adNetworks = {"admob"};
    public static String[] interstitialNetworks = {"admob"};
    public static String[] rewardedNetworks = {"admob"};
    public static int bubbleDiameter = 40;
    public static boolean debugMode = false;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static float zoomFactor = 2f;
    public static float speedFactor = 1.5f;
    public static boolean freeVersion = false;
    /**
     * At initialization this width feeds the CenterX and CellSize fields of the grid8, grid11,
     * endless8, endless11 and blaster blocks; changing it afterwards does not recompute them.
     */
    public static float screenWidth = 480.0f;
    public static float screenHeight = 800.0f;
    public static float launchSpeed = 300.0f;
    /**
     * Used as dampFac in BubbleUtils.attractBubble, 0.5 halves the velocity on every call,
     * whatever the time step.
     */
    public static float attractionDamping = 0.5f;
    public static float maxTravel = 1000.0f;
    public static float classicAimRadius = 85.0f;
    public static float buttonMargin = 20.0f;
    public static int startLives = 2;
    public static int maxLives = 3;
    public static float handWaveSpeed = 1.0f;
    public static int comboThreshold = 15;
    /**
     * EventAnalytics appends "/level-event-v1" to this value, so it must not end with a slash or
     * the path gets a double slash.
     */
    public static String analyticsUrl = "http://stats.example";
    public static String[] fontFiles = new String[] {"font.ttf", "ubuntu.ttf"};
    public static boolean crossPromotionEnabled = true;
    public static float shakeOffsetX = 0.0f;
    public static float shakeOffsetY = 0.0f;
    public static float gridLineAlpha = 0.2509804f;
    /**
     * When true, ClassicBubbleGroup draws and computes its trail even if GamePlayManager's type is
     * not CLASSIC.
     */
    public static boolean forceClassic = false;
    public static boolean testMode = false;
    /**
     * Loads the tournament extras (ExtraAssets, floating_cam.wad); off in this game.
     */
    public static boolean tournamentMode = false;
    /**
     * Handed to the BubbleTrail super constructor each time a ClassicBubbleGroup is built, so only
     * groups created after a change see the new value.
     */
    public static int classicTrailStartIndex = 2;
    /**
     * classicLineY copies this value (590) at initialization, so setting boardHeight later leaves
     * classicLineY at 590.
     */
    public static float boardHeight = 590.0f;
    public static boolean skipIntro = false;
    public static boolean showTutorial = false;
    public static boolean vibrationEnabled = true;
    public static boolean ratingEnabled = false;
    public static boolean rateDialog = true;
    public static boolean mediumFontBorderStraight = false;
    public static boolean rateDialogFontsEnabled = false;
    public static boolean hintEnabled = true;
    public static boolean proVersion = false;
    public static boolean showScore = true;
    public static boolean loggingEnabled = true;
    public static boolean grid11SnapToGrid = false;
    public static float leftPanelWidth = 105.0f;
    public static float rightPanelWidth = 240.0f;
    public static float panelHeight = 280.0f;
    public static float buttonRowY = 160.0f;
    public static float smallButtonY = 138.0f;
    public static float centerX = 360.0f;
    public static float centerY = 280.0f;
    public static float bottomY = 410.0f;
    public static float iconSize = 80.0f;
    public static float menuTopY = 530.0f;
    public static float cardWidth = 180.0f;
    public static float footerY = 600.0f;
    public static float logoY = 405.0f;
    public static float padding = 15.0f;
    public static float smallPadding = 20.0f;
    /**
     * Copies padding (15) once; assigning padding later leaves titlePadding at 15.
     */
    public static float titlePadding = padding;
    public static float headerY = 260.0f;
    public static float headerTopY = 550.0f;
    public static float headerGap = 30.0f;
    /**
     * Copies headerTopY (550) at initialization only.
     */
    public static float headerStartY = headerTopY;
    public static boolean showHeader = true;
    public static float labelSize = 18.0f;
    public static float listTop = 500.0f;
    public static float listHeight = 270.0f;
    /**
     * Copies listTop (500) at initialization only.
     */
    public static float listStartY = listTop;
    public static float itemWidth = 120.0f;
    public static float itemHeight = 150.0f;
    /**
     * libGDX Color takes red, green, blue and alpha in 0..1, and each Color built with new here is
     * its own instance with alpha 1.
     */
    public static Color goldColor = new Color(0.972549f, 0.7921569f, 0.34509805f, 1.0f);
    public static int wellDoneFontSize = 60;
    public static float borderWidth = 4.0f;
    public static Color shadowColor = new Color(0.30980393f, 0.30980393f, 0.33333334f, 1.0f);
    public static float panelWidthSmall = 250.0f;
    public static Color rateRequestLine1Color = new Color(0.77254903f, 0.8509804f, 0.9529412f, 1.0f);
    public static int rateRequestLine1FontSize = 40;
    public static float rateRequestLine1BorderWidth = 3.0f;
    public static Color rateRequestLine1BorderColor = new Color(0.32941177f, 0.3372549f, 0.38431373f, 1.0f);
    public static float scoreY = 300.0f;
    public static Color rateRequestLine2Color = new Color(0.77254903f, 0.8509804f, 0.9529412f, 1.0f);
    public static int rateRequestLine2FontSize = 40;
    public static float rateRequestLine2BorderWidth = 3.0f;
    public static Color rateRequestLine2BorderColor = new Color(0.32941177f, 0.3372549f, 0.38431373f, 1.0f);
    public static boolean debugHud = false;
    /**
     * These two fields, like largeFontColor and mediumFontColor, hold the library's shared
     * Color.WHITE instance, so calling set on any of them changes Color.WHITE and every other
     * field that holds it.
     */
    public static Color rateButtonColor = Color.WHITE;
    public static Color rateButtonBorderColor = Color.WHITE;
    public static float rateButtonBorderWidth = 1.0f;
    public static int rateButtonFontSize = 30;
    public static float fireOffsetX = 30.0f;
    public static float fireOffsetY = 35.0f;
    public static int laterButtonFontSize = 30;
    public static float dropOffsetX = 30.0f;
    public static float dropOffsetY = 35.0f;
    public static int rateMainFontSize = 30;
    public static float swapOffsetX = 30.0f;
    public static float swapOffsetY = 35.0f;
    public static int adsFreeMainFontSize = 30;
    public static float holdOffsetX = 30.0f;
    public static float holdOffsetY = 35.0f;
    public static boolean gravityEnabled = true;
    public static float gameAreaTop = 270.0f;
    public static float gameAreaBottom = 665.0f;
    public static float textSize = 18.0f;
    /**
     * Copies gameAreaBottom (665) at initialization only.
     */
    public static float gameAreaEnd = gameAreaBottom;
    public static float dimFactor = 0.75f;
    public static float dialogY = 315.0f;
    public static String abTestGroup = "test_new_classic";
    public static String cpmProbabilityKey = "cpm_probability";
    public static String wadUrlKey = "wad_url";
    public static int maxBubbles = 92;
    public static int rowsPerDrop = 4;
    public static int colsPerRow = 4;
    public static int bubbleRadius = 33;
    public static int bannerHeight = 125;
    public static int marginLeft = 15;
    public static int marginRight = 15;
    public static Color largeFontColor = Color.WHITE;
    public static int comboMin = 5;
    public static int largeFontFileIndex = 1;
    public static int largeFontSize = 28;
    public static float largeFontBorderWidth = 0.0f;
    public static boolean largeFontBorderStraight = true;
    public static Color largeFontBorderColor = new Color(0.08235294f, 0.34509805f, 0.53333336f, 1.0f);
    public static int gameHeight = 590;
    public static int gameTopOffset = 170;
    public static boolean showLevel = true;
    public static boolean showTimer = true;
    public static boolean showMoves = true;
    public static boolean showPause = true;
    public static boolean showMenu = true;
    public static int dialogWidth = 155;
    public static int dialogHeight = 100;
    public static int dialogPadding = 100;
    public static int mediumFontFileIndex = 1;
    public static int mediumFontSize = 30;
    public static Color mediumFontColor = Color.WHITE;
    public static int mediumFontBorderWidth = 0;
    public static Color mediumFontBorderColor = new Color(0.1882353f, 0.19607843f, 0.2509804f, 1.0f);
    public static boolean debugLayout = false;
    public static String pendingPurchase = "";
    public static String lastVersion = "";
    public static boolean autoSave = true;
    public static boolean showStars = true;
    public static int bestScore = 0;
    public static int progressMax = 100;
    public static int maxScoreView = 240;
    public static int labelWidth = 220;
    public static int labelHeight = 30;
    public static boolean showLabels = true;
    public static int puzzleSize = 130;
    public static int arcadeSize = 130;
    public static boolean showModes = true;
    public static int minOffset = -130;
    /**
     * Copies arcadeSize (130) at initialization only.
     */
    public static int modeSize = arcadeSize;
    public static int saveSlot = 0;
    public static int grid8Rows = 18;

    // Layout of the 8-column grid
    public static int grid8Columns = 8;
    /**
     * screenWidth times this ratio is the span that grid8CenterX halves and grid8CellSize divides
     * among the columns: 480 × 0.9166667 ≈ 440.
     */
    public static float grid8WidthRatio = 0.9166667f;
    public static float grid8BubbleScale = 0.95f;
    public static float grid8ShooterScale = 0.85f;
    public static float grid8MarginTop = 40.0f;
    public static float grid8BottomY = 632.0f;
    public static float grid8Gap = 55.0f;
    public static float grid8MaxSpeed = 100.0f;
    public static float grid8Friction = 0.9f;
    public static float grid8Bounce = 0.2f;
    public static float grid8MaxDistance = 1200.0f;
    /**
     * Copies grid8BottomY (632) at initialization only.
     */
    public static float grid8LimitY = grid8BottomY;
    public static float grid8OffsetX = 0.0f;
    public static float grid8OffsetY = 0.0f;
    public static float grid8OffsetZ = 0.0f;
    public static boolean grid8Shake = false;
    public static float grid8ShakeAmount = 10.0f;
    public static float grid8StartY = 600.0f;
    public static float grid8MidY = 340.0f;
    /**
     * Copies grid8StartY (600) at initialization only.
     */
    public static float grid8SpawnY = grid8StartY;
    public static float grid8Alpha = 0.56f;
    /**
     * 480 × 0.9166667 / 2 ≈ 220.
     */
    public static float grid8CenterX = screenWidth * grid8WidthRatio / 2.0f;
    /**
     * 440 / 8 columns = 55, × 0.95 = 52.25, − 3 = 49.25; grid8Columns is read only here at
     * initialization, so changing it later does not re-divide.
     */
    public static float grid8CellSize = screenWidth * grid8WidthRatio / grid8Columns * grid8BubbleScale - 3.0f;
    public static float grid8ButtonY = 135.0f;
    /**
     * 632 − 110 = 522.
     */
    public static float grid8FooterY = grid8BottomY - 110.0f;

    // Layout of the 11-column grid
    public static boolean grid11Mirror = false;
    public static int grid11Rows = 18;
    public static int grid11Columns = 11;
    public static float grid11WidthRatio = 1.0f;
    public static float grid11BubbleScale = 1.0f;
    public static float grid11ShooterScale = 0.95f;
    public static float grid11MarginTop = 30.0f;
    public static float grid11BottomY = 630.0f;
    public static float grid11Gap = 60.0f;
    public static float grid11MaxSpeed = 100.0f;
    public static float grid11Friction = 0.08f;
    public static float grid11Bounce = 0.2f;
    public static float grid11MaxDistance = 1200.0f;
    /**
     * Copies grid11BottomY (630) at initialization only.
     */
    public static float grid11LimitY = grid11BottomY;
    public static float grid11OffsetX = 0.0f;
    public static float grid11OffsetY = 0.0f;
    public static float grid11SideMargin = 40.0f;
    public static boolean grid11Shake = false;
    public static float grid11ShakeAmount = 10.0f;
    public static float grid11StartY = 600.0f;
    public static float grid11MidY = 370.0f;
    /**
     * Copies grid11StartY (600) at initialization only.
     */
    public static float grid11SpawnY = grid11StartY;
    public static float grid11Alpha = 0.7f;
    /**
     * 480 × 1 / 2 = 240.
     */
    public static float grid11CenterX = screenWidth * grid11WidthRatio / 2.0f;
    /**
     * 480 / 11 ≈ 43.64, × 1, + 7 ≈ 50.64.
     */
    public static float grid11CellSize = screenWidth * grid11WidthRatio / grid11Columns * grid11BubbleScale + 7.0f;
    public static float grid11ButtonY = 135.0f;
    /**
     * 630 − 110 = 520.
     */
    public static float grid11FooterY = grid11BottomY - 110.0f;

    // Layout of the 8-column grid in endless play
    public static boolean endless8Enabled = true;
    public static int endless8StartRows = 1;
    public static int endless8MaxScore = 10000;
    public static int endless8RowLimit = 50;
    public static int endless8Columns = 8;
    public static float endless8WidthRatio = 0.9166667f;
    public static float endless8BubbleScale = 1.0f;
    public static float endless8ShooterScale = 0.9f;
    public static float endless8MaxDistance = 1200.0f;
    public static float endless8Bounce = 0.2f;
    public static float endless8Friction = 0.9f;
    public static float endless8MarginTop = 30.0f;
    public static float endless8Gap = 69.0f;
    /**
     * Copies grid8OffsetX (0) at initialization, so the endless board does not follow later
     * changes to the grid8 offset.
     */
    public static float endless8OffsetX = grid8OffsetX;
    public static float endless8RowHeight = 60.0f;
    public static float endless8BottomY = 630.0f;
    public static boolean endless8Shake = false;
    public static float endless8ShooterY = 390.0f;
    public static float endless8OffsetY = 0.0f;
    public static float endless8ShakeAmount = 10.0f;
    public static float endless8StartY = 600.0f;
    /**
     * Copies grid8MidY (340) at initialization only.
     */
    public static float endless8MidY = grid8MidY;
    /**
     * Copies endless8StartY (600) at initialization only.
     */
    public static float endless8SpawnY = endless8StartY;
    public static float endless8Alpha = 0.5f;
    /**
     * 480 × 0.9166667 / 2 ≈ 220, the same as grid8CenterX.
     */
    public static float endless8CenterX = screenWidth * endless8WidthRatio / 2.0f;
    /**
     * 440 / 8 = 55, × 1, − 4 = 51.
     */
    public static float endless8CellSize = screenWidth * endless8WidthRatio / endless8Columns * endless8BubbleScale - 4.0f;
    public static float endless8ButtonY = 170.0f;
    /**
     * Computed from grid8BottomY (632), not endless8BottomY, giving 632 − 140 = 492.
     */
    public static float endless8FooterY = grid8BottomY - 140.0f;

    // Layout of the 11-column grid in endless play
    public static boolean endless11Enabled = true;
    public static int endless11RowLimit = 50;
    public static int endless11Columns = 11;
    public static float endless11WidthRatio = 1.0f;
    public static float endless11BubbleScale = 1.0f;
    public static float endless11ShooterScale = 0.9f;
    public static float endless11MaxDistance = 1200.0f;
    public static float endless11Bounce = 0.2f;
    public static float endless11Friction = 0.5f;
    public static float endless11MarginTop = 30.0f;
    public static float endless11Gap = 72.0f;
    /**
     * Copies grid11OffsetX (0) at initialization only.
     */
    public static float endless11OffsetX = grid11OffsetX;
    public static float endless11RowHeight = 60.0f;
    public static float endless11BottomY = 633.0f;
    public static boolean endless11Shake = false;
    public static float endless11ShooterY = 390.0f;
    public static float endless11OffsetY = 0.0f;
    public static float endless11ShakeAmount = 10.0f;
    public static float endless11StartY = 600.0f;
    /**
     * Copies grid11MidY (370) at initialization only.
     */
    public static float endless11MidY = grid11MidY;
    /**
     * Copies endless11StartY (600) at initialization only.
     */
    public static float endless11SpawnY = endless11StartY;
    public static float endless11Alpha = 0.65f;
    /**
     * 480 × 1 / 2 = 240.
     */
    public static float endless11CenterX = screenWidth * endless11WidthRatio / 2.0f;
    /**
     * 480 / 11 ≈ 43.64, + 4 ≈ 47.64.
     */
    public static float endless11CellSize = screenWidth * endless11WidthRatio / endless11Columns * endless11BubbleScale + 4.0f;
    public static float endless11ButtonY = 170.0f;
    /**
     * Computed from grid11BottomY (630), not endless11BottomY, giving 490.
     */
    public static float endless11FooterY = grid11BottomY - 140.0f;

    public static boolean blasterEnabled = true;
    public static int blasterMaxScore = 10000;
    public static int blasterStartRows = 2;
    public static int blasterScoreCap = 10000;
    public static float blasterMaxDistance = 1400.0f;
    public static float blasterSpawnRate = 0.1f;
    public static boolean blasterFade = false;
    public static float blasterMargin = -80.0f;
    public static boolean blasterActive = false;
    public static boolean blasterMirror = false;
    public static float blasterScale = 1.0f;
    public static float blasterSpeed = 1200.0f;
    public static float blasterFriction = 0.08f;
    public static float blasterDamping = 0.08f;
    public static float blasterDrag = 0.08f;
    public static float blasterAcceleration = 5.0f;
    public static float blasterLimitY = 585.0f;
    public static float blasterBounce = 0.2f;
    public static float blasterGrowth = 1.12f;
    public static float blasterShotMargin = 30.0f;
    public static float blasterShotSpeed = 1200.0f;
    public static float blasterShotFriction = 0.08f;
    public static float blasterShotDamping = 0.08f;
    public static float blasterShotDrag = 0.1f;
    public static float blasterShotAcceleration = 6.0f;
    public static float blasterShotLimitY = 575.0f;
    public static float blasterBottomY = 610.0f;
    public static float blasterMarginTop = 30.0f;
    public static float blasterShotBounce = 0.2f;
    public static float blasterButtonY = 135.0f;
    /**
     * Computed from grid11BottomY, giving 630 − 110 = 520; blasterBottomY plays no part in it.
     */
    public static float blasterFooterY = grid11BottomY - 110.0f;
    public static float blasterAlpha = 0.7f;
    /**
     * Uses the endless11 width ratio: 480 × 1 / 2 − 42 = 198.
     */
    public static float blasterCenterX = screenWidth * endless11WidthRatio / 2.0f - 42.0f;
    /**
     * Uses the endless11 ratio, columns and scale: 480 / 11 ≈ 43.64, + 18 ≈ 61.64.
     */
    public static float blasterCellSize = screenWidth * endless11WidthRatio / endless11Columns * endless11BubbleScale + 18.0f;
    public static boolean blasterShake = false;
    public static boolean blasterShowGuide = true;

    public static float popupWidth = 230.0f;
    public static float popupPadY = 20.0f;
    public static float popupShadowY = 20.0f;
    public static float popupHeight = 460.0f;
    public static float popupGap = 10.0f;
    public static float popupMarginX = 30.0f;
    public static float popupY = 410.0f;
    public static float popupMinGap = 10.0f;
    public static float popupBottom = 525.0f;
    public static float popupCenterX = 162.0f;
    public static float popupCenterY = 640.0f;
    public static float popupCorner = 20.0f;
    public static float popupInnerGap = 10.0f;
    public static float popupBorder = 20.0f;
    public static float popupInnerWidth = 400.0f;
    public static float popupInnerPad = 10.0f;

    public static int popperStartLevel = 1;
    public static int popperMaxScore = 10000;
    public static float popperCenterX = 265.0f;
    public static float popperStartY = 600.0f;
    public static float popperWidthRatio = 0.9166667f;
    public static float popperMinSpeed = 300.0f;
    public static float popperMaxSpeed = 600.0f;
    public static float popperLimitY = 700.0f;
    public static float popperSpawnY = 600.0f;
    public static float popperAlpha = 0.6f;
    public static float popperGap = 200.0f;
    public static float popperShotSpeed = 300.0f;
    public static float popperSpawnRate = 0.03f;
    public static float popperMaxDistance = 1100.0f;
    public static float popperFriction = 0.5f;
    public static float popperShooterScale = 0.9f;
    public static float popperMarginTop = 30.0f;
    public static float popperBottomY = 565.0f;
    public static float popperSideMargin = 40.0f;
    public static float popperMaxFallSpeed = 100.0f;
    public static float popperDamping = 0.08f;
    public static float popperBounce = 0.2f;
    /**
     * Copies grid8BottomY (632) at initialization, not popperBottomY.
     */
    public static float popperFooterY = grid8BottomY;
    public static float popperOffsetX = 0.0f;
    public static float popperOffsetY = 0.0f;
    public static float popperOffsetZ = 0.0f;

    public static float leftWallX = 80.0f;
    public static float leftWallHeight = 800.0f;
    public static float rightWallOffset = -80.0f;
    public static float rightWallY = 0.0f;
    public static float rightWallWidth = 80.0f;
    public static float rightWallHeight = 800.0f;
    public static boolean wallsEnabled = true;
    public static boolean wallBounce = true;
    public static boolean wallVisible = true;
    public static int minColors = 2;
    public static int matchCount = 3;
    public static int maxRows = 15;
    public static int progressSteps = 9;
    public static int maxColors = 10;

    // The board screens
    /** Level sets (entries of the level file) of the puzzle and arcade modes. */
    public static int puzzleLevelSet = 0;
    public static int arcadeLevelSet = 1;
    public static int puzzleTitle = 0;
    public static int arcadeTitle = 1;
    /** The farthest a shot aims from straight up, in degrees. */
    public static float maxAimAngle = 80.0f;
    /** Pull of a bubble toward its cell (BubbleUtils.attractBubble); attractionDamping damps it. */
    public static float attraction = 500.0f;
    /** Milliseconds between two bubbles starting to fall when a board is lost. */
    public static float fallInterval = 30.0f;
    /** Milliseconds between two pops (BubbleDropper). */
    public static float popInterval = 30.0f;
    /** Puzzle levels up to this one start with the intro hand. */
    public static int handLevelLimit = 1;
    public static boolean showHandInClassic = true;
    public static boolean alwaysShowHand = false;
    /** Swapping the next bubble on the CATS puzzle board. */
    public static boolean grid8SwapEnabled = false;
    // The classic board
    /** Shot speed, in pixels per second. */
    public static float classicShotSpeed = 1200.0f;
    /** The line the bubbles must not reach; the launcher sits just below it. */
    public static float classicLineY = boardHeight;
    /** Classic ceiling drop: the part of the drop done per second. */
    public static float classicDropRate = 2.0f;
    /** The classic crosshair is on unless the player turns it off (Prefs.isClassicCrosshairOn). */
    public static boolean classicCrosshairOffByDefault = false;
}
