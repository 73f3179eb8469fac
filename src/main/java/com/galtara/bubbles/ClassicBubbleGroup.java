package com.galtara.bubbles;

/**
 * Draws and computes paths only in classic play or when GameConfig.forceClassic is set.
 */
public final class ClassicBubbleGroup extends BubbleTrail {
    private float limitY;

    public ClassicBubbleGroup(float width, float limitY) {
        // GameConfig.classicTrailStartIndex is read once here, so later changes do not affect this group.
        super(GameConfig.classicTrailStartIndex, width);
        this.limitY = limitY;
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha,
                           com.badlogic.gdx.graphics.g2d.TextureRegion drawable) {
        if (GamePlayManager.getType() == GamePlayManager.GamePlayType.CLASSIC || GameConfig.forceClassic) {
            super.draw(batch, parentAlpha, drawable);
        }
    }

    @Override
    public final void computePath(HexGrid<BubbleUtils.Bubble> grid,
                                  float fromX, float fromY,
                                  float targetX, float targetY) {
        if (GamePlayManager.getType() == GamePlayManager.GamePlayType.CLASSIC || GameConfig.forceClassic) {
            super.computePath(grid, fromX, fromY, targetX, targetY);
        }
    }

    /**
     * Collides past limitY, or when direction is 1 and the row is at least four past lastRow. With
     * update set, currentRow is recorded even on a collision.
     */
    @Override
    protected final boolean collides(int currentRow,
                                     float currentY, int direction, boolean update) {
        boolean col = false;
        if (currentY > limitY || (direction == 1 && currentRow >= lastRow + 4)) {
            col = true;
        }

        if (update) {
            lastRow = currentRow;
        }

        return col;
    }

    /**
     * Starts at 0, so before the first update rows 4 and up collide when direction is 1.
     */
    private int lastRow;
}
