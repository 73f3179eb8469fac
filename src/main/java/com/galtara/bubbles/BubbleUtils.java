/*
 * Models the bubbles of a hex-grid bubble game and the helpers that place and move them. A Bubble
 * holds a mutable position and velocity, an optional grid cell, and a kind from which its color is
 * derived once at construction. createBubbleAt puts a still bubble at its cell's center using the
 * grid's columnToX and rowToY, while createBubble makes a free bubble with no cell. moveBubble
 * advances a bubble by its velocity, attractBubble pulls a bubble toward its cell before moving
 * it, and the two snap methods place it between its cell and a lower one and stop it. The kind and
 * color conversions go both ways, and BOMB and STONE have no color.
 */
package com.galtara.bubbles;

import com.galtara.points.PointTypes;

public final class BubbleUtils {

    public enum BubbleColor {
        RED,
        GREEN,
        BLUE,
        CYAN,
        MAGENTA,
        YELLOW,

        ORANGE,
        BROWN;

        /**
         * values() builds a new array on each call, so it is read once here and shared by count
         * and colorAt; declaration order fixes the indexes, RED at 0 through BROWN at 7, so
         * count() is 8.
         */
        private static final BubbleColor[] ALL = values();

        public static int count() {
            return ALL.length;
        }

        /**
         * ind must lie in 0..count()-1; any other value throws ArrayIndexOutOfBoundsException.
         */
        public static BubbleColor colorAt(int ind) {
            return ALL[ind];
        }
    }

    /**
     * The first eight names match BubbleColor one for one, and toBubbleColor relies on that; BOMB
     * and STONE have no color, so their bubbles get a null color.
     */
    public enum BubbleKind {
        RED,
        GREEN,
        BLUE,
        CYAN,
        MAGENTA,
        YELLOW,
        ORANGE,
        BROWN,
        BOMB,
        STONE
    }

    public static final class GridPosition {
        public int column;
        public int row;
        public GridPosition(int column, int row) {
            this.column = column;
            this.row = row;
        }

        }

    /**
     * All fields are public and mutable, and position and velocity are the objects passed in, so
     * moveBubble, attractBubble and the snap methods change those objects in place for every
     * holder of a reference.
     */
    public static final class Bubble {
        public PointTypes.SizeF position;
        public PointTypes.PointF velocity;
        public GridPosition cell;
        public float size;

        public BubbleKind kind;
        public BubbleColor color;

        public Bubble(PointTypes.SizeF position, PointTypes.PointF velocity, GridPosition cell, BubbleKind kind) {
            this.position = position;
            this.velocity = velocity;
            this.cell = cell;

            this.kind = kind;
            // The color is worked out only here, so assigning kind later leaves color as it was
            // until color is set too.
            color = toBubbleColor(kind);
        }

        /**
         * Leaves cell null, so attractBubble, snapToCell and snapToCellStep, which read
         * cell.column, throw a NullPointerException for such a bubble until a cell is assigned.
         */
        public Bubble(PointTypes.SizeF position, PointTypes.PointF velocity, BubbleKind kind) {
            this.position = position;
            this.velocity = velocity;

            this.kind = kind;
            color = toBubbleColor(kind);
        }
      }

    public static Bubble createBubble(BubbleKind kind, float posX, float posY, float speedX, float speedY) {
        return new Bubble(new PointTypes.SizeF(posX, posY), new PointTypes.PointF(speedX, speedY), kind);
    }

    /**
     * The x coordinate depends on both column and row, which is why columnToX takes both; velocity
     * starts at zero, and the GridPosition is set so the snap and attract methods can find the
     * cell.
     */
    public static Bubble createBubbleAt(HexGrid<?> grid, BubbleKind kind, int col, int row) {
        return new Bubble(new PointTypes.SizeF(grid.columnToX(col, row), grid.rowToY(row)),
                          new PointTypes.PointF(0, 0),
                          new GridPosition(col, row),
                          kind);
    }

    /**
     * A null kind throws a NullPointerException at the switch; BOMB and STONE match no case and
     * reach the null return.
     */
    public static BubbleColor toBubbleColor(BubbleKind kind) {
        switch (kind) {
            case RED: return BubbleColor.RED;
            case GREEN: return BubbleColor.GREEN;
            case BLUE: return BubbleColor.BLUE;
            case CYAN: return BubbleColor.CYAN;
            case MAGENTA: return BubbleColor.MAGENTA;
            case YELLOW: return BubbleColor.YELLOW;
            case ORANGE: return BubbleColor.ORANGE;
            case BROWN: return BubbleColor.BROWN;
        }

        return null;
    }

