package com.galtara.physics;

/**
 * State of a damped spring on two axes; the owner integrates it.
 */
public final class Spring {
    public float offsetX, offsetY;
    public float forceX, forceY;
    public float velocityX, velocityY;
    public float mass = 1f;
}
