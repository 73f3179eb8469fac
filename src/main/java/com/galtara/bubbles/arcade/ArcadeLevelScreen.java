/*
 * Runs one arcade level of a hex-grid bubble shooter. It builds the board from a level layout,
 * then each frame reads the pointer, launches or swaps bubbles, steps the physics and scrolls the
 * launcher toward the lowest bubble row. update drives a small state machine (INTRO, PLAYING,
 * CLEARED, LOST) and posts round-start, cleared and failed events to the shared event bus. Scroll
 * is computed into nextLauncherY and committed to launcherY only when getScreenOffset runs.
 * startLevel must run before any update or draw, because it fills the grid and picks the first two
 * bubble kinds; the constructor, restart and advance all go through it.
 */
package com.galtara.bubbles.arcade;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.AimHint;
import com.galtara.bubbles.Assets;
import com.galtara.bubbles.BoardStats;
import com.galtara.bubbles.BubbleMatcher;
import com.galtara.bubbles.BubbleTrail;
import com.galtara.bubbles.BubbleUtils;
import com.galtara.bubbles.BubbleUtils.Bubble;
import com.galtara.bubbles.BubbleUtils.BubbleColor;
import com.galtara.bubbles.ClassicBubbleGroup;
import com.galtara.bubbles.FloodFill;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.GamePlayManager;
import com.galtara.bubbles.GameMode;
import com.galtara.bubbles.HexGrid;
import com.galtara.bubbles.LevelParamManager;
import com.galtara.bubbles.CyclicIndex;
import com.galtara.bubbles.Prefs;
import com.galtara.bubbles.aim.AimGuide;
import com.galtara.bubbles.aim.TrajectoryGuide;
import com.galtara.bubbles.arcade.GameScreen.State;
import com.galtara.bubbles.logic.BubbleDropper;
import com.galtara.bubbles.logic.BubblePhysics;
import com.galtara.bubbles.logic.BubbleShooter;
import com.galtara.bubbles.events.RoundStartEvent;
import com.galtara.bubbles.events.LevelClearedEvent;
import com.galtara.bubbles.events.LevelFailedEvent;
import com.galtara.bubbles.level.LevelLayout;
import com.galtara.bubbles.view.ArcadeHud;
import com.galtara.bubbles.view.Screen;
import com.galtara.physics.Spring;
import com.galtara.ui.ClickTracker;
import com.galtara.ui.MathUtils;
import com.galtara.ui.SpriteUtils;
import com.galtara.ui.events.ArcadeMovesEvent;
import com.galtara.ui.events.ArcadeRestartEvent;
import com.galtara.ui.events.EventQueue;
import com.galtara.ui.events.MovesEvent;
import com.galtara.ui.events.PooledEvent;

public class ArcadeLevelScreen extends BoardScreen {
	
	/**
	 * Static, so it is shared by every instance and survives level restarts; it is incremented
	 * once per cleared or failed level.
	 */
	private static int levelsFinished = 0;
	
	/**
	 * Committed launcher height, used for aiming, launching, the warning line and the loss test.
	 */
	private float launcherY;
	/**
	 * Pending launcher height from the latest scroll step, copied into launcherY by
	 * getScreenOffset.
	 */
	private float nextLauncherY;
	/**
	 * Smoothed scroll velocity, in units per second. It is also added to each launched bubble's
	 * vertical speed, and clears and landings push it by impulse.
	 */
	private float scrollSpeed;
	private com.badlogic.gdx.graphics.g2d.TextureRegion roofSprite = Assets.atlas.findRegion("misc/roof");
	private com.badlogic.gdx.graphics.g2d.TextureRegion warningLineSprite = Assets.atlas.findRegion("misc/warning-line");
	/**
	 * Kind fired on the next release; it and queuedPiece can become null once no colour is left to
	 * pick.
	 */
	private BubbleUtils.BubbleKind currentPiece;
	private BubbleUtils.BubbleKind queuedPiece;
	private int hintState;
	private float holdTime;
	private boolean initialized = false;
	private boolean running = true;
	private int level;
	/**
	 * Raised once when a bubble is launched and again when it snaps, so one shot normally counts
	 * two; the outcome events halve it.
	 */
	private int moveCount;
	
	private GamePlayManager.ModeConfig config = GamePlayManager.getConfig(GameMode.ARCADE);
	
