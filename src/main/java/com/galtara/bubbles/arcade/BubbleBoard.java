/*
 * Runs one bubble-shooter round on a hexagonal grid: it loads a level layout into the grid, lets
 * the player aim, fire or swap the queued bubbles, and lowers the board one row after a set number
 * of shots. update drives a state machine of INTRO, PLAYING, CLEARED and LOST, and updateRound
 * does each playing frame's shooting, physics step, descent and win or loss checks. Pooled events
 * go to the event bus at round start, clear, loss and restart. boardY is read by drawing and
 * aiming but changes only through syncY, which copies nextY after updateRound has moved nextY
 * toward dropY. Subclasses supply the extra moves, the hand switch and the snap rule.
 */
package com.galtara.bubbles.arcade;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.BubbleUtils;
import com.galtara.bubbles.ClassicBubbleGroup;
import com.galtara.bubbles.AimHint;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.BubbleMatcher;
import com.galtara.bubbles.BubbleTrail;
import com.galtara.bubbles.BoardStats;
import com.galtara.bubbles.GamePlayManager;
import com.galtara.bubbles.FloodFill;
import com.galtara.bubbles.HexGrid;
import com.galtara.bubbles.CyclicIndex;
import com.galtara.bubbles.Prefs;
import com.galtara.bubbles.Assets;
import com.galtara.bubbles.aim.AimGuide;
import com.galtara.bubbles.aim.TrajectoryGuide;
import com.galtara.bubbles.logic.BubbleDropper;
import com.galtara.bubbles.logic.BubbleShooter;
import com.galtara.bubbles.logic.BubblePhysics;
import com.galtara.bubbles.events.RoundStartEvent;
import com.galtara.bubbles.events.LevelClearedEvent;
import com.galtara.bubbles.events.LevelFailedEvent;
import com.galtara.bubbles.level.LevelLayout;
import com.galtara.ui.events.PooledEvent;
import com.galtara.ui.events.EventQueue;
import com.galtara.ui.events.MovesEvent;
import com.galtara.ui.events.ArcadeMovesEvent;
import com.galtara.ui.events.ArcadeRestartEvent;
import com.galtara.ui.SpriteUtils;
import com.galtara.ui.MathUtils;

/**
 * The bubble game-play contains the board for game-play that implements the game-play
 * logic. It uses other game-play related classes to implement a complete game-play.
 */
public abstract class BubbleBoard extends BoardScreen {
	
	/*
	 * Static members
	 */
	private static int frameCount;
	
	private static int instanceCount = 0;
	
	/**
	 * Static, so it is shared by all boards and is true only until the first loadRound; only that
	 * first round can start in INTRO when its level is above handLevelLimit.
	 */
	public static boolean firstRound = true;

	/**
	 * Counts ended rounds, incremented on a clear from PLAYING and in finishRound, across all
	 * board instances.
	 */
	private static int roundsPlayed = 0;
	
	/*
	 * Level display
	 */
	private float elapsed; // elapsed time in the current level

	/*
	 * Board configuration
	 */
	protected int level;
	
	/**
	 * Mode settings looked up from getMode() at construction: grid size, speeds, preview, roof and
	 * warning-line placement.
	 */
	protected GamePlayManager.ModeConfig config;
	
	/**
	 * Selects which level collection Assets.levels is read from in loadRound.
	 */
	protected int levelSet;
	
	/*
	 * Bubble kinds
	 */
	// the bubble to be launched and the one after it
	private BubbleUtils.BubbleKind currentBubble;

	private BubbleUtils.BubbleKind nextBubble;
	

	/*
	 * Level state
	 */
	// Number of shots left. Board drops to next line when shot count reaches 0.
	private int shotsLeft;
	
	/**
	 * One of the AimHint values, recomputed each playing frame from holdTime; draw shows the aim
	 * trail at full or 0.4 alpha depending on it.
	 */
	private int hintState;
	
	/**
	 * Seconds the touch has been held down, reset to 0 in any frame it is up.
	 */
	private float holdTime;
	
	// number of times the board moved down in the current round
	private int cascadeCount;
	
	// rows left above the warning line after the last move down
	private int bonusCount;
	
	// shotsLeft is reset to this value when the board moves down
	private int shotInterval;
	
