/*
 * Polls touch input once per update, storing the pointer position in the actor's local coordinates
 * together with the pressed state of this and the previous update. Press and release edges are
 * derived from those two states.
 */
package com.galtara.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ClickTracker {
    
    public Vector2 position;
    /**
     * Where the current press started.
     */
    public final Vector2 startPosition = new Vector2();
    public Actor actor;
    public boolean wasDown, isDown;
    
    public ClickTracker(final Actor actor) {
        position = new Vector2();
        this.actor = actor;
    }
    
    public final void update() {
        position.set(Gdx.input.getX(), Gdx.input.getY());
        actor.screenToLocalCoordinates(position);
        // update must run once per frame; justPressed and justReleased compare the two stored
        // states, so each is true only on the update that sees the change.
        wasDown = isDown;
        isDown = Gdx.input.isTouched();
        if (justPressed()) {
            // Recorded only on the press edge, in local coordinates.
            startPosition.set(position);
        }
    }
    
    public final boolean justPressed() {
        return isDown && wasDown == false;
    }
    
    public final boolean justReleased() {
        return wasDown && isDown == false;
    }
    
}
