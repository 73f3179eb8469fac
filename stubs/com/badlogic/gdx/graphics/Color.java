// Stand-in for libGDX's Color: a plain RGBA value, no rendering.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0, 1);

	public float r, g, b, a;

	public Color (float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	public Color set (Color color) {
		return set(color.r, color.g, color.b, color.a);
	}

	public Color set (float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return clamp();
	}

	public Color clamp () {
		r = Math.max(0, Math.min(1, r));
		g = Math.max(0, Math.min(1, g));
		b = Math.max(0, Math.min(1, b));
		a = Math.max(0, Math.min(1, a));
		return this;
	}

	@Override
	public boolean equals (Object o) {
		if (this == o) return true;
		if (!(o instanceof Color)) return false;
		Color c = (Color)o;
		// Compares the exact floats, unlike libGDX, which compares the colours packed to 8 bits
		// per channel.
		return r == c.r && g == c.g && b == c.b && a == c.a;
	}

	@Override
	public int hashCode () {
		return java.util.Arrays.hashCode(new float[] {r, g, b, a});
	}
}