	/*
	 * Board state. boardY is used for drawing and is synced from nextY by syncY().
	 */
	float boardY;
	
	/**
	 * Target of the descent; updateRound moves it toward dropY and syncY copies it into boardY.
	 */
	private float nextY;
	
	/**
	 * Lowest y the board may descend to; equal to boardY until a cascade sets it one row spacing
	 * lower.
	 */
	private float dropY;
	
	/*
	 * UI - images, widgets
	 */
	private TextureRegion roofImage;
	
	private TextureRegion handImage;
	
	private TextureRegion warningImage;
	
	private float unusedOffset = 0;
	
	// shots snapped since the last round start
	private int shotCount = 0;
	
	private boolean unusedFlag = true;
	
	/**
	 * Resting bubbles by column and row; a null cell is empty.
	 */
	private HexGrid<BubbleUtils.Bubble> grid;
	
	/**
	 * Flood-fill scratch sized like the grid, passed to physics on every update.
	 */
	private FloodFill<BubbleUtils.Bubble> gridMask;

	/**
	 * Bubbles leaving the grid; the same list is given to the shooter, and finishRound fills it
	 * with the whole board.
	 */
	private Array<BubbleUtils.Bubble> fallingBubbles;
		
	/**
	 * Popped bubbles; the same list is given to the dropper.
	 */
	private Array<BubbleUtils.Bubble> poppedBubbles;
	
	/*
	 * Components
	 */
	private BubblePhysics physics;
	
	private BubbleShooter shooter;
	
	private BubbleDropper dropper;
	
	private AimGuide aimGuide;
	
	private BubbleTrail trail;
	
	private boolean hintShown;
	
	/**
	 * Tracks the colours present on the grid, from which new queued kinds are drawn.
	 */
	private BubbleMatcher matcher;

	/**
	 * Constructs a level screen and loads the given level of the level set.
	 */
	public BubbleBoard(EventQueue<PooledEvent> eventSource, int levelSet, int level) {
		super(eventSource);
		config = GamePlayManager.getConfig(getMode());
		
		// Load all assets game-play requires
		roofImage = Assets.atlas.findRegion("misc/roof");
		handImage = Assets.atlas.findRegion("misc/hand");
		warningImage = Assets.atlas.findRegion("misc/warning-line");
		
		// Configuration
		int columns = config.columns;
		this.levelSet = levelSet;
		
		// Cell size is the screen width split by the column count, e.g. width 480 over 8 columns
		// gives 60; the grid holds config.rows + 20 rows.
		grid = new HexGrid<BubbleUtils.Bubble>(columns, config.rows + 20,
				com.galtara.bubbles.view.Screen.width / config.columns, config.bubbleScale, config.rowSpacing);
		gridMask = new FloodFill<BubbleUtils.Bubble>(grid.cols, grid.rows);
		
		fallingBubbles = new Array<BubbleUtils.Bubble>();
		poppedBubbles = new Array<BubbleUtils.Bubble>();

		// Physics and components
		physics = new BubblePhysics(eventBus);
		
		// The shooter and dropper keep the very lists that physics fills, so loadRound clears
		// these lists rather than replacing them.
		shooter = new BubbleShooter(eventBus, grid, fallingBubbles,
				GameConfig.fallInterval);
		
		dropper = new BubbleDropper(eventBus, poppedBubbles, GameConfig.popInterval);
		
		// The aim guide sits at the launch point, the horizontal screen centre, with the preview
		// placed from config.
		aimGuide = new TrajectoryGuide(com.galtara.bubbles.view.Screen.width / 2.0F, config.previewX, config.previewY,
				grid.getScaledCellSize(), config.previewScale);
		
		trail = new ClassicBubbleGroup(config.trailLength, GameConfig.maxTravel);
		hintShown = false;
		matcher = new BubbleMatcher();
		// Since loadRound runs inside this constructor, the abstract computeMoves and
		// isHandEnabled are called before any subclass constructor body runs.
		loadRound(level);
	}
	
