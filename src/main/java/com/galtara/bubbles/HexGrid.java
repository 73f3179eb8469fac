/*
 * Stores values in a cols-by-rows hex grid indexed [col][row] and converts between grid and pixel
 * coordinates. Odd rows sit half a cell to the right in pixel space, so each row's parity picks
 * the neighbour offset table used. Neighbour indices 0 and 1 are in the row above, 2 and 3 are
 * left and right in the same row, and 4 and 5 are in the row below. In staggered mode odd rows
 * count one column fewer.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.utils.Array;

/**
 * Helper class for managing orientation, indexing etc for game grid.
 */
public final class HexGrid<T> {

    /**
     * Even rows reach columns col-1 and col above and below; odd rows reach col and col+1, which
     * matches the half-cell shift of odd rows.
     */
    private final static int evenOffsetsX[] = {-1, 0, -1, 1, -1, 0};
    private final static int evenOffsetsY[] = {-1, -1, 0, 0, 1, 1};
    private final static int oddOffsetsX[]  = {0, 1, -1, 1, 0, 1};
    private final static int oddOffsetsY[]  = {-1, -1, 0, 0, 1, 1};

    public int rows, cols;
    private T[][] cells;
    /**
     * The default spacing is sqrt(3) * 0.55, about 0.953 of a cell; the five-argument constructor
     * replaces it and the four-argument one keeps it.
     */
    public float cellSize, rowSpacing =(float) Math.sqrt(3) * 0.55f;
    public float scale;
    public boolean staggered;

    public HexGrid() {

    }

    public HexGrid(int cols, int rows, float cellSize, float scale, float spacing) {
		staggered = true;
        
    	this.cols = cols;
        this.rows = rows;
        // A generic array cannot be created, so an Object array is cast; this works because cells
        // is only read and written as single T values.
        cells = (T[][]) new Object[cols][rows];
        this.cellSize = cellSize;
        this.scale = scale;
        this.rowSpacing = spacing;
    }

    public HexGrid(boolean staggered, int cols, int rows, float cellSize) {
		this.staggered = staggered;
        
    	this.cols = cols;
        this.rows = rows;
        cells = (T[][]) new Object[cols][rows];
        this.cellSize = cellSize;
        this.scale = 1;
    }

    /**
     * Moves every row down by count, drops the bottom count rows and empties the top count rows.
     * For count 1, row 17 takes row 16, and so on down to row 1 taking row 0, and then row 0 is
     * cleared. Counts below 0 or above rows are ignored, and count equal to rows clears the whole
     * grid.
     */
    public final void shiftRows(int count) {

        if (count < 0 || count > rows) {
            return;
        }

        // Copying from the bottom up reads each source row before it is overwritten.
        for (int j = this.rows - 1; j >= count; j--) {
            for (int i = 0; i < this.cols; i++) {
                cells[i][j] = cells[i][j - count];
            }
        }

        // clear the vacancies above
        for (int j = 0; j < count; j++) {
            for (int i = 0; i < cols; i++) {
                cells[i][j] = null;
            }
        }
    }

    public final float getScaledCellSize() {
        return cellSize * scale;
    }

    public final float getPixelWidth() {
        if (staggered) {
            return cols * cellSize;
        }
        return (cols + 0.5f) * cellSize; // shifted rows stick out by half a cell
    }

    private static int parity(int j) {
        // Java's % keeps the sign of the dividend, so -1 % 2 is -1; adding 2 maps it to 1, and row
        // -1 counts as odd.
        int result = j % 2;
        return result < 0 ? result + 2 : result;
    }

    public static int neighborX(int col, int row, int index) {
        return parity(row) == 0 ? col + evenOffsetsX[index] : col + oddOffsetsX[index];
    }

    public static int neighborY(int row, int index) {
        return parity(row) == 0 ? row + evenOffsetsY[index] : row + oddOffsetsY[index];
    }

    public final int toRow(float y) {
        // Each row is a band cellSize * rowSpacing high; the result is floored, so y values above
        // zero map to row 0 or more.
        return (int) Math.floor(y / (cellSize * rowSpacing));
    }

    public final int toColumn(float x, float y) {
        // The row is worked out first, so the half-cell shift of odd rows is taken off before
        // dividing by the cell size.
        return (int) Math.floor((x - rowShift(toRow(y))) / cellSize);
    }

    final public float rowToY(float row) {
        return row * cellSize * rowSpacing + cellSize / 2;
    }

    final public float columnToX(float col, float row) {
        return col * cellSize + cellSize / 2 + rowShift(row);
    }

    private float rowShift(float row) {
        // The float row is cut to an int, so only the parity of its whole part decides the shift.
        return 0.5f * cellSize * parity((int) (row));
    }

    final public T getCell(int col, int row) {

        // Bounds are checked against the full cols, not columnCount, so in staggered mode the last
        // column of an odd row can still be read.
        if (col < 0 || row < 0 || col > this.cols - 1 || row > this.rows - 1)
            return null;

        return cells[col][row];
    }

    public final int columnCount(int row) {
        return staggered && parity(row) == 1 ? cols - 1 : cols;
    }

    public final T getNeighbor(int col, int row, int index) {
        if (parity(row) == 0)
            return getCell(col + evenOffsetsX[index], row + evenOffsetsY[index]);
        return getCell(col + oddOffsetsX[index], row + oddOffsetsY[index]);
    }

    final public void setCell(int col, int row, T value) {
        if (col < 0 || row < 0 || col > this.cols - 1 || row > this.rows - 1)
            return;

        cells[col][row] = value;
    }

    public final boolean isInside(int col, int row) {
        // Unlike getCell and setCell, this uses columnCount; with 11 columns in staggered mode,
        // column 10 of an odd row is outside here.
        return col >= 0 && col < columnCount(row) && row >= 0 && row < rows;
    }

    public final void clear() {
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < cols; i++) {
                cells[i][j] = null;
            }
        }
    }

    final public void collectNeighbors(Array<T> collector, int col, int row) {
        // Appends the neighbours that are not null, up to six, to the collector without clearing
        // it first.
        for (int i = 0; i < 6; i++) {
            T bubble = getNeighbor(col, row, i);
            if (bubble != null)
                collector.add(bubble);
        }
    }

    final public static class HexCoord {

        public int col, row;

        public HexCoord(int col, int row) {
            this.col = col;
            this.row = row;
        }
    }
}
