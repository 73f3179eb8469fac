/*
 * A bubble-shooter screen whose render method runs a small state machine. READY waits for a touch,
 * AIMING runs updateLogic every frame, and CLEARED and LOST hold. In updateLogic a release fires
 * the current color, and settled shots count down shotsLeft until a drop animation shifts the grid
 * down and refills its top rows. The draw method paints grid cells, flying, removed and falling
 * bubbles, the launcher and the color previews. startGame must run before the first AIMING frame
 * because it alone sets shotCountQueue and fills the grid; show calls it.
 */
package com.galtara.bubbles.arcade;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.AimHint;
import com.galtara.bubbles.Assets;
import com.galtara.bubbles.BubbleGame;
import com.galtara.bubbles.BubbleMatcher;
import com.galtara.bubbles.BubbleUtils;
import com.galtara.bubbles.BubbleUtils.Bubble;
import com.galtara.bubbles.BubbleUtils.BubbleColor;
import com.galtara.bubbles.FloodFill;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.GamePlayManager;
import com.galtara.bubbles.HexGrid;
import com.galtara.bubbles.Prefs;
import com.galtara.bubbles.GameMode;
import com.galtara.bubbles.SoundPlayer;
import com.galtara.bubbles.events.BoardResetEvent;
import com.galtara.bubbles.events.ClassicStartEvent;
import com.galtara.bubbles.events.ShotEvent;
import com.galtara.bubbles.logic.BubbleDropper;
import com.galtara.bubbles.logic.BubblePhysics;
import com.galtara.bubbles.logic.BubbleShooter;
import com.galtara.bubbles.logic.DropAnimation;
import com.galtara.bubbles.logic.ScoreTracker;
import com.galtara.bubbles.screens.FadeTransition;
import com.galtara.bubbles.screens.MenuScreen;
import com.galtara.bubbles.settings.Settings;
import com.galtara.points.PointTypes.SizeF;
import com.galtara.ui.MathUtils;
import com.galtara.ui.SpriteUtils;
import com.galtara.ui.events.LevelEvent;
import com.galtara.ui.events.PooledEvent;
import com.galtara.ui.events.ResetScoreEvent;

public class ClassicScreen extends BaseScreen {
	public static final class GameState {
		public static final int STATE_READY = 1;
		public static final int STATE_AIMING = 2;
		public static final int STATE_CLEARED = 3;
		public static final int STATE_LOST = 4;
		public static final int STATE_OVER = 5;
		
		/**
		 * getStates hands out a clone, so callers cannot alter this shared array.
		 */
		private static final int[] STATES = new int[] {
			STATE_READY, STATE_AIMING, STATE_CLEARED,
			STATE_LOST, STATE_OVER
		};
		public static int[] getStates() {
			return STATES.clone();
		}
	}
	
	/**
	 * Stores plain colors, not Bubble objects, so the board can be kept after this screen's
	 * bubbles are gone; leaveScreen fills it only while AIMING.
	 */
	private static final class Snapshot {
		public HexGrid<BubbleColor> cells;
		public BubbleColor savedCurrent;
		public BubbleColor savedNext;
		public int savedShots;
		public int savedScore;
	}
	private static boolean debugMode = false;
	/**
	 * Static, so a snapshot outlives this screen instance; it is set back to null when a round
	 * ends as CLEARED or LOST.
	 */
	private static Snapshot savedState = null;
	/**
	 * Shots allowed before each drop, used in turn through queueIndex: 6, then 4, then 3, then 6
	 * again.
	 */
	private static final int[] shotCounts = new int[] { 6, 4, 3 };
	private BubbleColor currentColor, nextColor;
	private HexGrid<Bubble> grid;
	private BubbleShooter shooter;
	private BubbleDropper dropper;
	private FloodFill<Bubble> gridMask;
	private ScoreTracker scoreBoard;
	/**
	 * Shared by reference with shooter (removedBubbles) and with dropper and physics
	 * (fallingBubbles), and drawn every frame.
	 */
	private Array<Bubble> removedBubbles, fallingBubbles;
	private DropAnimation dropAnimation;
	private BubblePhysics physics;
	/**
	 * Rows the next drop adds, computed as 7 minus the number of matching colors, so 3 matching
	 * colors give 4 rows.
	 */
	private int dropRows;
	private int shotsLeft;
	private int hintState;
	private float holdTime;
	private BubbleMatcher matcher;
	/**
	 * Reused vector that aimPosition returns; updateLogic normalizes it in place, so its value
	 * only lasts until the next aimPosition call.
	 */
	private Vector2 aimPoint;
	private Vector2 aimDelta;
	private int shotCount;
	private int[] shotCountQueue;
	private int queueIndex;
	TextureRegion crosshairTexture;
	TextureRegion launcherTexture;
	private TextureRegion handTexture;
	private int state;
	private float elapsed;
	
