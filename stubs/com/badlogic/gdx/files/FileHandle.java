// Stand-in for libGDX's FileHandle: real file work on java.io; the Android backend stand-in's AndroidFileHandle reads internal files from the app's assets.
package com.badlogic.gdx.files;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHandle {
	/** Public here (protected in libGDX): the first commit reads it. For Local files it is the full path under the files dir. */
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
		if (type == FileType.Classpath || type == FileType.Internal && !file().exists()) {
			InputStream input = FileHandle.class.getResourceAsStream("/" + path());
			if (input == null) throw new GdxRuntimeException("File not found: " + file + " (" + type + ")");
			return input;
		}
		try {
			return new FileInputStream(file());
		} catch (Exception ex) {
			if (file().isDirectory()) throw new GdxRuntimeException("Cannot open a stream to a directory: " + file + " (" + type + ")", ex);
			throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", ex);
		}
	}

	public byte[] readBytes () {
		InputStream input = read();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = input.read(buffer)) != -1)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error reading file: " + this, ex);
		} finally {
			try {
				input.close();
			} catch (IOException ignored) {
			}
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
		if (type == FileType.Classpath) throw new GdxRuntimeException("Cannot write to a classpath file: " + file);
		if (type == FileType.Internal) throw new GdxRuntimeException("Cannot write to an internal file: " + file);
		parent().mkdirs();
		try {
			return new FileOutputStream(file(), append);
		} catch (Exception ex) {
			if (file().isDirectory()) throw new GdxRuntimeException("Cannot open a stream to a directory: " + file + " (" + type + ")", ex);
			throw new GdxRuntimeException("Error writing file: " + file + " (" + type + ")", ex);
		}
	}

	public FileHandle[] list () {
		String[] relativePaths = file().list();
		if (relativePaths == null) return new FileHandle[0];
		FileHandle[] handles = new FileHandle[relativePaths.length];
		for (int i = 0, n = relativePaths.length; i < n; i++)
			handles[i] = child(relativePaths[i]);
		return handles;
	}

	public boolean isDirectory () {
		if (type == FileType.Classpath) return false;
		return file().isDirectory();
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
		if (type == FileType.Classpath) throw new GdxRuntimeException("Cannot mkdirs with a classpath file: " + file);
		if (type == FileType.Internal) throw new GdxRuntimeException("Cannot mkdirs with an internal file: " + file);
		file().mkdirs();
	}

	public boolean exists () {
		if (type == FileType.Classpath) return FileHandle.class.getResource("/" + path()) != null;
		return file().exists();
	}

	/** Deletes the directory, its children and sub-directories; false if it could not. */
	public boolean deleteDirectory () {
		if (type == FileType.Classpath) throw new GdxRuntimeException("Cannot delete a classpath file: " + file);
		if (type == FileType.Internal) throw new GdxRuntimeException("Cannot delete an internal file: " + file);
		return deleteDirectory(file());
	}

	/**
	 * Copies this file or directory to dest. A file goes into dest when dest is a directory, else to dest itself. A directory is
	 * copied into dest, which is made if missing.
	 */
	public void copyTo (FileHandle dest) {
		boolean sourceDir = isDirectory();
		if (!sourceDir) {
			if (dest.isDirectory()) dest = dest.child(name());
			copyFile(this, dest);
			return;
		}
		if (dest.exists()) {
			if (!dest.isDirectory()) throw new GdxRuntimeException("Destination exists but is not a directory: " + dest);
		} else {
			dest.mkdirs();
			if (!dest.isDirectory()) throw new GdxRuntimeException("Destination directory cannot be created: " + dest);
		}
		copyDirectory(this, dest);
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

	private static void copyFile (FileHandle source, FileHandle dest) {
		InputStream input = source.read();
		OutputStream output = dest.write(false);
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = input.read(buffer)) != -1)
				output.write(buffer, 0, n);
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error copying source file: " + source.file + " (" + source.type + ")\n" //
				+ "To destination: " + dest.file + " (" + dest.type + ")", ex);
		} finally {
			try {
				input.close();
				output.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static void copyDirectory (FileHandle sourceDir, FileHandle destDir) {
		destDir.mkdirs();
		for (FileHandle srcFile : sourceDir.list()) {
			FileHandle destFile = destDir.child(srcFile.name());
			if (srcFile.isDirectory())
				copyDirectory(srcFile, destFile);
			else
				copyFile(srcFile, destFile);
		}
	}
}
