/*
 * Decodes a level from a DataInput: a byte count of doubles followed by the doubles, then a byte
 * width and height and a run-length encoded tile grid. The tile grid is read as count and value
 * byte pairs, filled in row-major order.
 */
package com.galtara.bubbles;

import java.io.DataInput;
import java.io.IOException;

public final class LevelMap {

    public String[] names;
    public double[] values;
    public int      width, height, tiles[];

    public static LevelMap read(DataInput dataBuffer) throws IOException {

        LevelMap result = new LevelMap();

        // read channels
        byte length = dataBuffer.readByte();
        result.values = new double[length];
        for (int i = 0; i < length; i++) {
            result.values[i] = dataBuffer.readDouble();
        }

        // read grid data
        result.width = dataBuffer.readByte();
        result.height = dataBuffer.readByte();
        result.tiles = new int[result.width * result.height];
        int index = 0;
        // Pairs are read until width * height tiles are filled; for example, the pairs (3,1) and
        // (2,0) give the tiles 1, 1, 1, 0, 0.
        while (index < result.width * result.height) {
            // read run length
            byte runLength = dataBuffer.readByte();
            byte value = dataBuffer.readByte();
            for (int i = 0; i < runLength; i++) {
                result.tiles[index] = value;

                index++;
            }
        }

        return result;
    }

    final public int getTile(int x, int y) {

        // Row-major layout: on a 4-wide map, the tile (1, 2) is at index 9.
        return tiles[width * y + x];
    }
}