	protected ClassicScreen() {
		super(null);
		// Rows of bubbles GameConfig.bubbleDiameter wide; maxRows of them fit above classicLineY, and
		// the grid reaches past that by the largest drop (7 rows), so a board crossing the line is
		// still on it.
		grid = new HexGrid<Bubble>(true, (int) (GameConfig.screenWidth / GameConfig.bubbleDiameter),
			GameConfig.maxRows + 7, GameConfig.bubbleDiameter);
		// The flood-fill mask is sized to match the grid so it can cover every cell.
		gridMask = new FloodFill<Bubble>(grid.cols, grid.rows);
		removedBubbles = new Array<Bubble>();
		fallingBubbles = new Array<Bubble>();
		physics = new BubblePhysics(eventBus);
		// The shooter works on the same grid and removedBubbles array this screen draws.
		shooter = new BubbleShooter(eventBus, grid, removedBubbles, GameConfig.fallInterval);
		dropper = new BubbleDropper(eventBus, fallingBubbles, GameConfig.popInterval);
		matcher = new BubbleMatcher();
		scoreBoard = new ScoreTracker(eventBus);
		dropAnimation = new DropAnimation();
		aimPoint = new Vector2();
		aimDelta = new Vector2();
		launcherTexture = Assets.atlas.findRegion("misc/cannon");
		crosshairTexture = Assets.atlas.findRegion("misc/crosshair");
		handTexture = Assets.atlas.findRegion("misc/hand");
	}

	/**
	 * Tints the batch with a darker shade of the current color, draws the crosshair only while the
	 * aim is inside the aim radius, and rotates the launcher by the angle of the offset from
	 * MathUtils.limitOffset plus 90 degrees.
	 */
	private void drawLauncher(SpriteBatch batch, Vector2 target) {
		// The rotation pivot is the region's horizontal center, 3 units below its top edge.
		float x0 = launcherTexture.regionWidth / 2;
		float y0 = launcherTexture.regionHeight - 3;
		
		if (currentColor != null) {
			switch (currentColor) {
			case RED: batch.setColor(0.8f, 0.0f, 0.0f, 1.0f); break;
			case GREEN: batch.setColor(0.0f, 0.8f, 0.0f, 1.0f); break;
			case BLUE: batch.setColor(0.0f, 0.0f, 0.8f, 1.0f); break;
			case CYAN: batch.setColor(0.0f, 0.8f, 0.8f, 1.0f); break;
			case MAGENTA: batch.setColor(0.8f, 0.0f, 0.8f, 1.0f); break;
			case YELLOW: batch.setColor(0.8f, 0.8f, 0.0f, 1.0f); break;
			}
		}
		
		if (isAimValid()) {
			// A 93-unit square crosshair centered on the target offset from the launcher.
			float hit = 93.0f;
			batch.draw(crosshairTexture,
				getCenterX() + target.x - hit * 0.5f, centerY() + target.y - hit * 0.5f,
				hit, hit);
		}
		
		Vector2 lim = MathUtils.limitOffset(
			target, aimDelta, GameConfig.classicAimRadius);
		
		batch.draw(
			launcherTexture,
			getCenterX() - x0, centerY() - y0,
			x0, y0,
			launcherTexture.regionWidth, launcherTexture.regionHeight,
			1.0f, 1.0f, lim.angle() + 90.0f
		);
		// Resetting to white keeps the tint from carrying into later draws.
		batch.setColor(Color.WHITE);
	}
	
	private void drawBubbles(SpriteBatch batch, Array<Bubble> bubbles) {
		for (Bubble b : bubbles) {
			drawBubble(batch, b);
		}
	}
	
	/**
	 * The sprite is picked by color ordinal, so b.color must be non-null; it is drawn centered on
	 * the bubble's position at one cell size.
	 */
	private void drawBubble(SpriteBatch batch, Bubble b) {
		final SizeF bp = b.position;
		final BubbleColor bc = b.color;
		
		SpriteUtils.drawCentered(
			batch, bp.x, bp.y, grid.cellSize,
			Assets.bubbleSprites[bc.ordinal()]);
	}
	
