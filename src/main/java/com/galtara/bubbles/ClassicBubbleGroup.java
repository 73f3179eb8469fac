package com.galtara.bubbles;

/**
 * Draws and computes paths only in classic play or when GameConfig.forceClassic is set.
 */
public final class ClassicBubbleGroup extends BubbleTrail {
    private float maxLength;

    public ClassicBubbleGroup(float spacing, float maxLength) {
        // GameConfig.classicTrailStartIndex is read once here, so later changes do not affect this
        // group.
        super(GameConfig.classicTrailStartIndex, spacing);
        this.maxLength = maxLength;
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float dotSize,
                           com.badlogic.gdx.graphics.g2d.TextureRegion drawable) {
        if (GamePlayManager.getType() == GamePlayManager.GamePlayType.CLASSIC || GameConfig.forceClassic) {
            super.draw(batch, dotSize, drawable);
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
     * Collides past maxLength, or on the first bounce once the point is at least four past
     * bouncePoint. With wasBounce set, index is recorded even on a collision.
     */
    @Override
    protected final boolean collides(int index,
                                     float currentLength, int bounceIndex, boolean wasBounce) {
        boolean hit = false;
        if (currentLength > maxLength || (bounceIndex == 1 && index >= bouncePoint + 4)) {
            hit = true;
        }

        if (wasBounce) {
            bouncePoint = index;
        }

        return hit;
    }

    /**
     * Starts at 0, so before the first bounce is recorded points 4 and up collide when bounceIndex
     * is 1.
     */
    private int bouncePoint;
}
