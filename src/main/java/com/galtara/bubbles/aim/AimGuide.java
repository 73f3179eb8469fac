package com.galtara.bubbles.aim;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Shows the bubble ready to be shot at the launcher and the one queued after it.
 */
public abstract class AimGuide {

    public abstract void update(float dt, float launcherY);

    /** The current and the queued bubble traded places. */
    public abstract void swap();

    public abstract void setSprites(TextureRegion current, TextureRegion next);

    public abstract void draw(Batch batch);
}
