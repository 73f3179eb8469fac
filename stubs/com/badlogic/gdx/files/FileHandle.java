// Stand-in for libGDX's FileHandle: real file work on java.io; the Android backend stand-in's AndroidFileHandle reads internal files from the app's assets.
package com.badlogic.gdx.files;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHandle {
	/** Public here (protected in libGDX): the game reads it. For Local files it is the full path under the files dir. */
	public File file;
	public FileType type;

	public FileHandle (File file, FileType type) {
		this.file = file;
		this.type = type;
	}

	public String path () {
		return file.getPath().replace('\\', '/');
	}

	public String name () {
		return file.getName();
	}

	/** The java.io.File of the handle. */
	public File file () {
		return file;
	}

	public InputStream read () {
		try {
			return new FileInputStream(file());
		} catch (Exception ex) {
			if (file().isDirectory()) throw new GdxRuntimeException("Cannot open a stream to a directory: " + file + " (" + type + ")", ex);
			throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", ex);
		}
	}

	public byte[] readBytes () {
		try (InputStream input = read()) {
			return input.readAllBytes();
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error reading file: " + this, ex);
		}
	}

	public String readString (String charset) {
		try {
			return new String(readBytes(), charset);
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error reading file: " + this, ex);
		}
	}

	/** A stream to write the file; the parent directories are made first. */
	public OutputStream write (boolean append) {
		if (type == FileType.Internal) throw new GdxRuntimeException("Cannot write to an internal file: " + file);
		parent().mkdirs();
		try {
			return new FileOutputStream(file(), append);
		} catch (Exception ex) {
			if (file().isDirectory()) throw new GdxRuntimeException("Cannot open a stream to a directory: " + file + " (" + type + ")", ex);
			throw new GdxRuntimeException("Error writing file: " + file + " (" + type + ")", ex);
		}
	}

	public FileHandle child (String name) {
		if (file.getPath().length() == 0) return new FileHandle(new File(name), type);
		return new FileHandle(new File(file, name), type);
	}

	public FileHandle parent () {
		File parent = file.getParentFile();
		if (parent == null) parent = new File(type == FileType.Absolute ? "/" : "");
		return new FileHandle(parent, type);
	}

	public void mkdirs () {
		if (type == FileType.Internal) throw new GdxRuntimeException("Cannot mkdirs with an internal file: " + file);
		file().mkdirs();
	}

	public boolean exists () {
		return file().exists();
	}

	/** Deletes the directory, its children and sub-directories; false if it could not. */
	public boolean deleteDirectory () {
		if (type == FileType.Internal) throw new GdxRuntimeException("Cannot delete an internal file: " + file);
		return deleteDirectory(file());
	}

	/** Copies this file to dest (the game copies single files only). */
	public void copyTo (FileHandle dest) {
		try (InputStream input = read(); OutputStream output = dest.write(false)) {
			input.transferTo(output);
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error copying source file: " + file + " (" + type + ")\n" //
				+ "To destination: " + dest.file + " (" + dest.type + ")", ex);
		}
	}

	@Override
	public String toString () {
		return path();
	}

	private static boolean deleteDirectory (File file) {
		emptyDirectory(file);
		return file.delete();
	}

	private static void emptyDirectory (File file) {
		if (file.exists()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File child : files) {
					if (!child.isDirectory())
						child.delete();
					else
						deleteDirectory(child);
				}
			}
		}
	}
}
