/*
 * An Image that plays an Animation by swapping its drawable's region on every act call, using the
 * time accumulated since creation. It starts on the frame at time zero. While sampling, NORMAL and
 * REVERSED play modes are swapped for their looping counterparts, so the image keeps cycling
 * instead of stopping on the last frame.
 */
package com.galtara.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class AnimatedImage extends Image {

    Animation animation;

    private float stateTime = 0f;

    public AnimatedImage (final Animation animation) {
        // Image built from a TextureRegion wraps it in a TextureRegionDrawable, which act relies
        // on when casting.
        super((TextureRegion)animation.getKeyFrame(0f));
        this.animation = animation;
    }

    @Override
    public final void act (final float delta) {
        final TextureRegionDrawable image = (TextureRegionDrawable)getDrawable();
        final Animation anim = this.animation;
        // stateTime only grows, so the frame is chosen from total elapsed time.
        stateTime += delta;
        // Sample the frame with a looping play mode, then restore the original one.
        final Animation.PlayMode temp = anim.getPlayMode();
        if (anim.getPlayMode() == Animation.PlayMode.NORMAL || anim.getPlayMode() == Animation.PlayMode.REVERSED) {
            if (anim.getPlayMode() == Animation.PlayMode.NORMAL) {
                anim.setPlayMode(Animation.PlayMode.LOOP);
            } else {
                anim.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
            }
        }
        final TextureRegion frame = (TextureRegion)anim.getKeyFrame(stateTime);
        // Restoring the mode leaves the Animation's own setting unchanged for any other code
        // sharing it.
        anim.setPlayMode(temp);
        image.setRegion(frame);
        super.act(delta);
    }
}
