package com.galtara.bubbles.level;

import com.galtara.bubbles.BubbleUtils.BubbleKind;
import com.galtara.bubbles.LevelMap;

/**
 * A level as the board screens read it from a LevelMap. Tiles are row-major from the top row:
 * 0 is an empty cell, k > 0 the BubbleKind of ordinal k - 1. The level's numbers are the map's
 * channels, found by the channel names the level file lists: fastVelocity, slowVelocity,
 * impulse and heightLimit (arcade scroll), currentKind and nextKind (a tile code, 0 for none),
 * shotInterval and shots (puzzle shot budget).
 */
public final class LevelLayout {

    private final LevelMap map;

    public LevelLayout(LevelMap map) {
        this.map = map;
    }

    public int getRows() {
        return map.height;
    }

    public int getColumns() {
        return map.width;
    }

    /**
     * The kind at (col, row), null for an empty cell.
     */
    public BubbleKind kindAt(int col, int row) {
        return toKind(map.getTile(col, row));
    }

    public float fastVelocity() {
        return (float) value("fastVelocity");
    }

    public float slowVelocity() {
        return (float) value("slowVelocity");
    }

    public float impulse() {
        return (float) value("impulse");
    }

    public float heightLimit() {
        return (float) value("heightLimit");
    }

    public BubbleKind getCurrentKind() {
        return toKind((int) value("currentKind"));
    }

    public BubbleKind getNextKind() {
        return toKind((int) value("nextKind"));
    }

    public int getShotInterval() {
        return (int) value("shotInterval");
    }

    public int getShots() {
        return (int) value("shots");
    }

    private static BubbleKind toKind(int tile) {
        return tile == 0 ? null : BubbleKind.values()[tile - 1];
    }

    private double value(String name) {
        for (int i = 0; i < map.names.length; i++) {
            if (map.names[i].equals(name)) {
                return map.values[i];
            }
        }
        throw new IllegalArgumentException("level has no channel " + name);
    }
}