	/**
	 * Returns the state for the next frame: AIMING by default, CLEARED when the board empties
	 * after a shot, or LOST when the board reaches classicLineY.
	 */
	private int updateLogic(float dt) {
		int state = GameState.STATE_AIMING;
		
		// holdTime grows while touching and returns to zero on release.
		holdTime = input.isDown?
			holdTime + dt:
			0.0f;
		
		Vector2 aim = aimPosition();
		
		// A shot fires only on release, inside the aim radius, while no drop runs and while
		// physics has nothing in flight, so only one bubble flies at a time.
		if (isAimValid() && input.justReleased() && !dropAnimation.isRunning()) {
			if (physics.flying.size == 0) {
				// aim is aimPoint itself, scaled to shot speed in place; an offset of (30, 40)
				// becomes (0.6, 0.8) times classicShotSpeed.
				aim.nor().scl(GameConfig.classicShotSpeed);
				physics.launch(
					BubbleUtils.createBubble(
					BubbleUtils.toBubbleKind(currentColor),
					getCenterX(), centerY(),
					aim.x, aim.y
				));
				
				// Next becomes current, and the new next is drawn from colors of bubbles with at
				// least one empty neighbor; the loops skip the outer border rows and columns.
				currentColor = nextColor;
				
				// Colors of inner bubbles that have at least one free neighbor
				Array<BubbleColor> colors = new Array<BubbleColor>();
				
				for (int r = 1; r < grid.rows - 1; ++r) {
					for (int c = 1; c < grid.cols - 1; ++c) {
						if (grid.getCell(c, r) != null) {
							for (int n = 0; n < 6; ++n) {
								Bubble bb = grid.getNeighbor(c, r, n);
								if (bb == null) {
									colors.add(grid.getCell(c, r).color);
									break;
								}
							}
						}
					}
				}
				nextColor = BubbleMatcher.pickColor(colors);
			}
		}
		
		matcher.matchingColors(grid, currentColor, nextColor);
		// Friction depends on the gameplay type: grid11Friction for CLASSIC, grid8Friction
		// otherwise.
		physics.update(
			shooter.flying, fallingBubbles, grid, gridMask,
			GameConfig.classicShotSpeed,
			GamePlayManager.getType() == GamePlayManager.GamePlayType.CLASSIC?
				GameConfig.grid11Friction: GameConfig.grid8Friction, dt);
		
		/*
		 * ===============
		 * Bubbles settled
		 * ===============
		 */
		if (physics.snapped) {
			// Colors that can still be matched with the current one:
			final Array<BubbleColor> matches = matcher.matchingColors(
				grid, currentColor, null);
			final int matchCount = matches.size;
			
			if (matches.size > 0) {
				// Pick a new next color if it is no longer available
				if (!matches.contains(nextColor, false)) {
					nextColor = BubbleMatcher.pickColor(matches);
				}
			}
			
			// A shot counts toward the drop only when it popped nothing.
			if (physics.cleared <= 0) {
				// Starting at 6, five non-popping shots leave 1 and the sixth reaches 0, which
				// starts a drop.
				shotsLeft--;
			}
			if (shotsLeft == 0) {
				// With no matching colors this gives 7 rows, the largest drop, which the extra
				// grid rows allow for; 2 matching colors give 5.
				dropRows = 6 - matchCount + 1;
				dropAnimation.rows = dropRows;
				dropAnimation.progress = 0.0f;
				SoundPlayer.playSound("sounds/down.wav");
				
				// queueIndex wraps: 0, 1, 2, then back to 0.
				if (queueIndex < shotCountQueue.length - 1) {
					queueIndex++;
				} else {
					queueIndex = 0;
				}
				
				shotsLeft = nextShotCount();
			}
			
			// An empty board ends the round as CLEARED. A board reaching classicLineY ends it as
			// LOST.
			if (BubbleMatcher.countBubbles(grid) == 0) {
				state = GameState.STATE_CLEARED;
			} else if (
				BubbleMatcher.reachesLine(grid, GameConfig.classicLineY)) {
				state = GameState.STATE_LOST;
			}
		}
		
		// Advance the drop animation; once it completes, new rows are added
		dropAnimation.lastProgress = dropAnimation.progress;
		dropAnimation.pending = 0;
		if (dropAnimation.progress < 1.0f) {
			// Each frame adds classicDropRate times dt, at most 1, so a drop lasts about 1 /
			// classicDropRate seconds.
			dropAnimation.progress = (float) (dropAnimation.progress +
				Math.min(GameConfig.classicDropRate * dt, 1.0));
			if (dropAnimation.lastProgress < 1.0f && dropAnimation.progress >= 1.0f) {
				grid.shiftRows(dropAnimation.rows);
				// After shiftRows every stored cell row is shifted by the same count, so each
				// bubble's cell keeps matching the slot it now occupies.
				for (int r = 0; r < grid.rows; ++r) {
					for (int c = 0; c < grid.cols; ++c) {
						Bubble b = grid.getCell(c, r);
						if (b != null) {
							b.cell.row += dropAnimation.rows;
						}
					}
				}
				// Bubbles still in flight take the same row shift as the grid.
				for (Bubble b : shooter.flying) {
					b.cell.row += dropAnimation.rows;
				}
				// Refills the top rows only with colors still on the board, and skips the refill
				// when the board holds no colors.
				Array<BubbleColor> gridColors = matcher.availableColors(grid);
				if (gridColors.size > 0) {
					BubbleMatcher.fillGrid(
						grid, dropAnimation.rows, gridColors.toArray());
				}
				dropAnimation.dropped.clear();
				// Bubbles left unattached after the shift are moved to fallingBubbles, and pending
				// records how many.
				BubbleMatcher.collectFloating(
					dropAnimation.dropped, gridMask, grid);
				dropAnimation.pending = dropAnimation.dropped.size;
				fallingBubbles.addAll(dropAnimation.dropped);
			}
		}
		
		if (dropAnimation.lastProgress < 1.0f && dropAnimation.progress >= 0.0f) {
			// Runs on every frame where the drop was unfinished before this frame, including the
			// frame it completes, so a board pushed past the line is lost at once.
			if (BubbleMatcher.reachesLine(grid, GameConfig.classicLineY)) {
				state = GameState.STATE_LOST;
			}
			if (dropAnimation.pending > 0) {
				// Calculate drop rows after drop finishes:
				final int matches = matcher.matchingColors(
					grid, currentColor, nextColor).size;
				
				// After bubbles fall, the size of the next drop is recomputed from the colors
				// still matchable.
				dropRows = 6 - matches + 1;
			}
		}
		
		// Move bubbles toward their cells, or along the running drop
		for (int r = 0; r < grid.rows; ++r) {
			for (int c = 0; c < grid.cols; ++c) {
				Bubble b = grid.getCell(c, r);
				if (b != null) {
					
					if (!dropAnimation.isRunning()) {
						BubbleUtils.attractBubble(
							b, grid, GameConfig.attraction, GameConfig.attractionDamping, dt);
					} else {
						BubbleUtils.snapToCellStep(
							b, grid,
							dropAnimation.rows, dropAnimation.progress);
					}
				}
			}
		}
		
		for (Bubble b : shooter.flying) {
			if (!dropAnimation.isRunning()) {
				BubbleUtils.attractBubble(
					b, grid, GameConfig.attraction, GameConfig.attractionDamping, dt);
			} else {
				BubbleUtils.snapToCellStep(
					b, grid, dropAnimation.rows, dropAnimation.progress);
			}
		}
		
		// Floating bubbles are removed only between drops, so the shift step handles any that a
		// drop leaves unattached.
		if (!dropAnimation.isRunning()) {
			matcher.removeFloating(grid);
		}
		
		return state;
	}
	