    /**
     * Unlike toBubbleColor, a null color is accepted and gives a null kind, because the switch
     * runs only when color is not null.
     */
    public static BubbleKind toBubbleKind(BubbleColor color) {
        BubbleKind kind = null;
        if (color != null) {
            switch (color) {
                case RED: kind = BubbleKind.RED; break;
                case GREEN: kind = BubbleKind.GREEN; break;
                case BLUE: kind = BubbleKind.BLUE; break;
                case CYAN: kind = BubbleKind.CYAN; break;
                case MAGENTA: kind = BubbleKind.MAGENTA; break;
                case YELLOW: kind = BubbleKind.YELLOW; break;
                case ORANGE: kind = BubbleKind.ORANGE; break;
                case BROWN: kind = BubbleKind.BROWN; break;
            }
        }

        return kind;
    }

    /**
     * One explicit Euler step: with velocity (300, -600) and timeStep 0.016 the position moves by
     * (4.8, -9.6).
     */
    public static void moveBubble(Bubble bubble, float timeStep) {
        PointTypes.SizeF pos = bubble.position;
        PointTypes.PointF vel = bubble.velocity;
        pos.x += vel.x * timeStep;
        pos.y += vel.y * timeStep;
    }

    /**
     * gradient is not clamped: 0 gives the start point, 1 the end point, 0.5 the midpoint, and
     * values outside 0..1 extrapolate past either end.
     */
    private static void lerpBubble(Bubble bubble, float startX, float startY,
                                   float endX, float endY, float gradient) {
        PointTypes.SizeF pos = bubble.position;
        pos.x = startX + (endX - startX) * gradient;
        pos.y = startY + (endY - startY) * gradient;
    }

    /**
     * fraction is the part of the way from the cell toward the cell a row lower. The velocity is
     * cleared afterwards.
     */
    public static void snapToCell(Bubble bubble, HexGrid<Bubble> grid, float fraction) {
        GridPosition cell = bubble.cell;
        PointTypes.PointF vel = bubble.velocity;

        int col = cell.column, row = cell.row;
        // With fraction 0.5 the bubble sits halfway between its cell's center and the center of
        // the same column one row lower.
        lerpBubble(bubble, grid.columnToX(col, row), grid.rowToY(row),
                           grid.columnToX(col, row + 1),
                           grid.rowToY(row + 1), fraction);

        // Clearing the velocity means a later moveBubble or attractBubble starts from rest instead
        // of carrying the old motion.
        vel.x = 0;
        vel.y = 0;
    }

    /**
     * A spring pull toward the cell's center followed by damping and one move: with a 10 px gap,
     * accMag 500, dampFac 0.5 and timeStep 0.01, velocity gains 50, is halved to 25, and the
     * bubble moves 0.25 px.
     */
    public static void attractBubble(Bubble bubble, HexGrid<Bubble> grid,
                                     float accMag, float dampFac, float timeStep) {
        GridPosition cell = bubble.cell;
        float endX = grid.columnToX(cell.column, cell.row),
              endY = grid.rowToY(cell.row);
        PointTypes.SizeF pos = bubble.position;
        PointTypes.PointF vel = bubble.velocity;

        vel.x += (endX - pos.x) * accMag * timeStep;
        vel.y += (endY - pos.y) * accMag * timeStep;

        // The damping factor is applied once per call, not scaled by timeStep, so how fast the
        // motion dies out depends on how often this runs.
        vel.x = vel.x * dampFac;
        vel.y = vel.y * dampFac;

        moveBubble(bubble, timeStep);
    }

    /**
     * Works like snapToCell, except the far end is rowStep rows lower and gradient is the
     * fraction.
     */
    public static void snapToCellStep(Bubble bubble, HexGrid<Bubble> grid, int rowStep, float gradient) {
        GridPosition cell = bubble.cell;
        PointTypes.PointF vel = bubble.velocity;

        int col = cell.column, row = cell.row;
        // A rowStep of 0 makes both ends the same point, so the bubble lands on its own cell
        // whatever gradient is.
        lerpBubble(bubble, grid.columnToX(col, row), grid.rowToY(row),
                          grid.columnToX(col, row + rowStep),
                          grid.rowToY(row + rowStep), gradient);

        vel.x = 0;
        vel.y = 0;
    }
}
