// Stand-in for libGDX's AndroidFileHandle: internal files are read from the app's assets through Android's AssetManager.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Internal files open through Android's assets. Unlike libGDX, which also lists the asset path,
 * exists here reports an asset directory as missing, since it only tries to open a file.
 */
public class AndroidFileHandle extends FileHandle {
	/** the app's assets, for Internal files */
	private final AssetManager assets;

	AndroidFileHandle (AssetManager assets, File file, FileType type) {
		super(file, type);
		this.assets = assets;
	}

	@Override
	public FileHandle child (String name) {
		name = name.replace('\\', '/');
		if (file.getPath().length() == 0) return new AndroidFileHandle(assets, new File(name), type);
		return new AndroidFileHandle(assets, new File(file, name), type);
	}

	@Override
	public FileHandle parent () {
		File parent = file.getParentFile();
		if (parent == null) parent = new File(type == FileType.Absolute ? "/" : "");
		return new AndroidFileHandle(assets, parent, type);
	}

	@Override
	public InputStream read () {
		if (type == FileType.Internal) {
			try {
				return assets.open(path());
			} catch (IOException ex) {
				throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", ex);
			}
		}
		return super.read();
	}

	@Override
	public boolean exists () {
		if (type == FileType.Internal) {
			try {
				assets.open(path()).close();
				return true;
			} catch (IOException ex) {
				return false;
			}
		}
		return super.exists();
	}
}
