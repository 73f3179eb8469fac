/*
 * Drives whole game modes through the real GameActivity under Robolectric on a 480x800 mdpi
 * screen. startMode builds the activity once per test, taps the menu at a height that picks the
 * mode (100 classic, 400 arcade, 700 puzzle, as the casts show) and subscribes the new screen's
 * event bus to the events list; tap sends a down and an up MotionEvent to the libGDX view, each
 * followed by one 16 ms looper frame. Private state is read and written by reflection through
 * field and setField, which search superclasses too, and place and remove rewrite the hex grid
 * before a shot. Outcomes are checked through the events a screen posts, found by last and awaited
 * by await.
 */
package com.galtara.bubbles.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.galtara.bubbles.BubbleGame;
import com.galtara.bubbles.BubbleMatcher;
import com.galtara.bubbles.BubbleUtils;
import com.galtara.bubbles.BubbleUtils.Bubble;
import com.galtara.bubbles.BubbleUtils.BubbleColor;
import com.galtara.bubbles.BubbleUtils.BubbleKind;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.GamePlayManager;
import com.galtara.bubbles.HexGrid;
import com.galtara.bubbles.Prefs;
import com.galtara.bubbles.events.BoardResetEvent;
import com.galtara.bubbles.events.LevelClearedEvent;
import com.galtara.bubbles.events.LevelFailedEvent;
import com.galtara.bubbles.events.RoundStartEvent;
import com.galtara.bubbles.events.ShotEvent;
import com.galtara.bubbles.logic.BubblePhysics;
import com.galtara.bubbles.screens.FadeTransition;
import com.galtara.bubbles.screens.MenuScreen;
import com.badlogic.gdx.utils.Array;
import com.galtara.ui.events.ArcadeMovesEvent;
import com.galtara.ui.events.PooledEvent;
import com.galtara.ui.events.UpdateScoreEvent;
import com.selvanor.main.GameActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Each mode is started from the menu by a touch and played by touches on the game view,
 * frame by frame. Where an outcome needs a particular board, the board is set up before the shot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameModesTest {

	static {
		// Sends the launch's promotion request to a closed local port.
		GameConfig.analyticsUrl = "http://127.0.0.1:1";
	}

	private GameActivity activity;
	/**
	 * Shared by both startMode calls in a test; last searches it from the newest event back.
	 */
	private final List<PooledEvent> events = new ArrayList<>();

	/** Statics that outlive a test in this JVM: the preferences, the game type, the first round. */
	@Before
	@After
	public void resetStatics() throws Exception {
		setField(Prefs.class, "prefs", null);
		setField(GamePlayManager.class, "instance", null);
		// Restored here so each test plays from a first round.
		BubbleBoard.firstRound = true;
	}

	@Test
	public void classicPopsClearsAndLeaves() throws Exception {
		BaseScreen classic = startMode(100);
		assertTrue(classic instanceof ClassicScreen);
		assertTrue(BubbleMatcher.countBubbles(grid(classic)) > 0);
		classic.leaveScreen();
		assertTrue(current() instanceof MenuScreen);
		// Leaving mid-game keeps a static snapshot of the round; here it holds 6 shots.
		Object snapshot = field(ClassicScreen.class, "savedState");
		assertEquals(6, (int) field(snapshot, "savedShots"));

		// Re-entering resumes from that snapshot, which is why the lost shot below leaves 5.
		classic = startMode(100);
		// A release below the launcher shoots downward: the shot is lost at once and counted.
		tap(240, 706);
		assertEquals(0, ((BubblePhysics) field(classic, "physics")).flying.size);
		assertEquals(5, (int) field(classic, "shotsLeft"));
		HexGrid<Bubble> grid = grid(classic);
		grid.clear();
		BubbleColor color = field(classic, "currentColor");
		// Two of the shot's color at columns 5 and 6 of row 0; with the shot they make three.
		place(grid, color, 0, 5, 6);
		// Hangs from the first of them only, so it falls when they pop.
		place(grid, color == BubbleColor.RED ? BubbleColor.BLUE : BubbleColor.RED, 1, 4);
		tap(240, 690);
		// Count 4 is the three popped plus the one that falls.
		assertEquals(4, await(UpdateScoreEvent.class).count);
		assertEquals(4, await(ShotEvent.class).count);
		// An emptied board leaves no snapshot to resume.
		assertNull(field(ClassicScreen.class, "savedState"));
		classic.leaveScreen();
		// With the board cleared, leaving goes through a fade, unlike the direct switch at the
		// first leave.
		assertTrue(current() instanceof FadeTransition);
		frames(40);
		assertTrue(current() instanceof MenuScreen);
	}

	@Test
	public void classicShotBudgetDropsRowsUntilTheLine() throws Exception {
		BaseScreen classic = startMode(100);
		HexGrid<Bubble> grid = grid(classic);
		grid.clear();
		// A full red row 0 over columns 0 to 11.
		place(grid, BubbleColor.RED, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
		List<Integer> drops = new ArrayList<>();
		// Stops after 13 shots or once the board resets, whichever comes first.
		for (int shot = 1; shot <= 13 && last(BoardResetEvent.class) == null; shot++) {
			// A green shot lands under the red rows, pops nothing and is taken off again.
			setField(classic, "currentColor", BubbleColor.GREEN);
			int lowest = BubbleMatcher.lowestRow(grid), count = BubbleMatcher.countBubbles(grid);
			tap(240, 690);
			// Up to 60 frames until the bubble count changes, that is until the shot has landed.
			for (int i = 0; i < 60 && BubbleMatcher.countBubbles(grid) == count; i++) {
				frames(1);
			}
			// Only red stays, so lowestRow moves only when the whole board drops.
			remove(grid, BubbleColor.GREEN);
			frames(40);
			if (BubbleMatcher.lowestRow(grid) != lowest) {
				drops.add(shot);
			}
		}
		// Drops come after shots 6, 10 and 13, gaps of 6, 4 and 3; the third reaches the line,
		// resets the board and leaves it empty.
		assertEquals(Arrays.asList(6, 10, 13), drops);
		assertNotNull(last(BoardResetEvent.class));
		assertEquals(0, BubbleMatcher.countBubbles(grid));
	}

	@Test
	public void arcadeClearsAdvancesFailsAndRestarts() throws Exception {
		ArcadeLevelScreen arcade = (ArcadeLevelScreen) startMode(400);
		int level = arcade.getLevel();
		// A tap on the launcher swaps the bubble in it with the next one.
		setField(arcade, "queuedPiece", BubbleKind.BROWN);
		tap(240, 640);
		assertEquals(BubbleKind.BROWN, field(arcade, "currentPiece"));
		HexGrid<Bubble> grid = grid(arcade);
		grid.clear();
		BubbleKind kind = field(arcade, "currentPiece");
		// Three bubbles matching the current piece at columns 4 to 6 of row 0; the upward shot
		// makes four and clears the level.
		place(grid, BubbleUtils.toBubbleColor(kind), 0, 4, 5, 6);
		tap(240, 300);
		assertEquals(4, await(UpdateScoreEvent.class).count);
		assertEquals(level, await(LevelClearedEvent.class).level);

		// How often level+1 has been started so far, read from its preference key before the tap.
		int starts = startCount(level + 1);
		// A tap after the clear starts the next level and raises its start count by one.
		tap(240, 400);
		assertEquals(level + 1, last(RoundStartEvent.class).level);
		assertEquals(starts + 1, startCount(level + 1));
		assertTrue(BubbleMatcher.countBubbles(grid) > 0);

		// Unshot, the board scrolls down to the warning line.
		assertEquals(level + 1, await(LevelFailedEvent.class).level);
		// On failure the grid is emptied into fallingBlocks, which 200 frames let finish falling.
		assertEquals(0, BubbleMatcher.countBubbles(grid));
		Array<?> falling = field(arcade, "fallingBlocks");
		assertTrue(falling.size > 0);
		frames(200);
		assertEquals(0, falling.size);

		// Cleared so last only finds events posted by the retry.
		events.clear();
		tap(240, 400);
		// The retry repeats level+1, raises its start count again and refills the board.
		assertEquals(level + 1, last(ArcadeMovesEvent.class).level);
		assertEquals(level + 1, last(RoundStartEvent.class).level);
		assertEquals(starts + 2, startCount(level + 1));
		assertEquals(GameScreen.State.PLAYING, arcade.state);
		assertTrue(BubbleMatcher.countBubbles(grid) > 0);
		arcade.leaveScreen();
		assertTrue(current() instanceof MenuScreen);
	}

	@Test
	public void puzzleIntroClearNextLevelDropFailAndRetry() throws Exception {
		PuzzleScreen puzzle = (PuzzleScreen) startMode(700);
		int level = puzzle.getLevel();
		// Thirty frames in, the intro is still showing.
		frames(30);
		assertEquals(GameScreen.State.INTRO, puzzle.state);
		HexGrid<Bubble> grid = grid(puzzle);
		grid.clear();
		BubbleKind kind = field(puzzle, "currentBubble");
		place(grid, BubbleUtils.toBubbleColor(kind), 0, 4, 5, 6);
		// The press ends the intro, the release shoots.
		tap(240, 400);
		assertEquals(4, await(UpdateScoreEvent.class).count);
		assertEquals(level, await(LevelClearedEvent.class).level);

		tap(240, 400);
		assertEquals(level + 1, last(RoundStartEvent.class).level);
		assertEquals(GameScreen.State.PLAYING, puzzle.state);
		// Shots the new level allows; with colors absent from the board, none of them pops
		// anything.
		int shots = field(puzzle, "shotsLeft");
		BubbleColor[] unused = unusedColors(grid);
		float startY = puzzle.boardY;
		for (int shot = 0; shot < shots; shot++) {
			// Alternating two colors absent from the board keeps consecutive shots from sharing a
			// color; this needs at least two unused colors.
			setField(puzzle, "currentBubble", BubbleUtils.toBubbleKind(unused[shot % 2]));
			// The shots stack up under the board; the last one, aimed aside, brings the drop.
			tap(shot < shots - 1 ? 240 : 100, 400);
			frames(40);
		}
		assertEquals(level + 1, await(LevelFailedEvent.class).level);
		// The failure lowers the board by one row height, cellSize times rowSpacing.
		assertEquals(startY - grid.cellSize * grid.rowSpacing, puzzle.boardY, 0.01f);
		assertEquals(0, BubbleMatcher.countBubbles(grid));
		assertTrue(((Array<?>) field(puzzle, "fallingBubbles")).size > 0);

		events.clear();
		tap(240, 400);
		// The retry reports the full shot count again and the board is back where it started.
		assertEquals(shots, last(ArcadeMovesEvent.class).moves);
		assertEquals(level + 1, last(RoundStartEvent.class).level);
		assertEquals(GameScreen.State.PLAYING, puzzle.state);
		assertEquals(startY, puzzle.boardY, 0f);
		assertTrue(BubbleMatcher.countBubbles(grid) > 0);

		// A release far to one side shoots along the aim trail, maxAimAngle from straight down.
		tap(0, 600);
		Bubble shot = ((BubblePhysics) field(puzzle, "physics")).flying.get(0);
		assertEquals(GameConfig.maxAimAngle, Math.toDegrees(Math.atan2(-shot.velocity.x, -shot.velocity.y)), 0.01);
	}

	private static BubbleColor[] unusedColors(HexGrid<Bubble> grid) {
		// BubbleColor values are distinct, so each color on the board is removed once and repeats
		// change nothing.
		List<BubbleColor> colors = new ArrayList<>(Arrays.asList(BubbleColor.values()));
		for (int r = 0; r < grid.rows; r++) {
			for (int c = 0; c < grid.cols; c++) {
				if (grid.getCell(c, r) != null) {
					colors.remove(grid.getCell(c, r).color);
				}
			}
		}
		return colors.toArray(new BubbleColor[0]);
	}

	private BaseScreen startMode(float y) throws Exception {
		// Built once per test and kept for a second startMode call; two frames run before the
		// first tap.
		if (activity == null) {
			activity = Robolectric.buildActivity(GameActivity.class).setup().get();
			frames(2);
		}
		tap(240, y);
		BaseScreen screen = current();
		screen.eventBus.addListener(events::add);
		return screen;
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private void touch(int action, float x, float y) {
		// Down time and event time are both now; the final 0 is the meta state.
		long t = SystemClock.uptimeMillis();
		((AndroidGraphics) Gdx.graphics).getView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * A frame after each half makes press and release land in separate frames, which the puzzle
	 * intro relies on (press ends it, release shoots).
	 */
	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	private <T extends PooledEvent> T last(Class<T> type) {
		// Newest first, so the latest event of the type wins.
		for (int i = events.size() - 1; i >= 0; i--) {
			if (type.isInstance(events.get(i))) {
				return type.cast(events.get(i));
			}
		}
		return null;
	}

	/** Plays frames until the screen posts an event of the type: at most 2000 (32 s). */
	private <T extends PooledEvent> T await(Class<T> type) {
		// Returns without a frame if an event of that type is already in the list, which is why
		// the list is cleared before a retry.
		for (int i = 0; i < 2000 && last(type) == null; i++) {
			frames(1);
		}
		assertNotNull(type.getSimpleName(), last(type));
		return last(type);
	}

	private static void place(HexGrid<Bubble> grid, BubbleColor color, int row, int... columns) {
		for (int c : columns) {
			// createBubbleAt positions the bubble for its cell; setCell then puts it into the
			// grid.
			grid.setCell(c, row, BubbleUtils.createBubbleAt(grid, BubbleUtils.toBubbleKind(color), c, row));
		}
	}

	private static void remove(HexGrid<Bubble> grid, BubbleColor color) {
		for (int r = 0; r < grid.rows; r++) {
			for (int c = 0; c < grid.cols; c++) {
				if (grid.getCell(c, r) != null && grid.getCell(c, r).color == color) {
					grid.setCell(c, r, null);
				}
			}
		}
	}

	private int startCount(int level) {
		// One preference key per level, for example "ARCADE_START_COUNT5" for level 5.
		return Prefs.getPrefs().getInteger("ARCADE_START_COUNT" + level, 0);
	}

	private static BaseScreen current() throws Exception {
		// The screen manager's current screen, which during a fade is the transition itself.
		return field(BubbleGame.screens, "current");
	}

	private static HexGrid<Bubble> grid(BaseScreen screen) throws Exception {
		return field(screen, "grid");
	}

	private static Field find(Object o, String name) throws Exception {
		// A Class argument looks up a static field on that class; otherwise the search starts at
		// the object's own class and climbs superclasses until the name is found.
		for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// on to the superclass
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) throws Exception {
		// For a Class argument the receiver is null, so a static field is read.
		return (T) find(o, name).get(o instanceof Class ? null : o);
	}

	private static void setField(Object o, String name, Object value) throws Exception {
		// Field.set ignores the receiver for static fields, so passing a Class here also works.
		find(o, name).set(o, value);
	}
}
