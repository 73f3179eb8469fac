// Stand-in for libGDX's GL20: only the calls the game makes; no OpenGL behind it.
package com.badlogic.gdx.graphics;

public interface GL20 {
	void glViewport (int x, int y, int width, int height);
}
