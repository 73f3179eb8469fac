// Stand-in for libGDX's OrthographicCamera: a Camera with no projection to compute (no rendering).
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
	public OrthographicCamera () {
	}

	@Override
	public void update () {
	}
}
