package com.galtara.bubbles;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.galtara.bubbles.arcade.BaseScreen;
import com.galtara.bubbles.lifecycle.LifecycleHandler;
import com.galtara.bubbles.screens.MenuScreen;
import com.galtara.bubbles.services.CrossPromotionService;

import java.util.ArrayList;

/**
 * The game the Android backend runs. The constructor makes the level store, which the game type
 * choice reads when Assets.finishLoading picks the level wad; create loads the assets, starts the
 * services and shows the menu.
 */
public final class BubbleGame implements ApplicationListener {

	/**
	 * The screen the game updates and draws each frame.
	 */
	public static final class Screens {
		private BaseScreen current;

		/**
		 * Shows the screen; the next frame updates and draws it. The events the screen posted
		 * while it was made and shown reach its listeners now, later ones as they are posted.
		 */
		public void setScreen(BaseScreen screen) {
			current = screen;
			screen.show();
			screen.eventBus.flush();
		}
	}

	public static BubbleGame instance;

	/**
	 * The engine's Application, set in create (the backend sets Gdx.app only after this game is made).
	 */
	public static Application app;

	public static Screens screens;

	public final LevelStore levelStore;

	private final ArrayList<LifecycleHandler> lifecycleHandlers = new ArrayList<LifecycleHandler>();

	private SpriteBatch batch;

	public BubbleGame() {
		instance = this;
		screens = new Screens();
		levelStore = new LevelStore();
	}

	public void addLifecycleHandler(LifecycleHandler handler) {
		lifecycleHandlers.add(handler);
	}

	@Override
	public void create() {
		app = Gdx.app;
		Assets.queueAssets();
		Assets.assetManager.finishLoading();
		Assets.finishLoading();
		AdManager.initialize();
		PlayTimer.initialize();
		FirstSessionLogger.warmUp();
		CrossPromotionService.init();
		batch = new SpriteBatch();
		screens.setScreen(new MenuScreen());
	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * The back key leaves the current screen; then the current screen is updated and drawn. A
	 * screen set during the update is drawn from the next frame on.
	 */
	@Override
	public void render() {
		float dt = Gdx.graphics.getDeltaTime();
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			screens.current.leaveScreen();
		}
		BaseScreen screen = screens.current;
		screen.render(dt);
		screen.draw(batch, dt);
	}

	@Override
	public void pause() {
	}

	/**
	 * A handler may register a new one while it is told (AdManager does after a dispose), so a
	 * copy of the list is walked.
	 */
	@Override
	public void resume() {
		for (LifecycleHandler handler : new ArrayList<LifecycleHandler>(lifecycleHandlers)) {
			handler.onResume();
		}
	}

	@Override
	public void dispose() {
		for (LifecycleHandler handler : lifecycleHandlers) {
			handler.onDispose();
		}
		Assets.dispose();
	}
}