	/**
	 * Reads the queue at queueIndex and keeps the value in shotCount as well.
	 */
	private int nextShotCount() {
		shotCount = shotCountQueue[queueIndex];
		return shotCount;
	}
	
	private float getCenterX() {
		return grid.getPixelWidth() / 2.0f;
	}

	/**
	 * The launcher sits 0.9 cell above classicLineY.
	 */
	private float centerY() {
		// The launcher sits 0.9 cell above classicLineY.
		return GameConfig.classicLineY + grid.cellSize * 0.90f;
	}

	/**
	 * Gives the touch offset from a point 80 units above the launcher.
	 */
	private Vector2 aimPosition() {
		float px = input.position.x - getCenterX();
		float py = input.position.y - centerY() - 80.0f;
		aimPoint.set(px, py);
		return aimPoint;
	}

	private boolean isAimValid() {
    	// The launcher center is added and then subtracted again, so the test reduces to the
    	// length of the aim offset being below classicAimRadius.
    	Vector2 aim = aimPosition();
    	float dx = getCenterX() + aim.x;
    	float dy = aim.y + centerY();
    	
    	return (Math.abs(MathUtils.length(dx - getCenterX(), dy - centerY())) <
    		GameConfig.classicAimRadius);
    }
	
	/**
	 * The demo hand swings about the center by 100 times the wave value at elapsed times
	 * handWaveSpeed.
	 */
	private float aimX() {
		return (
			getCenterX() +
			MathUtils.wave(elapsed * GameConfig.handWaveSpeed) * 100.0f
		);
	}