	/**
	 * The four values below come from the level layout and are read by the scroll logic in
	 * updatePhase.
	 */
	float heightLimit;
	float impulse;
	float fastVelocity;
	float slowVelocity;
	LevelParamManager.ArcadeLevelParams levelParams;	
	private float elapsedTime;
	
	private HexGrid<Bubble> grid;
	/**
	 * Sized to the grid's columns and rows and handed to the physics step together with the grid.
	 */
	private FloodFill<Bubble> gridMask;
	/**
	 * This same array is shared with the shooter and the physics step, and on a loss it receives
	 * every grid bubble.
	 */
	private Array<Bubble> fallingBlocks;
	private Array<Bubble> debrisBlocks;
	
	private BubblePhysics physics;
	private AimGuide aimGuide;
	private BubbleShooter shooter;
	private BubbleDropper dropper;
	private BubbleTrail trail;
	private boolean bonusLevel;
	private BubbleMatcher matcher;
	private Spring spring;
	
	public ArcadeLevelScreen(EventQueue<PooledEvent> events, int level) {
		super(events);
		int columns = config.columns;
		int rows = config.rows;
		// Cells split the screen width evenly across the configured column count.
		float cellWidth = Screen.width / columns;
		grid = new HexGrid<Bubble>(columns, rows, cellWidth, config.bubbleScale, config.rowSpacing);
		gridMask = new FloodFill<Bubble>(grid.cols, grid.rows);
		fallingBlocks = new Array<Bubble>();
		debrisBlocks = new Array<Bubble>();
		physics = new BubblePhysics(eventBus);
		aimGuide = new TrajectoryGuide(
				getCenterX(), config.previewX, config.previewY, grid.getScaledCellSize(), config.previewScale);
		shooter = new BubbleShooter(eventBus, grid, fallingBlocks, GameConfig.fallInterval);
		dropper = new BubbleDropper(eventBus, debrisBlocks, GameConfig.popInterval);
		trail = new ClassicBubbleGroup(config.trailLength, GameConfig.maxTravel);
		bonusLevel = false;
		matcher = new BubbleMatcher();
		spring = new Spring();
		// Runs last because it needs the grid, physics, matcher and event bus built above.
		startLevel(level);
	}
	
