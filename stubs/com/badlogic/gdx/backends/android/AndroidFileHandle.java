// Stand-in for libGDX's AndroidFileHandle: internal files are read from the app's assets through Android's AssetManager.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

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
	public FileHandle[] list () {
		if (type == FileType.Internal) {
			try {
				String[] relativePaths = assets.list(path());
				FileHandle[] handles = new FileHandle[relativePaths.length];
				for (int i = 0, n = handles.length; i < n; i++)
					handles[i] = child(relativePaths[i]);
				return handles;
			} catch (IOException ex) {
				throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", ex);
			}
		}
		return super.list();
	}

	@Override
	public boolean isDirectory () {
		if (type == FileType.Internal) {
			try {
				return assets.list(path()).length > 0;
			} catch (IOException ex) {
				return false;
			}
		}
		return super.isDirectory();
	}

	@Override
	public boolean exists () {
		if (type == FileType.Internal) {
			String fileName = path();
			try {
				assets.open(fileName).close();
				return true;
			} catch (Exception ex) {
				// a directory has children but cannot be opened
				try {
					return assets.list(fileName).length > 0;
				} catch (Exception ignored) {
				}
				return false;
			}
		}
		return super.exists();
	}
}
