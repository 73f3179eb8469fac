package com.galtara.bubbles.view;

/**
 * The heads-up display of the arcade board.
 */
public final class ArcadeHud implements com.badlogic.gdx.o {
}