	private void drawBubble(Batch batch, float x, float y,
			BubbleUtils.BubbleKind type) {
		// In debug mode a bubble is drawn at quarter alpha and enlarged by friction times the cell
		// size, e.g. cell 40 and friction 0.2 give 48; the colour is then set back to opaque.
		if (GameConfig.debugMode) {
			batch.setColor(1, 1, 1,
					0.25f);
			SpriteUtils.drawCentered(batch, x, y, this.grid.getScaledCellSize() + this.grid.getScaledCellSize() * this.config.friction,
					Assets.getBubbleSprite(type));
			batch.setColor(1, 1, 1, 1);
		} else {
			SpriteUtils.drawCentered(batch, x, y, this.grid.getScaledCellSize(),
					Assets.getBubbleSprite(type));
		}
	}
	
	/**
	 * Draws each bubble at its own position; used for the flying, falling and popped lists.
	 */
	private void drawBubbles(Batch batch, Array<BubbleUtils.Bubble> list) {
		for (BubbleUtils.Bubble bubble : list) {
			drawBubble(batch, bubble.position.x, bubble.position.y, bubble.kind);
		}
	}
	
	private void loadRound(int level) {
		// Incremented once per round load.
		frameCount++;
		
		// Load round config
		this.level = level;

		// The level number is mapped through CyclicIndex.getPatternIndex before the layout is
		// looked up.
		LevelLayout layout = new LevelLayout(Assets.levels.get(
				levelSet, CyclicIndex.getPatternIndex(levelSet, level)));
		
		if (level % 40 == 0 && !Prefs.isRated()) {
			hintShown = true;
		}
		
		// && binds tighter than ||: the round starts PLAYING when the hand is disabled, or when
		// the level is above handLevelLimit and this is not the first round; otherwise it starts
		// in INTRO.
		if (level > GameConfig.handLevelLimit && !firstRound || !isHandEnabled()) {
			state = GameScreen.State.PLAYING;
		} else {
			state = GameScreen.State.INTRO;
		}
		firstRound = false;
		
		// Re-initialize components
		physics.reset();
		// Everything from the previous round is cleared first, so restart and advance reuse the
		// same grid and lists.
		fallingBubbles.clear();
		poppedBubbles.clear();
		grid.clear();
		
		// Initialize board
		for (int row = 0; row < layout.getRows(); row++) {
			// Cells without a kind in the layout are set to null explicitly, so no earlier bubble
			// survives.
			for (int column = 0; column < layout.getColumns(); column++) {
				BubbleUtils.BubbleKind kind = layout.kindAt(column, row);
				BubbleUtils.Bubble bubble = null;
				if (kind != null) {
					bubble = BubbleUtils.createBubbleAt(grid, kind, column,
							row);
				}
				grid.setCell(column, row, bubble);
			}
		}
		
		// Initialize playing state
		Array<BubbleUtils.BubbleColor> colors = matcher.availableColors(
				grid);
		
		// boardY, dropY and nextY all start at config.startY, so no descent is pending.
		boardY = config.startY;
		dropY = boardY;
		nextY = boardY;
		
		// We only have to decide whether to just use config kind or replace by random
		// color from grid array.
		currentBubble = layout.getCurrentKind() != null &&
				colors.contains(BubbleUtils.toBubbleColor(layout
				.getCurrentKind()), true) ? layout.getCurrentKind() : BubbleUtils.toBubbleKind(BubbleMatcher.pickColor(colors));
		// As with currentBubble, a kind given by the layout is kept only if its colour is on the
		// board, e.g. a red next bubble over a board of only blue and green becomes a random pick
		// of blue or green.
		nextBubble = layout.getNextKind() != null &&
				colors.contains(BubbleUtils.toBubbleColor(layout
				.getNextKind()), true) ? layout.getNextKind() : BubbleUtils.toBubbleKind(BubbleMatcher.pickColor(colors));
		
		// shotInterval, used to refill after each cascade, adds the subclass bonus from
		// computeMoves; the first count, shotsLeft, comes from the layout alone.
		shotInterval = layout.getShotInterval() + computeMoves(
				level);
		shotsLeft = layout.getShots();
		
		hintState = AimHint.none;
		elapsed = 0;
		cascadeCount = 0;
		bonusCount = 0;
		
		// The event carries the shots of the round being left, so shotCount is read before it is
		// reset.
		RoundStartEvent event = PooledEvent.obtain(RoundStartEvent.class);
		event.level = level;
		event.shots = shotCount;
		shotCount = 0;
		eventBus.add(event);

		// Cell size is published through static BoardStats fields for other classes to read.
		BoardStats.bubbleSize = grid.getScaledCellSize();
		BoardStats.scaledBubbleSize = BoardStats.bubbleSize;
	}
	
