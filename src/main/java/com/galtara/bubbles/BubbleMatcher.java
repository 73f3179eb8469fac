package com.galtara.bubbles;

import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.BubbleUtils.Bubble;
import com.galtara.bubbles.BubbleUtils.BubbleColor;
import com.galtara.geometry.Geometry;
import com.galtara.ui.MathUtils;

/**
 * Board queries and the match and drop rules. Cells are addressed (col, row), as a bubble's
 * GridPosition holds them. Row 0 is the roof.
 */
public final class BubbleMatcher {

    private FloodFill<Bubble> mask;

    private final Array<Bubble> detached = new Array<Bubble>();

    private final Array<BubbleColor> matching = new Array<BubbleColor>(BubbleColor.class);

    /**
     * A random element, or null when colors is empty.
     */
    public static BubbleColor pickColor(Array<BubbleColor> colors) {
        return colors.size == 0 ? null : colors.get(MathUtils.randomInt(colors.size - 1));
    }

    /**
     * The distinct colours of the bubbles.
     */
    public static Array<BubbleColor> colorsOf(Array<Bubble> bubbles) {
        Array<BubbleColor> colors = new Array<BubbleColor>(BubbleColor.class);
        for (Bubble b : bubbles) {
            if (b.color != null && !colors.contains(b.color, true)) {
                colors.add(b.color);
            }
        }
        return colors;
    }

