package com.galtara.ui;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

/**
 * Small math helpers. Angles are in degrees and y points down, so straight up is (0, -1).
 */
public final class MathUtils {

    private static final Random random = new Random();

    public static boolean inRange(float value, float min, float max) {
        return value >= min && value <= max;
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float wave(float x) {
        return (float) Math.sin(x);
    }

    public static float length(float dx, float dy) {
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Signed angle of (dx, dy) from straight up (0, -1): 0 up, 90 right, -90 left.
     */
    public static float angleOf(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dx, -dy));
    }

    /**
     * Turns dir, in place, so that it lies at most maxDegrees from axis; its length is kept.
     */
    public static Vector2 clampDirection(Vector2 dir, Vector2 axis, float maxDegrees) {
        double angle = Math.toDegrees(Math.atan2(axis.x * dir.y - axis.y * dir.x, axis.x * dir.x + axis.y * dir.y));
        if (Math.abs(angle) > maxDegrees) {
            double turn = Math.toRadians(Math.signum(angle) * maxDegrees);
            float scale = length(dir.x, dir.y) / length(axis.x, axis.y);
            float cos = (float) Math.cos(turn), sin = (float) Math.sin(turn);
            dir.set((axis.x * cos - axis.y * sin) * scale, (axis.x * sin + axis.y * cos) * scale);
        }
        return dir;
    }

    /**
     * Copies target into out and shortens it to max if it is longer.
     */
    public static Vector2 limitOffset(Vector2 target, Vector2 out, float max) {
        out.set(target.x, target.y);
        float len = length(out.x, out.y);
        if (len > max) {
            out.set(out.x * max / len, out.y * max / len);
        }
        return out;
    }

    /**
     * Uniform in 0..max, both ends included.
     */
    public static int randomInt(int max) {
        return random.nextInt(max + 1);
    }

    public static float randomRange(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    public static float randomSign() {
        return random.nextBoolean() ? 1f : -1f;
    }
}
