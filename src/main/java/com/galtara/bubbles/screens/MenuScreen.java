package com.galtara.bubbles.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galtara.bubbles.BubbleGame;
import com.galtara.bubbles.FilteredTextures;
import com.galtara.bubbles.FirstSessionLogger;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.GameMode;
import com.galtara.bubbles.GameStats;
import com.galtara.bubbles.ScreenRouter;
import com.galtara.bubbles.arcade.ArcadeLevelScreen;
import com.galtara.bubbles.arcade.BaseScreen;
import com.galtara.bubbles.arcade.ClassicScreen;
import com.galtara.bubbles.arcade.PuzzleScreen;
import com.galtara.bubbles.services.EventLogger;
import com.galtara.ui.SpriteUtils;

/**
 * The main menu: the screen is cut into three bands from top to bottom, Classic, Arcade and
 * Puzzle; a touch released in a band starts that mode.
 */
public final class MenuScreen extends BaseScreen {

	private static final int CLASSIC = 0, ARCADE = 1, PUZZLE = 2;

	private final TextureRegion[] buttons = new TextureRegion[FilteredTextures.modeButtons.length];

	public MenuScreen() {
		super(null);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new TextureRegion(FilteredTextures.modeButtons[i]);
			// Drawn in the same y-down world as the atlas regions Assets flips.
			buttons[i].flip(false, true);
		}
	}

	@Override
	public void show() {
		ScreenRouter.getInstance().setScreen(ScreenRouter.Screen.MAIN_MENU, 0, 0);
	}

	@Override
	public void render(float dt) {
		input.update();
		if (input.justReleased()) {
			// Screen pixels, y down from the top.
			int band = Gdx.input.getY() * buttons.length / Gdx.graphics.getHeight();
			start(Math.min(band, PUZZLE));
		}
	}

	private void start(int mode) {
		// A fresh play order starts with GameStats' prefix, so recordGameMode can add to it.
		GameStats.initGameMode();
		BaseScreen screen;
		if (mode == CLASSIC) {
			FirstSessionLogger.recordStart(EventLogger.EventType.START_CLASSIC);
			GameStats.recordGameMode(ScreenRouter.Screen.CLASSIC.label);
			ScreenRouter.getInstance().setScreen(ScreenRouter.Screen.CLASSIC, 0, 0);
			// The constructor is protected; the game is played through a plain subclass.
			screen = new ClassicScreen() {
			};
		} else if (mode == ARCADE) {
			int level = firstLevel(GameMode.ARCADE);
			FirstSessionLogger.recordStart(EventLogger.EventType.START_ARCADE);
			GameStats.recordGameMode(ScreenRouter.Screen.ARCADE.label);
			ScreenRouter.getInstance().setScreen(ScreenRouter.Screen.ARCADE, GameConfig.arcadeLevelSet, level);
			screen = new ArcadeLevelScreen(null, level);
		} else {
			int level = firstLevel(GameMode.PUZZLE);
			FirstSessionLogger.recordStart(EventLogger.EventType.START_PUZZLE);
			GameStats.recordGameMode(ScreenRouter.Screen.PUZZLE.label);
			ScreenRouter.getInstance().setScreen(ScreenRouter.Screen.PUZZLE, GameConfig.puzzleLevelSet, level);
			screen = new PuzzleScreen(null, GameConfig.puzzleLevelSet, level);
		}
		BubbleGame.screens.setScreen(screen);
	}

	/**
	 * The stored level of the mode; levels count from 1.
	 */
	private static int firstLevel(GameMode mode) {
		return Math.max(1, BubbleGame.instance.levelStore.getLevelNumber(mode.label));
	}

	@Override
	public void draw(SpriteBatch batch, float delta) {
		float bandHeight = GameConfig.screenHeight / buttons.length;
		for (int i = 0; i < buttons.length; i++) {
			SpriteUtils.drawCentered(batch, GameConfig.screenWidth / 2f, bandHeight * (i + 0.5f), bandHeight / 2f, buttons[i]);
		}
	}

	@Override
	public void onMessage(String message) {
	}

	/**
	 * The menu is no game mode.
	 */
	@Override
	public GameMode getMode() {
		return null;
	}

	@Override
	public float getDelay() {
		return 0f;
	}

	/**
	 * The menu is the first screen; there is none to go back to.
	 */
	@Override
	public void leaveScreen() {
	}
}