	private Vector2 toBoardVector(float x, float y) {
		// Unit direction from the launch point (screen centre, boardY) to the given point;
		// libGDX's nor leaves the zero vector unchanged when the point is the launch point.
		return new Vector2(x - com.galtara.bubbles.view.Screen.width / 2.0F, y - boardY).nor();
	}

	private boolean isBelowLine(float y) {
		// Touches more than 20 units below boardY count as aiming; a release there fires, a
		// release elsewhere may swap.
		return y < boardY - 20;
	}

	/**
	 * Bubble physics update step.
	 * @param dt Time elapsed
	 * @return New round state
	 */
	private int updateRound(float dt) {
		int newRoundState = GameScreen.State.PLAYING; 
		
		holdTime = (input.isDown
				? holdTime + dt : 0);
		int oldHintState = hintState;
		hintState = BubbleMatcher.updateHintState(oldHintState,
				holdTime, config.hintDelay,
				isBelowLine(input.position.y));
		
		// A shot needs a release below the line with no bubble already flying; update calls this
		// method only in PLAYING.
		if (isBelowLine(input.position.y) && input.justReleased()
				&& physics.flying.size == 0
				&& state == GameScreen.State.PLAYING) {
			// Shoot bubble
			
			// Compute the velocity vector, limited like the aim trail below
			Vector2 velocity = MathUtils.clampDirection(toBoardVector(input.position.x, input.position.y), new Vector2(
					0, -1), GameConfig.maxAimAngle).scl(config.shotSpeed);
			// The bubble starts at the launch point; then the queue shifts, a new next kind is
			// drawn from the colours on the board, and shotsLeft drops by one.
			physics.launch(BubbleUtils.createBubble(currentBubble, com.galtara.bubbles.view.Screen.width / 2.0F, boardY, velocity.x, velocity.y));
			
			// Prepare next shot
			currentBubble = nextBubble;
			nextBubble = BubbleUtils.toBubbleKind(
					BubbleMatcher.pickColor(matcher.availableColors(grid)));
			shotsLeft--;
		} else {
			// tapping the preview area swaps the current and the next bubble
			float x = input.position.x;
			float y = input.position.y;
			// The swap zone is the bounding box of the launcher cell and the scaled preview cell,
			// e.g. width 480, cellSize 40, previewX 100 and previewScale 0.5 give x1 = min(220,
			// 90) = 90 and x2 = max(260, 110) = 260.
			float x1 = Math.min(com.galtara.bubbles.view.Screen.width / 2.0F - grid.cellSize / 2.0F,
					config.previewX - grid.cellSize * config.previewScale / 2.0F);
			float x2 = Math.max(com.galtara.bubbles.view.Screen.width / 2.0F + grid.cellSize / 2.0F,
					config.previewX + grid.cellSize * config.previewScale / 2.0F);
			float y1 = Math.min(boardY - grid.cellSize / 2.0F, boardY + config.previewY -
					grid.cellSize * config.previewScale / 2.0F);
			float y2 = Math.max(boardY + grid.cellSize / 2.0F, boardY +
					config.previewY + grid.cellSize * config.previewScale / 2.0F);
			
			// With swapEnabled off no tap swaps.
			boolean inSwapArea = MathUtils.inRange(x, x1, x2) && MathUtils.inRange(y, y1, y2) && config.swapEnabled;
			if (inSwapArea && input.justReleased()) {
				if (currentBubble != null) {
					aimGuide.swap();
					BubbleUtils.BubbleKind temp = currentBubble;
					currentBubble = nextBubble;
					nextBubble = temp;
				}
			}
		}
		
		// aim trail follows the touch, with the aim angle limited
		Vector2 touch = toBoardVector(input.position.x,
				input.position.y);
		// Clamped the same way as the shot, so the trail shows where a release would fire.
		Vector2 aimDirection = MathUtils.clampDirection(touch, new Vector2(
				0, -1), GameConfig.maxAimAngle);

		// The trail is traced from the launch point through a point one unit along the aim
		// direction.
		trail.computePath(grid, com.galtara.bubbles.view.Screen.width / 2.0F, boardY, com.galtara.bubbles.view.Screen.width / 2.0F
				+ aimDirection.x, boardY + aimDirection.y);

		physics.update(fallingBubbles, poppedBubbles, grid,
				gridMask, config.shotSpeed, config.friction, dt);
		
		// After bubbles are cleared, if the subclass allows snapping, any queued kind whose colour
		// left the board is redrawn; colours are compared with equals here but by identity in
		// loadRound.
		if (physics.cleared > 0) {
			if (canSnap()) {
				Array<BubbleUtils.BubbleColor> roundcolors =
						matcher.availableColors(grid);
				// current, next color might be removed when shooting, so we fix it here
				if (!roundcolors.contains(BubbleUtils.toBubbleColor(currentBubble), false)) {
					currentBubble = BubbleUtils.toBubbleKind(BubbleMatcher.pickColor(roundcolors));
				}
				if (!roundcolors.contains(BubbleUtils.toBubbleColor(nextBubble), false)) {
					nextBubble = BubbleUtils.toBubbleKind(BubbleMatcher.pickColor(roundcolors));
				}
			}
		}
		
		if (physics.snapped) {
			shotCount++;
			// A cascade starts only on a snap once shotsLeft is 0: dropY is set one row spacing
			// lower, e.g. cellSize 40 and rowSpacing 0.9 give 36, and shotsLeft refills from
			// shotInterval.
			if (shotsLeft == 0) {
				cascadeCount++;
				dropY = boardY - grid.cellSize
						* grid.rowSpacing;
				shotsLeft = shotInterval;
				// This uses boardY before the descent. With cellSize 40 and rowSpacing 1, a drop
				// distance of 120 gives 3 - 1 = 2.
				bonusCount = Math.round((getDropDistance() / grid.cellSize)
						* grid.rowSpacing - 1);
			}
			
			// Check if we have any bubbles
			if (BubbleMatcher.countBubbles(grid) == 0) {
				// round is cleared
				newRoundState = GameScreen.State.CLEARED;
				grid.clear();
			} else if (isAtDropLine()) {
				// A snap that leaves the lowest row at or past the warning line loses the round.
				newRoundState = GameScreen.State.LOST;
			}
		}
		
		// previousY equals boardY, so the loss check below fires when this step lands exactly on
		// dropY from a synced boardY above it.
		nextY = boardY;
		float previousY = nextY;
		// The clamp keeps nextY between dropY and startY, e.g. boardY 500, dropSpeed 60, dt 0.5
		// and dropY 480 give 470, clamped to 480.
		nextY = MathUtils.clamp(nextY - config.dropSpeed * dt, dropY, config.startY);
		
		if (previousY > dropY && nextY == dropY && isAtDropLine()) {
			newRoundState = GameScreen.State.LOST;
		}
		
		// Update attraction and matching
		for (int row = 0; row < grid.rows; row++) {
			// Each resting and each falling bubble is pulled by attractBubble every frame; flying
			// and popped ones are not.
			for (int column = 0; column < grid.cols; column++) {
				BubbleUtils.Bubble bubble = grid.getCell(column,
						row);
				if (bubble != null) {
					BubbleUtils.attractBubble(bubble, grid,
							GameConfig.attraction, GameConfig.attractionDamping, dt);
				}
			}
		}
		for (BubbleUtils.Bubble bubble : fallingBubbles) {
			BubbleUtils.attractBubble(bubble, grid,
					GameConfig.attraction, GameConfig.attractionDamping, dt);
		}
		
		// The matcher is refreshed after this frame's grid changes.
		matcher.update(grid);
		
		return newRoundState;
	}
	
