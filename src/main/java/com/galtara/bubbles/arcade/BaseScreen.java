package com.galtara.bubbles.arcade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.GameMode;
import com.galtara.ui.ClickTracker;
import com.galtara.ui.events.EventQueue;
import com.galtara.ui.events.PooledEvent;

/**
 * A screen of the game. Each frame the game calls render, then draw. The screen reads touches
 * through input and posts what happens to eventBus.
 */
public abstract class BaseScreen {

	/**
	 * Touches in world coordinates: GameConfig.screenWidth across the view, y growing downward
	 * from the top of what the screen shows (viewTop).
	 */
	public ClickTracker input;

	public EventQueue<PooledEvent> eventBus;

	/**
	 * World y shown at the top edge of the view; screens that scroll move it.
	 */
	protected float viewTop;

	/**
	 * With no queue given, the screen makes its own, owned by the screen.
	 */
	protected BaseScreen(EventQueue<PooledEvent> eventBus) {
		this.eventBus = eventBus != null ? eventBus : new EventQueue<PooledEvent>(this);
		input = new ClickTracker(new Actor() {
			@Override
			public Vector2 screenToLocalCoordinates(Vector2 screenCoords) {
				screenCoords.scl(GameConfig.screenWidth / Gdx.graphics.getWidth());
				screenCoords.y += viewTop;
				return screenCoords;
			}
		});
	}

	public abstract void show();

	/**
	 * Updates the screen by dt seconds.
	 */
	public abstract void render(float dt);

	public abstract void draw(SpriteBatch batch, float dt);

	public abstract void onMessage(String message);

	public abstract GameMode getMode();

	public abstract float getDelay();

	/**
	 * The player leaves the screen (the back key).
	 */
	public abstract void leaveScreen();
}
