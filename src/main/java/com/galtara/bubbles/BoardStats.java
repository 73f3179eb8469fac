package com.galtara.bubbles;

/**
 * Bubble sizes of the board that was loaded last, for views drawn outside the board screens.
 */
public final class BoardStats {
    public static float bubbleSize;
    public static float scaledBubbleSize;
}
