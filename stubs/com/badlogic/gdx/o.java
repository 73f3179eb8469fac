// Stand-in for libGDX's Screen (called by its single-letter name o); the first commit calls none of its members.
package com.badlogic.gdx;

public interface o {
}
