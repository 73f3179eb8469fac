// Stand-in for libGDX's AndroidFiles: internal files are the app's assets, local files live under the app's files dir.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class AndroidFiles implements Files {
	private final AssetManager assets;
	private final String localPath;

	/** localPath: the app's files dir (Context.getFilesDir()). */
	public AndroidFiles (AssetManager assets, String localPath) {
		this.assets = assets;
		this.localPath = localPath.endsWith("/") ? localPath : localPath + "/";
	}

	@Override
	public FileHandle internal (String path) {
		return new AndroidFileHandle(assets, new File(path), FileType.Internal);
	}

	@Override
	public FileHandle local (String path) {
		return new AndroidFileHandle(assets, new File(localPath, path), FileType.Local);
	}
}
