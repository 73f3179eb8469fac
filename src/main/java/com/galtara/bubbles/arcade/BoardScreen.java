package com.galtara.bubbles.arcade;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.galtara.bubbles.BubbleGame;
import com.galtara.bubbles.screens.MenuScreen;
import com.galtara.ui.events.EventQueue;
import com.galtara.ui.events.PooledEvent;

/**
 * A screen playing levels on a scrolling board (arcade and puzzle). Its round state is one of
 * GameScreen.State.
 */
public abstract class BoardScreen extends BaseScreen {

	protected int state;

	/**
	 * While set, update leaves the round as it is.
	 */
	public boolean paused;

	protected BoardScreen(EventQueue<PooledEvent> eventBus) {
		super(eventBus);
	}

	/**
	 * Plays the current level again.
	 */
	public abstract void restart();

	public abstract void update(float dt);

	public abstract void draw(Batch batch, float alpha);

	/**
	 * Goes on to the next level.
	 */
	public abstract void advance();

	public abstract int getLevel();

	public abstract int getTitleKey();

	public abstract com.badlogic.gdx.o createHud();

	/**
	 * World y of the top of the view: the board's camera. It also commits the board's scroll of
	 * the last update, so it is read once a frame, when the frame is drawn.
	 */
	public abstract float getScreenOffset();

	/**
	 * Posts the level the screen is on.
	 */
	public abstract void reportProgress();

	@Override
	public void show() {
	}

	/**
	 * Updates the round. Once it is over, a tap goes on to the next level after a clear, or plays
	 * the level again after a loss; the release that ends a round (a shot) is not that tap.
	 */
	@Override
	public final void render(float dt) {
		int before = state;
		update(dt);
		if (input.justReleased() && state == before) {
			if (state == GameScreen.State.CLEARED) {
				advance();
			} else if (state == GameScreen.State.LOST) {
				restart();
			}
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float dt) {
		viewTop = getScreenOffset();
		draw((Batch) batch, dt);
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public float getDelay() {
		return 0;
	}

	@Override
	public void leaveScreen() {
		BubbleGame.screens.setScreen(new MenuScreen());
	}
}
