/*
 * Counts and marks the HexGrid cells reachable from a start cell through cells that are not yet
 * visited and that pass an optional filter, using a queue-driven scanline fill. Each seed taken
 * from the queue is widened left and right along its row. The rows above and below are then
 * scanned over that run plus one column on the side the hex staggering exposes, and one seed is
 * queued per run of fillable cells. The visited array outlives each call unless clear is asked
 * for, so several fills can share it.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.utils.Array;

public final class FloodFill < T > {

    final private Array<Cell> queue;
    final public int      width, height;
    boolean[][]      visited;

    public FloodFill(int width, int height) {

        queue = new Array<Cell>();

        this.width = width;
        this.height = height;

        visited = new boolean[this.width][this.height];

        clear();
    }

    public interface CellFilter < T > {
        boolean test(T cell);
    }

    /**
     * A cell is fillable when it is unvisited and the filter, if given, accepts the grid value,
     * which is null for an empty cell; col and row must already be in range, because visited is
     * indexed with no bounds test.
     */
    private boolean canFill(HexGrid<T> grid, int col, int row, CellFilter<T> filter) {
        if (visited[col][row])
            return false;
        if (filter != null && !filter.test(grid.getCell(col, row)))
            return false;
        return true;
    }

    /** returns number of cells filled */
    final public int fill(HexGrid<T> grid, int col, int row, boolean clear, CellFilter<T> filter) {

        queue.clear();

        if (clear) {
            clear();
        }

        // Returns 0 without marking anything when the start cell is already visited or is rejected
        // by the filter.
        if (!canFill(grid, col, row, filter)) {
            return 0;
        }

        int count = 0;

        queue.add(new Cell(col, row));

        // Seeds are taken in insertion order; a seed may already have been visited by another
        // run's row scan by the time it is taken.
        while (queue.size > 0) {
            Cell cell = queue.removeIndex(0);

            int j = cell.row;
            int i = cell.col;

            int newCount = 0; // new segment lengths

            // scan the row left
            int nl = i - 1;
            // The left scan starts one column left of the seed and the right scan starts at the
            // seed itself, so the seed's column is tested once.
            while (nl >= 0 && canFill(grid, nl, j, filter)) {
                visited[nl][j] = true;
                nl--;
                newCount++;
            }
            nl++;
            // scan the row right
            int nr = i;
            while (nr < width && canFill(grid, nr, j, filter)) {
                visited[nr][j] = true;
                nr++;
                newCount++;
            }

            nr--;

            // Even rows reach up and down to the columns col-1 and col, odd rows to col and col+1.
            // For example, an even row filled over columns 3..5 scans its neighbour rows over
            // 2..5, and an odd row scans them over 3..6, before both are clamped to the grid.
            int range1 = j % 2 == 0 ? nr : nr + 1;
            int range0 = j % 2 == 0 ? nl - 1 : nl;

            if (range0 < 0)
                range0 = 0;
            if (range1 > width - 1)
                range1 = width - 1;

            // These flags record whether the previous column in the span was fillable, so only the
            // first cell of each fillable run is queued; that seed's own row scan reaches the rest
            // of the run.
            boolean lastDown1 = false;
            boolean lastUp1 = false;

            // now scan the neighboring rows
            for (int k = range0; k <= range1; k++) {

                if (j > 0) {
                    if (canFill(grid, k, j - 1, filter)) {
                        if (!lastDown1) {
                            queue.add(new Cell(k, j - 1));
                        }

                        lastDown1 = true;
                    } else {
                        lastDown1 = false;
                    }
                }

                if (j < height - 1) {
                    if (canFill(grid, k, j + 1, filter)) {
                        if (!lastUp1) {
                            queue.add(new Cell(k, j + 1));
                        }

                        lastUp1 = true;
                    } else {
                        lastUp1 = false;
                    }
                }
            }

            // newCount rises only when a cell goes from unvisited to visited, so each cell is
            // counted at most once, even when a seed was already visited.
            count += newCount;
        }

        return count;
    }

    final private class Cell {
        int row, col;

        Cell(int col, int row) {
            this.row = row;
            this.col = col;
        }
    }

    /**
     * fill calls this itself when its clear argument is true; the loops walk the array as
     * visited[col][row].
     */
    final public void clear() {
        for (int j = 0; j < height; j++)
            for (int i = 0; i < width; i++)
                visited[i][j] = false;
    }
}
