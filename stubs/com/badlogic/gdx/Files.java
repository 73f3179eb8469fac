// Stand-in for libGDX's Files (members by the single letters the first commit calls): file handles by type.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	enum FileType {
		Classpath, Internal, Absolute, Local
	}

	/** internal: a read-only file of the app's assets */
	FileHandle b (String path);

	/** local: a file under the app's private files directory */
	FileHandle c (String path);
}
