/*
 * Static helpers for scene2d actors: one places an actor so its centre sits on a given point, the
 * other makes an actor shrink and tint while it is pressed.
 */
package com.galtara.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ActorUtils
{
    public static void centerActor(final Actor actor, final float centerX, final float centerY) {
        actor.setPosition(centerX - actor.getWidth() / 2.0f, centerY - actor.getHeight() / 2.0f);
        // The origin goes to the actor's middle so later scaling and rotation pivot on the centre;
        // the actor's size must already be set.
        actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
    }
    
    public static void addPressEffect(final Actor actor) {
        actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
        // The listener acts on the captured actor itself, whatever the event's target is.
        actor.addListener(new InputListener()
        {
            @Override
            public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                // Release restores full scale and plain white, not any colour the actor had before
                // the press.
                actor.setScale(1.0f);
                actor.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
            
            @Override
            public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                // Scale 0.9 with a slightly reduced red channel marks the press; returning true
                // claims the touch so touchUp reaches this listener.
                actor.setScale(0.9f);
                actor.setColor(0.95f, 1.0f, 1.0f, 1.0f);
                return true;
            }
        });
    }
}
