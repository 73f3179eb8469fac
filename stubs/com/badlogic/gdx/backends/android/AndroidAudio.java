// Stand-in for libGDX's AndroidAudio: makes the sound stand-ins; no audio is played.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class AndroidAudio implements Audio {
	@Override
	public Sound newSound (FileHandle fileHandle) {
		return new Sound();
	}
}