	@Override
	public final void show() {
		startGame();
	}

	@Override
	public final void render(float dt) {
		// Input is refreshed first so isDown and justReleased describe this frame.
		input.update();
		
		int oldState = state;
		
		// Only AIMING runs game logic. READY waits for a touch, and CLEARED and LOST hold
		// until the screen is left.
		if (state == GameState.STATE_READY) {
			state = input.isDown?
				GameState.STATE_AIMING: GameState.STATE_READY;
		} else if (state == GameState.STATE_LOST) {
			state = GameState.STATE_LOST;
		} else if (state == GameState.STATE_AIMING) {
			state = updateLogic(dt);
		} else if (state == GameState.STATE_CLEARED) {
			state = GameState.STATE_CLEARED;
		}
		
		// Comparing with oldState makes the event and the snapshot reset happen once, on the frame
		// AIMING turns into CLEARED.
		if (state == GameState.STATE_CLEARED &&
		    oldState == GameState.STATE_AIMING) {
			
			ShotEvent e = PooledEvent.obtain(ShotEvent.class);
			e.x = physics.lastX;
			e.y = physics.lastY;
			e.count = physics.lastCount;
			eventBus.add(e);
			
			savedState = null;
		}
		
		if (state == GameState.STATE_LOST &&
		    oldState == GameState.STATE_AIMING) {
			
			// On a loss every grid bubble is taken off the grid and handed to the shooter's flying
			// list.
			physics.reset();
			
    		for (int i = 0; i < grid.rows; ++i) {
        		for (int j = 0; j < grid.cols; ++j) {
        			Bubble e = grid.getCell(j, i);
        			if (e != null) {
            			grid.setCell(j, i, null);
            			shooter.flying.add(e);
        			}
        		}
        	}
    		
    		// Partially shuffle the removed bubbles
    		final int qc = removedBubbles.size / 2;
			// Swaps each of the first half of removedBubbles with a random index; for fewer than 2
			// bubbles qc is 0 and nothing moves.
			for (int i = 0; i < qc; ++i) {
				int n = MathUtils.randomInt(removedBubbles.size - 1);
				Bubble tmp = removedBubbles.get(i);
				removedBubbles.set(i, removedBubbles.get(n));
				removedBubbles.set(n, tmp);
			}
			
    		BoardResetEvent e = PooledEvent.obtain(BoardResetEvent.class);
			e.x = physics.lastX;
			e.y = physics.lastY;
			e.count = physics.lastCount;
			eventBus.add(e);

			savedState = null;
		}
		
		// Dropper and shooter advance in every state, so their animations go on after the round
		// ends.
		dropper.update(dt);
		shooter.update(dt);
		
		elapsed += dt;
	}

