// Stand-in for libGDX's Files : file handles by type.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	enum FileType {
		Classpath, Internal, Absolute, Local
	}

	/** A read-only file of the app's assets */
	FileHandle internal (String path);

	/** A file under the app's private files directory */
	FileHandle local (String path);
}
