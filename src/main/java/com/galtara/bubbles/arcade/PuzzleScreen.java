package com.galtara.bubbles.arcade;

import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.GameMode;
import com.galtara.bubbles.view.ArcadeHud;
import com.galtara.ui.events.EventQueue;
import com.galtara.ui.events.PooledEvent;

/**
 * The puzzle mode: a level set (GameConfig.puzzleLevelSet) played on the board of BubbleBoard.
 */
public final class PuzzleScreen extends BubbleBoard {

	public PuzzleScreen(EventQueue<PooledEvent> eventBus, int levelSet, int level) {
		super(eventBus, levelSet, level);
	}

	/**
	 * Called from BubbleBoard's constructor, so it answers a constant.
	 */
	@Override
	public final GameMode getMode() {
		return GameMode.PUZZLE;
	}

	/**
	 * A level's shot interval is its own.
	 */
	@Override
	public final int computeMoves(int level) {
		return 0;
	}

	@Override
	public final boolean isHandEnabled() {
		return true;
	}

	@Override
	public final boolean canSnap() {
		return true;
	}

	@Override
	public final int getTitleKey() {
		return GameConfig.puzzleTitle;
	}

	@Override
	public final com.badlogic.gdx.o createHud() {
		return new ArcadeHud();
	}
}