	@Override
	public final void draw(SpriteBatch batch, float delta) {
		// Grid cells are drawn first, then flying, removed and falling bubbles, and the launcher
		// and previews on top.
		for (int r = 0; r < grid.rows; ++r) {
			for (int c = 0; c < grid.cols; ++c) {
				final Bubble b = grid.getCell(c, r);
				if (b != null) {
					drawBubble(batch, b);
				}
			}
		}
		
		drawBubbles(batch, physics.flying);
		drawBubbles(batch, removedBubbles);
		drawBubbles(batch, fallingBubbles);
		
		if (state == GameState.STATE_READY) {
			// In READY the launcher aims at a demo point: x follows the hand relative to center,
			// and y comes to -200 because the two centerY terms cancel, both scaled by 1.3; with a
			// wave value of 0 this gives (0, -260).
			aimPoint.set(
				(aimX() - getCenterX()) * 1.3f,
				(centerY() - 200.0f - centerY()) * 1.3f);
			drawLauncher(batch, aimPoint);
		} else if (state == GameState.STATE_AIMING) {
			if (input.isDown) {
				drawLauncher(batch, aimPosition());
			}
			
			if (currentColor != null && hintState != AimHint.none) {
				batch.setColor(1.0f, 1.0f, 1.0f,
					hintState == AimHint.strong ?
						1.0f: 0.4f);
				
				batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
		
		if (state == GameState.STATE_AIMING || state == GameState.STATE_READY) {
			if (currentColor != null) {
				SpriteUtils.drawCentered(
					batch,
					getCenterX(), centerY(), 
					grid.cellSize,
					Assets.bubbleSprites[currentColor.ordinal()]);
			}
			if (nextColor != null) {
				// The next color is shown at two thirds size, one cell left of the launcher and
				// one cell plus 7 units above it.
				SpriteUtils.drawCentered(
					batch,
					getCenterX() - grid.cellSize, 
					(centerY() + grid.cellSize) + 7.0f,
					grid.cellSize * 2.0f / 3.0f,
					Assets.bubbleSprites[nextColor.ordinal()]);
			}
		}
		
		// Drawn last so the hand stays over every bubble.
		if (state == GameState.STATE_READY) {
			// Always draw on top:
			batch.draw(handTexture,
				aimX() - 137.0f, centerY() - 200.0f - 18.0f);
		}
	}

	@Override
	public final void onMessage(String message) {
	}
	
	/**
	 * Starts a round at fixed EASY, LARGE and STANDARD settings and goes straight to AIMING
	 * without passing through READY. The grid is filled before current and next are picked, so
	 * both colors come from those on the board. shotsLeft starts at 6 from queue index 0.
	 */
	public final void startGame() {
		LevelParams params = LevelFactory.create(
			Settings.Difficulty.EASY, 
			Settings.BubbleSize.LARGE,
			LevelFactory.LevelStyle.STANDARD
		);
		
		state = GameState.STATE_AIMING;
		physics.reset();
		fallingBubbles.clear();
		removedBubbles.clear();
		shooter.timer = 0.0f;
		// A new DropAnimation drops any drop still running from the previous round.
		dropAnimation = new DropAnimation();
		shotCount = 0;
		queueIndex = 0;
		shotCountQueue = ClassicScreen.shotCounts;
		hintState = AimHint.none;
		holdTime = 0.0f;
		elapsed = 0.0f;
		
		LevelEvent restartEvent = PooledEvent.obtain(ClassicStartEvent.class);
		eventBus.add(restartEvent);
		
		BubbleMatcher.fillGrid(
			grid, params.rows, params.colorCount
		);
		
		Array<BubbleColor> colors = matcher.availableColors(grid);
		currentColor = BubbleMatcher.pickColor(colors);
		nextColor = BubbleMatcher.pickColor(colors);
		
		queueIndex = 0;
		shotsLeft = nextShotCount();
		
		{
			final int matches = matcher.matchingColors(
				grid, currentColor, nextColor).size;
			
			dropRows = 6 -
				matches + 1;
		}
		
		// The score reset reaches the scoreboard as a pooled event as well as by the direct field
		// write.
		scoreBoard.score = 0;
		ResetScoreEvent e = PooledEvent.obtain(ResetScoreEvent.class);
		e.score = scoreBoard.score;
		scoreBoard.events.add(e);
	}

	@Override
	public final GameMode getMode() {
		return GameMode.CLASSIC;
	}

	@Override
	public final float getDelay() {
		return 0.0f;
	}

	/**
	 * A cleared round with no rating goes to the menu through a fade; any other state goes
	 * straight to the menu, first copying the board's colors into savedState if the round was
	 * still AIMING, with empty cells kept as null.
	 */
	@Override
	public final void leaveScreen() {
		if (state == GameState.STATE_CLEARED &&
			!Prefs.isRated()) {
			BubbleGame.screens.setScreen(
				new FadeTransition(new MenuScreen()));
		} else {
			if (state == GameState.STATE_AIMING) {
				savedState = new Snapshot();
				savedState.cells = new HexGrid<BubbleColor>(
					grid.staggered,
					grid.cols, grid.rows, grid.cellSize
				);
				
				for (int r = 0; r < grid.rows; ++r) {
					for (int c = 0; c < grid.cols; ++c) {
						final Bubble b = grid.getCell(c, r);
						savedState.cells.setCell(
							c, r, b != null? b.color: null);
					}
				}
				savedState.savedCurrent = currentColor;
				savedState.savedNext = nextColor;
				savedState.savedShots = shotsLeft;
				savedState.savedScore = scoreBoard.score;
			}
			
			BubbleGame.screens.setScreen(
				new MenuScreen());
		}
	}

}