	private float getDropDistance() {
		// Space between the warning line, warningOffset below boardY, and the bottom edge of the
		// lowest row, e.g. boardY 600, offset 100, lowest row centre 380 and cell 40 give 600 -
		// 100 - 400 = 100.
		return boardY - config.warningOffset - (grid.rowToY(BubbleMatcher
				.lowestRow(grid)) + grid.cellSize / 2.0F);
	}
	
	private boolean isAtDropLine() {
		// Zero or less means the bubbles reach or cross the warning line.
		return getDropDistance() <= 0;
	}
	
	private float getHandX() {
		// The hand swings about the screen centre by 100 times MathUtils.wave of elapsed time
		// scaled by handWaveSpeed.
		return com.galtara.bubbles.view.Screen.width / 2.0F + MathUtils
				.wave(elapsed * GameConfig.handWaveSpeed) * 100;
	}

	/**
	 * Extra shots added to the layout's interval for the given level.
	 */
	public abstract int computeMoves(int level);

	@Override
	public final void restart() {
		// The shots of the abandoned round are posted before loadRound resets shotCount, and the
		// following RoundStartEvent carries the same count.
		MovesEvent event = PooledEvent.obtain(ArcadeMovesEvent.class);
		event.level = level;
		event.moves = shotCount;
		eventBus.add(event);
		loadRound(level);
	}