	/**
	 * Returns the next state. It stays PLAYING unless a snap leaves the grid empty (CLEARED) or
	 * the lowest row crosses the warning line (LOST); the loss test runs later, so LOST wins when
	 * both hold.
	 */
	private int updatePhase(ClickTracker input, float dt) {
		int newPhase = State.PLAYING;
		// holdTime measures how long the press has been held and drops to 0 on release; the hint
		// state compares it against hintDelay.
		if (input.isDown) holdTime = holdTime + dt; else holdTime = 0;
		hintState = BubbleMatcher.updateHintState(
				hintState, 
				holdTime, 
				config.hintDelay, 
				isAimable(input.position.x, input.position.y));
		// A shot needs a release inside the aim cone and a non-null current piece; a release
		// elsewhere falls through to the swap test.
		if (isAimable(input.position.x, input.position.y) && input.justReleased() && currentPiece != null) {
			Vector2 velocity = directionTo(input.position.x, input.position.y);
			velocity = velocity.scl(config.shotSpeed);
			physics.launch(BubbleUtils.createBubble(
					currentPiece, 
					getCenterX(), 
					launcherY, 
					velocity.x, 
					velocity.y + scrollSpeed));
			moveCount++;
			// The next colour is chosen from colours still on the grid plus those in flight, so a
			// shot already fired still counts. The queued kind moves up to current.
			Array<BubbleColor> colors = matcher.availableColors(grid);
            colors.addAll(BubbleMatcher.colorsOf(physics.flying));
			BubbleColor nextColor = BubbleMatcher.pickColor(colors);
			currentPiece = queuedPiece;
			queuedPiece = (nextColor != null) ? BubbleUtils.toBubbleKind(nextColor) : null;     
        } else {
        	// a tap on the launcher area swaps the current and the queued bubble
        	float tx = input.position.x, ty = input.position.y;
        	// The swap box spans both the launcher bubble (cellSize, at centre) and the queued
        	// bubble (scaled by previewScale, offset by previewX/previewY). Min/max keep it valid
        	// whichever one lies further out.
        	float xmin = Math.min(
        			getCenterX() - grid.cellSize / 2.0f, 
        			config.previewX - grid.cellSize * config.previewScale / 2.0f);
        	float xmax = Math.max(
        			getCenterX() + grid.cellSize / 2.0f, 
        			config.previewX + grid.cellSize * config.previewScale / 2.0f);
        	float ymin = Math.min(
        			this.launcherY - grid.cellSize / 2.0f, 
        			this.launcherY + config.previewY - grid.cellSize * config.previewScale / 2.0f);
        	float ymax = Math.max(
        			this.launcherY + grid.cellSize / 2.0f, 
        			this.launcherY + config.previewY + grid.cellSize * config.previewScale / 2.0f);
        	boolean inSwapArea;
        	inSwapArea = MathUtils.inRange(tx, xmin, xmax) && 
        			   MathUtils.inRange(ty, ymin, ymax) &&
        			   config.swapEnabled;
        	// A swap also needs a current piece and the swapEnabled setting; the aim guide is told
        	// first so its previews swap with the kinds.
        	if (inSwapArea && input.justReleased() && currentPiece != null) {
        		aimGuide.swap();
        		BubbleUtils.BubbleKind temp = currentPiece;
        		currentPiece = queuedPiece;
        		queuedPiece = temp;
        	}
        }
        // The guide direction is clamped to within maxAimAngle of (0, -1), so the trail is drawn
        // even when the pointer is outside the aim cone.
        Vector2 guideDir = MathUtils.clampDirection(directionTo(input.position.x, input.position.y), new Vector2(0, -1), GameConfig.maxAimAngle);
        trail.computePath(grid, getCenterX(), launcherY, getCenterX() + guideDir.x, launcherY + guideDir.y);
        
		physics.update(
				fallingBlocks, 
				debrisBlocks, 
				grid, 
				gridMask, 
				config.shotSpeed, 
				config.fallSpeed, 
				dt);
		// After pops, any held colour no longer on the grid is replaced by one that is, so the
		// player never holds a colour that cannot match. An empty board keeps the old kinds.
		if (physics.cleared > 0) {
			Array<BubbleColor> colors = matcher.availableColors(grid);
			if (colors.size != 0) {
				if (!colors.contains(BubbleUtils.toBubbleColor(currentPiece), false)) 
					currentPiece = BubbleUtils.toBubbleKind(BubbleMatcher.pickColor(colors));
				if (!colors.contains(BubbleUtils.toBubbleColor(queuedPiece), false)) 
					queuedPiece = BubbleUtils.toBubbleKind(BubbleMatcher.pickColor(colors));
			}
		}
        // On a snap, a clear nudges the scroll by impulse. A landing adds a random 10 to 20 unit
        // kick of random sign on each axis to the shake spring and five times the impulse to the
        // scroll.
        if (physics.snapped) {
        	if (physics.cleared > 0) {
                scrollSpeed += impulse;
            }
        	if (physics.landed) {
        		spring.offsetX += MathUtils.randomRange(10f, 20f) * MathUtils.randomSign();
        		spring.offsetY += MathUtils.randomRange(10f, 20f) * MathUtils.randomSign();
        		scrollSpeed += impulse * 5;
        	}
        	moveCount++;
            if (BubbleMatcher.countBubbles(grid) == 0) {
                newPhase = State.CLEARED;
            }
        }
        // nextLauncherY restarts from the committed launcherY every frame, so it runs at most one
        // frame of scroll ahead. getScreenOffset copies it back into launcherY.
        this.nextLauncherY = launcherY; 
        int lowestRow = BubbleMatcher.lowestRow(grid);
        float gap = launcherY - grid.rowToY(lowestRow);
        // Fast scrolling applies while the gap between launcher and lowest row exceeds heightLimit
        // plus scrollMargin; closer than that it slows.
        float speed = gap > heightLimit + config.scrollMargin ? fastVelocity : slowVelocity;
 
        // Exponential smoothing toward the target speed, 10% per frame. From 0 toward -10 it goes
        // -1, then -1.9, then -2.71. The rate depends on frame count, not on dt.
        scrollSpeed = scrollSpeed * 0.9f + speed * 0.1f;
        nextLauncherY += scrollSpeed * dt;
        // Loss when the lowest row's bottom edge passes 5 units beyond the drawn warning line.
        // With launcherY 800, warningOffset 200 and cellSize 40, a row at y 590 has edge 610,
        // which is above 605, so the level is lost.
        newPhase = (grid.rowToY(lowestRow) + grid.cellSize / 2.0f > this.launcherY - this.config.warningOffset + 5) ? State.LOST : newPhase;
        
        // attractBubble runs with the configured attraction and damping for every grid bubble and
        // every falling bubble, each frame.
        for (int j = 0; j < grid.rows; j++) {
            for (int i = 0; i < grid.cols; i++) {
            	Bubble b = grid.getCell(i, j);
               	if (b != null) {
               		BubbleUtils.attractBubble(b, grid, GameConfig.attraction, GameConfig.attractionDamping, dt);
               	}
            }
        }
        for (Bubble b : fallingBlocks) {
        	BubbleUtils.attractBubble(b, grid, GameConfig.attraction, GameConfig.attractionDamping, dt);
        }
        matcher.update(grid);
        return newPhase;
	}
	
