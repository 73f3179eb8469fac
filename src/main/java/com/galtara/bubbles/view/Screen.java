package com.galtara.bubbles.view;

import com.galtara.bubbles.GameConfig;

/**
 * The width of the world the board screens lay out in.
 */
public final class Screen {
    public static float width = GameConfig.screenWidth;
}