	@Override
	public final void update(float dt) {
		// Pausing stops input and the state machine, but the components below and elapsed keep
		// advancing.
		if (!paused) {
			input.update();
			int oldState = state;
			
			switch (state) {
			case GameScreen.State.INTRO:
				// Any press ends the intro; until then the trail is traced toward the swinging
				// hand, 100 units below boardY.
				int newState = input.isDown
					? GameScreen.State.PLAYING : GameScreen.State.INTRO;
				trail.computePath(grid, com.galtara.bubbles.view.Screen.width / 2.0F, boardY, getHandX(),
						boardY - 100);
				state = newState;
				break;

			case GameScreen.State.PLAYING:
				state = updateRound(dt);
				break;

			// CLEARED and LOST hold until advance or restart loads a round.
			case GameScreen.State.CLEARED:
				state = GameScreen.State.CLEARED; // waiting for new stage
				break;
				
			case GameScreen.State.LOST:
				state = GameScreen.State.LOST;
				break;
			}
			
			// Events are posted only on the transition out of PLAYING, so a round reports once.
			if (state == GameScreen.State.CLEARED &&
					oldState == GameScreen.State.PLAYING) {
				// we cleared the round
				LevelClearedEvent event = PooledEvent.obtain(LevelClearedEvent.class);
				event.level = level;
				event.drops = cascadeCount;
				event.shots = shotCount;
				event.popped = physics.poppedTotal;
				event.dropped = physics.droppedTotal;
				event.combos = physics.comboTotal;
				eventBus.add(event);
				
				roundsPlayed++;
			}
			
			if (state == GameScreen.State.LOST &&
					oldState == GameScreen.State.PLAYING) {
				// finishRound posts the failure event and tips the whole board into the falling
				// list.
				finishRound();
			}
		}
		
		// Component updates
		dropper.update(dt);
		shooter.update(dt);
		aimGuide.update(dt, boardY);

		elapsed += dt;
	}
	
