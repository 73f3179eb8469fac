package com.galtara.bubbles.aim;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galtara.ui.SpriteUtils;

/**
 * Draws the current bubble at the launcher (launcherX, launcherY) and the queued one at
 * (previewX, launcherY + previewY), previewScale times as large. After a swap the two glide to
 * their new places over SWAP_TIME seconds.
 */
public final class TrajectoryGuide extends AimGuide {

    private static final float SWAP_TIME = 0.2f;

    private final float launcherX, previewX, previewY, bubbleSize, previewScale;

    private float launcherY;

    /** 0 right after a swap, 1 when the bubbles are in place. */
    private float swapProgress = 1f;

    private TextureRegion current, next;

    public TrajectoryGuide(float launcherX, float previewX, float previewY, float bubbleSize, float previewScale) {
        this.launcherX = launcherX;
        this.previewX = previewX;
        this.previewY = previewY;
        this.bubbleSize = bubbleSize;
        this.previewScale = previewScale;
    }

    @Override
    public void update(float dt, float launcherY) {
        this.launcherY = launcherY;
        swapProgress = Math.min(swapProgress + dt / SWAP_TIME, 1f);
    }

    @Override
    public void swap() {
        swapProgress = 0f;
    }

    @Override
    public void setSprites(TextureRegion current, TextureRegion next) {
        this.current = current;
        this.next = next;
    }

    @Override
    public void draw(Batch batch) {
        float t = swapProgress;
        float previewSize = bubbleSize * previewScale;
        // the queued bubble comes from the launcher, the current one (drawn on top) from the preview
        SpriteUtils.drawCentered(batch,
                launcherX + (previewX - launcherX) * t,
                launcherY + previewY * t,
                bubbleSize + (previewSize - bubbleSize) * t,
                next);
        SpriteUtils.drawCentered(batch,
                previewX + (launcherX - previewX) * t,
                launcherY + previewY * (1 - t),
                previewSize + (bubbleSize - previewSize) * t,
                current);
    }
}
