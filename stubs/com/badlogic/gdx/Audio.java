// Stand-in for libGDX's Audio: makes the sound stand-ins; no audio is played.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	com.badlogic.gdx.audio.Sound newSound (FileHandle fileHandle);
}
