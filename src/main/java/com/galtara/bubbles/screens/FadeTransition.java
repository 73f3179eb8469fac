package com.galtara.bubbles.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.galtara.bubbles.BubbleGame;
import com.galtara.bubbles.GameMode;
import com.galtara.bubbles.arcade.BaseScreen;

/**
 * Fades the wrapped screen in over DURATION seconds, then makes it the current screen.
 */
public final class FadeTransition extends BaseScreen {

	private static final float DURATION = 0.5f;

	private final BaseScreen next;
	private float elapsed;

	public FadeTransition(BaseScreen next) {
		super(null);
		this.next = next;
	}

	@Override
	public void show() {
		elapsed = 0f;
	}

	@Override
	public void render(float dt) {
		elapsed += dt;
		if (elapsed >= DURATION) {
			BubbleGame.screens.setScreen(next);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float delta) {
		batch.setColor(1f, 1f, 1f, Math.min(elapsed / DURATION, 1f));
		next.draw(batch, delta);
		batch.setColor(1f, 1f, 1f, 1f);
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public GameMode getMode() {
		return next.getMode();
	}

	@Override
	public float getDelay() {
		return DURATION;
	}

	/**
	 * Leaving during the fade goes straight to the wrapped screen.
	 */
	@Override
	public void leaveScreen() {
		BubbleGame.screens.setScreen(next);
	}
}
