/*
 * Maps a 1-based level to a pattern index within its level set.
 */
package com.galtara.bubbles;

public final class CyclicIndex {


	static public int getPatternIndex(int levelSet, int level) {
	
		int count = Assets.levels.getCount(levelSet);
		
	    return ((level - 1) / count * 50 + (level - 1)) % count;
	}
}
