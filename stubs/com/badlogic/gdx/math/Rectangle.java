// Stand-in for libGDX's Rectangle: a plain rectangle.
package com.badlogic.gdx.math;

public class Rectangle {
	public float x, y;
	public float width, height;
}
