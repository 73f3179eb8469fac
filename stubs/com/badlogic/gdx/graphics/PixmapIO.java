// Stand-in for libGDX's PixmapIO: the CIM writer and reader.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class PixmapIO {
	private static final int FORMAT_RGBA8888 = 4;

	/** Writes the pixmap to the file as CIM: its width, height, format and RGBA8888 pixels, deflate-compressed. */
	public static void writeCIM (FileHandle file, Pixmap pixmap) {
		DataOutputStream out = null;
		try {
			out = new DataOutputStream(new DeflaterOutputStream(file.write(false)));
			out.writeInt(pixmap.getWidth());
			out.writeInt(pixmap.getHeight());
			out.writeInt(FORMAT_RGBA8888);
			ByteBuffer pixels = pixmap.getPixels();
			byte[] bytes = new byte[pixels.capacity()];
			pixels.position(0);
			pixels.get(bytes);
			pixels.position(0);
			out.write(bytes);
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't write Pixmap to file '" + file + "'", e);
		} finally {
			if (out != null) try {
				out.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** Reads a pixmap written by {@link #writeCIM(FileHandle, Pixmap)}. */
	public static Pixmap readCIM (FileHandle file) {
		DataInputStream in = null;
		try {
			in = new DataInputStream(new InflaterInputStream(new BufferedInputStream(file.read())));
			int width = in.readInt();
			int height = in.readInt();
			// The stored format is skipped and RGBA8888 assumed, unlike libGDX, which builds the
			// pixmap in the format read here.
			in.readInt();
			Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			byte[] bytes = new byte[width * height * 4];
			in.readFully(bytes);
			pixmap.getPixels().put(bytes).position(0);
			return pixmap;
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read Pixmap from file '" + file + "'", e);
		} finally {
			if (in != null) try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}
}
