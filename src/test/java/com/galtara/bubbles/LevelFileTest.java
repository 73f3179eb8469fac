/*
 * Reads level wad files through LevelFile. It covers the two shipped assets, one in each of two
 * formats, and small files written here with DataOutputStream that pin down the binary layout: a
 * name list, level-set and level counts, absolute level offsets, channel values, and run-length
 * tile bytes. The last test loads a wad into Assets.levels to check CyclicIndex's pattern choice.
 */
package com.galtara.bubbles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LevelFileTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Wraps a plain file as an absolute libGDX handle, so both the asset paths and temp files open
	 * the same way.
	 */
	private static LevelFile open(File file) {
		return new LevelFile(new FileHandle(file, FileType.Absolute));
	}

	@Test
	public void readsTheShippedOldAndVersionedWads() {
		// The path is relative to the working directory, which must be the module root.
		LevelFile classic = open(new File("src/main/assets/classic.wad"));
		assertEquals("3", classic.version);
		assertEquals(5, classic.getCount(1));
		LevelMap first = classic.get(0, 0);
		assertArrayEquals(new double[] {0, 0, 0, 0, 0, 0, 8, 8}, first.values, 0);
		assertEquals(11, first.width);
		assertEquals(121, first.tiles.length);
		// Tiles are stored row by row: 121 = 11 x 11, and the first 11 entries are row 0.
		assertArrayEquals(new int[] {3, 3, 2, 2, 3, 3, 3, 1, 2, 2, 2}, java.util.Arrays.copyOf(first.tiles, 11));
		assertEquals("shots", first.names[7]);

		LevelFile cats = open(new File("src/main/assets/cats.wad"));
		assertEquals("1-0", cats.version);
		assertEquals(5, cats.getCount(0));
		LevelMap puzzle = cats.readLevel(0, 0);
		assertEquals(8, puzzle.height);
		assertEquals(1, puzzle.getTile(1, 0));
		// The name array is shared between levels, not rebuilt per level.
		assertSame(puzzle.names, cats.readLevel(1, 4).names);
	}

	@Test
	public void decodesChannelsAndRunLengthTilesAtAbsoluteOffsets() throws IOException {
		File file = tmp.newFile("runs.wad");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(1);           // old format, one name
			out.writeUTF("speed");
			out.writeInt(1);           // one level set
			// The level offset is absolute. Name count 4 + "speed" as UTF (2 + 5) + set count 4 +
			// level count 4 + this offset 4 = 23.
			out.writeInt(1);           // one level, at byte 23
			out.writeInt(23);
			out.writeByte(1);          // one channel
			out.writeDouble(2.5);
			out.writeByte(3);          // 3 x 2 tiles
			out.writeByte(2);
			// The expected tiles read these bytes as count-value pairs: 2 of 4, 0 of 9 (skipped),
			// 3 of 0xFF read as a signed byte (-1), and 1 of 7, giving 6 = 3 x 2 tiles.
			out.write(new byte[] {2, 4, 0, 9, 3, (byte) 0xFF, 1, 7});
		}
		LevelMap map = open(file).readLevel(0, 0);
		assertArrayEquals(new double[] {2.5}, map.values, 0);
		assertArrayEquals(new int[] {4, 4, -1, -1, -1, 7}, map.tiles);
		// Cell (2, 1) is index 1 x 3 + 2 = 5, which holds 7.
		assertEquals(7, map.getTile(2, 1));
		assertArrayEquals(new String[] {"speed"}, map.names);
		// /proc/self/fd lists the process's open descriptors. None may resolve to the wad once
		// readLevel returns.
		for (File fd : new File("/proc/self/fd").listFiles()) { // the read closed the file again
			assertNotEquals(file.getCanonicalPath(), fd.getCanonicalPath());
		}
	}

	@Test
	public void patternIndexCyclesAsCommented() throws IOException {
		File file = tmp.newFile("twenty.wad");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			// No names, one level set of 20 levels. All offsets are zero, since only the count
			// matters here.
			out.writeInt(0);
			out.writeInt(1);
			out.writeInt(20);
			for (int i = 0; i < 20; i++) out.writeInt(0);
		}
		// CyclicIndex reads its level count from the static Assets.levels, so the wad is installed
		// there.
		Assets.levels = open(file);
		// Levels 1 to 20 map straight to indices 0 to 19.
		assertEquals(0, CyclicIndex.getPatternIndex(0, 1));
		assertEquals(19, CyclicIndex.getPatternIndex(0, 20));
		// Past the count, the index cycles through the second half: level 21 gives 10, and 25
		// gives 14.
		assertEquals(10, CyclicIndex.getPatternIndex(0, 21));
		assertEquals(14, CyclicIndex.getPatternIndex(0, 25));
	}
}