	@Override
	public final void draw(Batch batch, float dt) {
		// Render warning line
		if (warningImage != null) {
			// Drawn at boardY - warningOffset, the height getDropDistance measures against,
			// widened by warningExtraWidth and kept centred.
			batch.draw(warningImage,
					com.galtara.bubbles.view.Screen.width / 2.0F - warningImage.regionWidth / 2 - config.warningExtraWidth
							/ 2.0F,
					boardY - config.warningOffset,
					warningImage.regionWidth
							+ config.warningExtraWidth, warningImage.regionHeight);
		}
		
		// draw hive
		for (int row = 0; row < grid.rows; row++) {
			for (int column = 0; column < grid.cols; column++) {
				BubbleUtils.Bubble bubble = grid.getCell(column,
						row);
				if (bubble != null) {
					drawBubble(batch, bubble.position.x, bubble.position.y, bubble.kind);
				}
			}
		}
		
		// draw roof
		if (state != GameScreen.State.CLEARED
				&& state != GameScreen.State.LOST) {
			// The roof is hidden once the round has ended; later draws cover earlier ones, so
			// trail, guide and hand lie above the bubbles.
			batch.draw(roofImage,
					com.galtara.bubbles.view.Screen.width / 2.0F - roofImage.regionWidth / 2 - config.roofExtraWidth
							/ 2.0F,
					config.roofY - roofImage.regionHeight - 1, roofImage.regionWidth
							+ config.roofExtraWidth, roofImage.regionHeight);
		}

		// draw physics
		drawBubbles(batch, physics.flying);

		// draw dropped bubbles
		drawBubbles(batch, fallingBubbles);
		
		// draw popped bubbles
		drawBubbles(batch, poppedBubbles);
		
		// draw trajectories
		if (state == GameScreen.State.INTRO
				&& isHandEnabled()) {
			// In the intro the trail shows the path toward the hand.
			trail.draw(batch, 15,
					Assets.getBubbleSprite(currentBubble));
		}
		if (state == GameScreen.State.PLAYING
				&& currentBubble != null) {
			if (hintState != AimHint.none) {
				// A strong hint draws the trail opaque, any other hint at 0.4 alpha, and the
				// colour is restored afterwards.
				batch.setColor(1, 1, 1, hintState == AimHint.strong
					? 1.0f : 0.4f);
				if (isHandEnabled()) {
					trail.draw(batch, 15, Assets
							.getBubbleSprite(currentBubble));
				}
				batch.setColor(1, 1, 1, 1);
			}
		}

		if (state == GameScreen.State.PLAYING
				|| state == GameScreen.State.INTRO) {
			// Sprites are set every frame because shots and swaps change the queued kinds.
			aimGuide.setSprites(Assets
					.getBubbleSprite(currentBubble), Assets.getBubbleSprite(nextBubble));
			aimGuide.draw(batch);
		}
		
		// && binds tighter than ||, so alwaysShowHand shows the hand in every state.
		if (state == GameScreen.State.INTRO && GameConfig.showHandInClassic
				&& GamePlayManager.getType() == GamePlayManager.GamePlayType.CLASSIC
				|| GameConfig.alwaysShowHand) {
			batch.draw(handImage, getHandX() - config.handOffsetX, config.handY);
		}
	}

	@Override
	public final void advance() {
		// The next level number goes through the same CyclicIndex mapping in loadRound.
		loadRound(level + 1);
	}
	
	@Override
	public final int getLevel() {
		return level;
	}

	@Override
	public float getScreenOffset() {
		// Reading the offset applies the pending descent by copying nextY into boardY, which the
		// next updateRound starts from.
		syncY();
		return (boardY - config.cameraOffset);
	}
	
	@Override
	public final void reportProgress() {
		// Only the level number is posted.
		ArcadeRestartEvent event = PooledEvent.obtain(ArcadeRestartEvent.class);
		event.level = level;
		eventBus.add(event);
	}
	
	public abstract boolean isHandEnabled();
	
	public abstract boolean canSnap(); 

	protected final void syncY() {
		boardY = nextY;
	}

	public void finishRound() {
		// Carries the same totals as LevelClearedEvent, so both outcomes report alike.
		LevelFailedEvent event = PooledEvent.obtain(LevelFailedEvent.class);
		event.drops = cascadeCount;
		event.shots = shotCount;
		event.level = level;
		event.popped = physics.poppedTotal;
		event.dropped = physics.droppedTotal;
		event.combos = physics.comboTotal;
		eventBus.add(event);
		
		roundsPlayed++;
		physics.reset();
		// move all board bubbles to the falling list, then shuffle its first half
		for (int row = 0; row < grid.rows; row++) {
			// Every grid bubble moves to fallingBubbles in row-major order, leaving the grid
			// empty.
			for (int column = 0; column < grid.cols; column++) {
				BubbleUtils.Bubble bubble = grid.getCell(column,
						row);
				if (bubble != null) {
					grid.setCell(column, row, null);
					fallingBubbles.add(bubble);
				}
			}
		}

		// Only the first half of positions are swapped with a random one, e.g. 7 bubbles swap
		// indices 0, 1 and 2, so the fall order is only partly mixed.
		for (int i = 0; i < fallingBubbles.size / 2; i++) {
			int pickIndex = MathUtils.randomInt(fallingBubbles.size - 1);
			BubbleUtils.Bubble temp = fallingBubbles.get(i);
			fallingBubbles.set(i,
					fallingBubbles.get(pickIndex));
			fallingBubbles.set(pickIndex, temp);
		}
	}
}