	/**
	 * Resets the pointer's pressed flags and positions so the new level starts with no press in
	 * progress.
	 */
	private void startLevel(int number) {
		input.isDown = false;
        input.wasDown = false;
        input.position.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY());
        input.startPosition.set(input.position);
		this.level = number;
        LevelLayout layout = new LevelLayout(
				Assets.levels.get(GameConfig.arcadeLevelSet, CyclicIndex.getPatternIndex(GameConfig.arcadeLevelSet, number)));
		fastVelocity = layout.fastVelocity();
		slowVelocity = layout.slowVelocity();
		impulse = layout.impulse();
		    	
		heightLimit = layout.heightLimit();
		levelParams = LevelParamManager.getArcadeParams(number);
		// From level 11 on, slowVelocity is shifted by slowdownVel and clamped to [-15, -5]. For
		// example, -8 plus -10 gives -18, which is clamped to -15.
		if (number > 10) {
			slowVelocity = MathUtils.clamp(slowVelocity + levelParams.slowdownVel, -15, -5);
		}
		// The per-level start counter is stored under "ARCADE_START_COUNT" followed by the number
		// and flushed straight away.
		int timesStarted = Prefs.getPrefs().getInteger("ARCADE_START_COUNT"+number, 0) + 1;
		Prefs.getPrefs().putInteger("ARCADE_START_COUNT"+number, timesStarted);
	    Prefs.flush();	
		// Every 40th level is a bonus level for players who have not rated the game.
		if (number % 40 == 0 && !Prefs.isRated()) {
            bonusLevel = true;
        }
		state = State.PLAYING;
		physics.reset();
		fallingBlocks.clear();
		debrisBlocks.clear();
		// The grid is emptied and refilled from the layout; null kinds leave a cell empty.
		grid.clear();
		for (int j = 0; j < layout.getRows(); j++) {
			for (int i = 0; i < layout.getColumns(); i++) {
				BubbleUtils.BubbleKind p = layout.kindAt(i, j);
				grid.setCell(i, j, p != null ? BubbleUtils.createBubbleAt(grid, p, i, j) : null);
			}
		}
		// The launcher starts startOffset from the lowest filled row, and nextLauncherY matches it
		// so the first getScreenOffset call does not jump. Scrolling starts at the fast speed.
		launcherY = grid.rowToY(BubbleMatcher.lowestRow(grid)) + config.startOffset;
		nextLauncherY = launcherY;
		scrollSpeed = fastVelocity;
		// Both starting kinds are drawn from colours on the fresh board.
		currentPiece = BubbleUtils.toBubbleKind(BubbleMatcher.pickColor(matcher.availableColors(grid)));
		queuedPiece = BubbleUtils.toBubbleKind(BubbleMatcher.pickColor(matcher.availableColors(grid)));
		hintState = AimHint.none;
        elapsedTime = 0;
        moveCount = 0;
        RoundStartEvent event = PooledEvent.obtain(RoundStartEvent.class);
        event.level = level;
        event.shots = 0;
		eventBus.add(event);
		// Bubble size is published in static BoardStats for code outside this screen.
		BoardStats.bubbleSize = grid.getScaledCellSize();
		BoardStats.scaledBubbleSize = BoardStats.bubbleSize;
	}
	
	
	private void drawPiece(
			com.badlogic.gdx.graphics.g2d.SpriteBatch batch, 
			float x, 
			float y, 
			BubbleUtils.BubbleKind kind) {
		// A null kind draws nothing, which is how an empty queued slot is skipped.
		if (kind != null) {
			SpriteUtils.drawCentered(
					batch, 
					x, 
					y, 
					grid.getScaledCellSize(), 
					Assets.getBubbleSprite(kind));
		}
	}
	
	private void drawBlocks(
			com.badlogic.gdx.graphics.g2d.SpriteBatch batch, Array<BubbleUtils.Bubble> blocks) {
		for (BubbleUtils.Bubble block : blocks) {
            drawPiece(
            		batch, 
            		block.position.x, 
            		block.position.y, 
            		block.kind);
        }
	}
	
	/**
	 * Unit vector from the launcher centre toward the given point.
	 */
	private Vector2 directionTo(float worldX, float worldY) {
		return new Vector2(worldX - getCenterX(), worldY - launcherY).nor();
	}
	
	/**
	 * True while the point's angle from the launcher stays under maxAimAngle in absolute value.
	 */
	private boolean isAimable(float worldX, float worldY) {
		return Math.abs(
				MathUtils.angleOf(worldX - getCenterX(), worldY - launcherY)) < GameConfig.maxAimAngle;
	}
	
	private float getCenterX() {
		return grid.getPixelWidth() / 2.0f;
	}
	
    /**
     * The move count is reported before startLevel sets it back to zero.
     */
    @Override
    public final void restart() {
    	MovesEvent event =
        		PooledEvent.obtain(ArcadeMovesEvent.class);
        event.level = this.level;
        event.moves = this.moveCount;
        eventBus.add(event);
        startLevel(level);
    }
    
    @Override
    public final void update(float delta) {
        // While paused nothing advances, including the spring, the aim guide and elapsedTime.
        if (!paused) {
            input.update();
            int oldPhase = state;
            int newPhase = state;
        	switch (state) {
        	case State.INTRO:
                // INTRO waits for any press. Meanwhile the trail sweeps up to 100 units either
                // side of centre along a wave of elapsedTime, aimed at y 400.
                newPhase = input.isDown ? State.PLAYING : State.INTRO;
                trail.computePath(
                		grid, 
                		getCenterX(), 
                		launcherY, 
                		getCenterX() + MathUtils.wave(elapsedTime * GameConfig.handWaveSpeed) * 100, 
                		400);
                break;
            case State.LOST:
                newPhase = State.LOST;
                break;
            case State.PLAYING:
            	newPhase = updatePhase(input, delta);
                break;
            case State.CLEARED:
                newPhase = State.CLEARED;
                break;
            default:
                break;
            }
            this.state = newPhase;
            // Both outcome events fire only on the frame that leaves PLAYING, so each is sent once
            // per level. levelsFinished is static and counts failures too.
            if (state == State.CLEARED && oldPhase == State.PLAYING) {
	    		LevelClearedEvent e = PooledEvent.obtain(LevelClearedEvent.class);
	    		e.level = this.level;
	    		e.score = this.physics.score;
	    		e.popped = this.physics.poppedTotal;
	    		e.dropped = this.physics.droppedTotal;
	    		e.shots = Math.round(this.moveCount / 2);
	    		eventBus.add(e);
	    		levelsFinished++;
	    		moveCount = 0;
				LevelParamManager.maybeUpdate();
			}
            if (state == State.LOST && oldPhase == State.PLAYING) {
	    		LevelFailedEvent e = PooledEvent.obtain(LevelFailedEvent.class);
	    		e.score = this.physics.score;
	    		e.popped = this.physics.poppedTotal;
	    		e.dropped = this.physics.droppedTotal;
	    		e.shots = Math.round(this.moveCount / 2);
	    		e.level = this.level;
	    		eventBus.add(e);
	    		levelsFinished++;
	    		moveCount = 0;
	    		// On a loss every grid bubble is moved into fallingBlocks, so the whole board
	    		// collapses through the same falling path as dropped bubbles.
	    		physics.reset();
	    		for (int j = 0; j < grid.rows; j++) {
	                for (int i = 0; i < grid.cols; i++) {
	                	Bubble block = grid.getCell(i, j);
	                    if (block != null) {
	                    	grid.setCell(i, j, null);
	                    	fallingBlocks.add(block);
	                    }
	                }
	            }
	    		// mix up the order in which the bubbles fall
	    		for (int i = 0; i < fallingBlocks.size / 2; i++) {
	    			int j = MathUtils.randomInt(fallingBlocks.size - 1);
	    			Bubble temp = fallingBlocks.get(i);
	    			fallingBlocks.set(i, fallingBlocks.get(j));
	    			fallingBlocks.set(j, temp);
	    		}
	    	}
            // The shooter and dropper run in every state, so falling and popping bubbles keep
            // animating after CLEARED or LOST.
            dropper.update(delta);
        	shooter.update(delta);
        	// damped spring pulling the board shake back to rest
	        // Restoring force is -1000 times the offset; velocity loses 25% each frame before the
	        // Euler step.
	        spring.forceX = spring.forceX + (0 - spring.offsetX) * 1000;
	        spring.forceY = spring.forceY + (0 - spring.offsetY) * 1000;
	        spring.velocityX = spring.velocityX * 0.75f;
	        spring.velocityY = spring.velocityY * 0.75f;
	        spring.velocityX = spring.velocityX + spring.forceX / spring.mass * delta;
	        spring.velocityY = spring.velocityY + spring.forceY / spring.mass * delta;
	        spring.offsetX = spring.offsetX + spring.velocityX * delta;
	        spring.offsetY = spring.offsetY + spring.velocityY * delta;
	        // Forces are zeroed after use so the next frame starts from only the restoring term.
	        spring.forceX = 0;
	        spring.forceY = 0;
            // The aim guide follows the committed launcher height.
            this.aimGuide.update(delta, launcherY);
            elapsedTime += delta;
        }
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.Batch b, float opacity) {
        // The cast assumes callers always pass a SpriteBatch.
        com.badlogic.gdx.graphics.g2d.SpriteBatch g = (com.badlogic.gdx.graphics.g2d.SpriteBatch) b;
        b.draw(
        		warningLineSprite, 
        		0.0f, 
        		this.launcherY - config.warningOffset, 
        		Screen.width, 
        		warningLineSprite.regionHeight);
        for (int j = 0; j < grid.rows; j++) {
            for (int i = 0; i < grid.cols; i++) {
                Bubble block = grid.getCell(i, j);
                if (block != null) {
                    drawPiece(
                    		g, 
                    		block.position.x, 
                    		block.position.y, 
                    		block.kind);
                }
            }
        }
        // The roof is hidden once the level is cleared or lost.
        if (state != State.CLEARED && state != State.LOST) {
        	b.draw(
        			roofSprite, 
        			0.0f, 
        			config.roofY - roofSprite.regionHeight - 1.0f, 
        			Screen.width, 
        			roofSprite.regionHeight);
        }
        // Moving bubbles are drawn over the grid: in-flight first, then falling, then debris.
        drawBlocks(g, physics.flying);
        drawBlocks(g, fallingBlocks);
        drawBlocks(g, debrisBlocks);
        if (state == State.INTRO) {
        	// In INTRO the trail indexes the sprite table with currentPiece directly, so
        	// currentPiece must be non-null here.
        	trail.draw(g, 15, Assets.bubbleSprites[currentPiece.ordinal()]);
        } else if (state == State.PLAYING && currentPiece != null) {
        	if (hintState != AimHint.none) {
        		// A strong hint is drawn opaque and a weak one at 40% alpha; the colour is then
        		// set back to white so later sprites are not faded.
        		g.setColor(1.0f, 1.0f, 1.0f, hintState == AimHint.strong ? 1.0f : 0.4f);
        		trail.draw(g, 15, Assets.getBubbleSprite(currentPiece));
        		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        	}
        }
        if (state == State.PLAYING || state == State.INTRO) {
        	aimGuide.setSprites(
        			Assets.getBubbleSprite(currentPiece), 
        			Assets.getBubbleSprite(queuedPiece));
            aimGuide.draw(b);
        }
    }
    
    /**
     * Moves to the next level number with no upper bound; layout choice still cycles through
     * CyclicIndex.
     */
    @Override
    public final void advance() {
        startLevel(level + 1);
    }
    
    @Override
    public final int getLevel() {
    	return this.level;
    }
    
    @Override
    public final int getTitleKey() {
		return GameConfig.arcadeTitle;
	}
    
    @Override
    public final com.badlogic.gdx.o createHud() {
		return new ArcadeHud();
	}
    
    @Override
    public final GameMode getMode() {
		return GameMode.ARCADE;
	}

    /**
     * This is the only place launcherY takes the scroll step, so a frame without this call leaves
     * the launcher where it was.
     */
    @Override
	public final float getScreenOffset() {
		// launcherY only picks up the scroll computed in updatePhase when this is called, so the
		// camera offset and the board position move together.
		this.launcherY = this.nextLauncherY;
		return this.launcherY - config.cameraOffset;
	}

    /**
     * Posts the current level number in a pooled ArcadeRestartEvent.
     */
    @Override
	public final void reportProgress() {
		ArcadeRestartEvent event = PooledEvent.obtain(ArcadeRestartEvent.class);
		event.level = this.level;
		eventBus.add(event);
	}
    
}
