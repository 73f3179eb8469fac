// Stand-in for libGDX's Screen (called by the single-letter name o); the game calls none of its members.
package com.badlogic.gdx;

public interface o {
}
