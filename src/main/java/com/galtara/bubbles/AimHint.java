package com.galtara.bubbles;

/**
 * The aim hint shown while a touch is held: none, weak (held shorter than the hint delay) or
 * strong.
 */
public final class AimHint {
    public static final int none = 0;
    public static final int weak = 1;
    public static final int strong = 2;
}