    public static int countBubbles(HexGrid<Bubble> grid) {
        int count = 0;
        for (int r = 0; r < grid.rows; r++) {
            for (int c = 0; c < grid.cols; c++) {
                if (grid.getCell(c, r) != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The largest row index holding a bubble; 0 for an empty board.
     */
    public static int lowestRow(HexGrid<Bubble> grid) {
        for (int r = grid.rows - 1; r > 0; r--) {
            for (int c = 0; c < grid.cols; c++) {
                if (grid.getCell(c, r) != null) {
                    return r;
                }
            }
        }
        return 0;
    }

    /**
     * none while the touch is not held or cannot aim, weak while it has been held shorter than
     * delay, then strong until it is let go.
     */
    public static int updateHintState(int state, float heldTime, float delay, boolean aimable) {
        if (!aimable || heldTime <= 0) {
            return AimHint.none;
        }
        if (state == AimHint.strong || heldTime >= delay) {
            return AimHint.strong;
        }
        return AimHint.weak;
    }

    /**
     * True if a circle of radius r at (x, y) overlaps a bubble of the grid (radius cellSize/2).
     */
    public static boolean hitsBubble(float x, float y, float r, HexGrid<Bubble> grid) {
        int row = grid.toRow(y);
        int col = grid.toColumn(x, y);
        for (int j = row - 1; j <= row + 1; j++) {
            for (int i = col - 2; i <= col + 2; i++) {
                Bubble b = grid.getCell(i, j);
                if (b != null && Geometry.circleOverlaps(x, y, r, b.position.x, b.position.y, grid.cellSize / 2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if the bottom edge of some bubble's cell is at or below y.
     */
    public static boolean reachesLine(HexGrid<Bubble> grid, float y) {
        for (int r = grid.rows - 1; r >= 0; r--) {
            for (int c = 0; c < grid.cols; c++) {
                if (grid.getCell(c, r) != null) {
                    return grid.rowToY(r) + grid.cellSize / 2 >= y;
                }
            }
        }
        return false;
    }

    /**
     * Fills every cell of rows 0..rows-1 with a bubble of a random one of the colours.
     */
    public static void fillGrid(HexGrid<Bubble> grid, int rows, BubbleColor[] colors) {
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < grid.columnCount(r); c++) {
                BubbleColor color = colors[MathUtils.randomInt(colors.length - 1)];
                grid.setCell(c, r, BubbleUtils.createBubbleAt(grid, BubbleUtils.toBubbleKind(color), c, r));
            }
        }
    }

    /**
     * Fills rows 0..rows-1 with the first colorCount colours.
     */
    public static void fillGrid(HexGrid<Bubble> grid, int rows, int colorCount) {
        BubbleColor[] colors = new BubbleColor[colorCount];
        for (int i = 0; i < colorCount; i++) {
            colors[i] = BubbleColor.colorAt(i);
        }
        fillGrid(grid, rows, colors);
    }

    /**
     * Moves every bubble that no chain of neighbours joins to row 0 out of the grid into out.
     * Returns how many moved.
     */
    public static int collectFloating(Array<Bubble> out, FloodFill<Bubble> fill, HexGrid<Bubble> grid) {
        fill.clear();
        FloodFill.CellFilter<Bubble> occupied = new FloodFill.CellFilter<Bubble>() {
            @Override
            public boolean test(Bubble cell) {
                return cell != null;
            }
        };
        for (int c = 0; c < grid.cols; c++) {
            if (grid.getCell(c, 0) != null) {
                fill.fill(grid, c, 0, false, occupied);
            }
        }
        int count = 0;
        for (int r = 0; r < grid.rows; r++) {
            for (int c = 0; c < grid.cols; c++) {
                Bubble b = grid.getCell(c, r);
                if (b != null && !fill.visited[c][r]) {
                    grid.setCell(c, r, null);
                    out.add(b);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The group of bubbles of one colour that holds the cell (col, row): when it has at least
     * GameConfig.matchCount bubbles, they leave the grid into out and their count is returned;
     * otherwise the grid is left as it is and 0 is returned.
     */
    public static int collectMatch(Array<Bubble> out, FloodFill<Bubble> fill, HexGrid<Bubble> grid, int col, int row) {
        Bubble start = grid.getCell(col, row);
        if (start == null || start.color == null) {
            return 0;
        }
        final BubbleColor color = start.color;
        int count = fill.fill(grid, col, row, true, new FloodFill.CellFilter<Bubble>() {
            @Override
            public boolean test(Bubble cell) {
                return cell != null && cell.color == color;
            }
        });
        if (count < GameConfig.matchCount) {
            return 0;
        }
        for (int r = 0; r < grid.rows; r++) {
            for (int c = 0; c < grid.cols; c++) {
                if (fill.visited[c][r]) {
                    out.add(grid.getCell(c, r));
                    grid.setCell(c, r, null);
                }
            }
        }
        return count;
    }

    /**
     * The distinct colours on the board, in a new array.
     */
    public Array<BubbleColor> availableColors(HexGrid<Bubble> grid) {
        Array<BubbleColor> colors = new Array<BubbleColor>(BubbleColor.class);
        for (int r = 0; r < grid.rows; r++) {
            for (int c = 0; c < grid.cols; c++) {
                Bubble b = grid.getCell(c, r);
                if (b != null && b.color != null && !colors.contains(b.color, true)) {
                    colors.add(b.color);
                }
            }
        }
        return colors;
    }

    /**
     * The distinct colours a shot can still reach: those of bubbles next to a free cell. The
     * colours in hand (current, next) do not change what the board offers. The array is reused
     * by the next call.
     */
    public Array<BubbleColor> matchingColors(HexGrid<Bubble> grid, BubbleColor current, BubbleColor next) {
        matching.clear();
        for (int r = 0; r < grid.rows; r++) {
            for (int c = 0; c < grid.cols; c++) {
                Bubble b = grid.getCell(c, r);
                if (b == null || b.color == null || matching.contains(b.color, true)) {
                    continue;
                }
                for (int n = 0; n < 6; n++) {
                    int nc = HexGrid.neighborX(c, r, n), nr = HexGrid.neighborY(r, n);
                    if (grid.isInside(nc, nr) && grid.getCell(nc, nr) == null) {
                        matching.add(b.color);
                        break;
                    }
                }
            }
        }
        return matching;
    }

    /**
     * Takes out of the grid the bubbles that hang from nothing.
     */
    public void removeFloating(HexGrid<Bubble> grid) {
        if (mask == null || mask.width != grid.cols || mask.height != grid.rows) {
            mask = new FloodFill<Bubble>(grid.cols, grid.rows);
        }
        detached.clear();
        collectFloating(detached, mask, grid);
    }

    /**
     * The per-frame check of the board: bubbles left hanging from nothing are taken out.
     */
    public void update(HexGrid<Bubble> grid) {
        removeFloating(grid);
    }
}
