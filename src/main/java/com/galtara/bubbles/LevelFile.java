/*
 * Reads the index of a binary level file once, then loads single levels from it on demand. The
 * constructor reads a leading int. Up to 10000 it is the name count of the older layout, whose
 * entries get generated names; 10001 starts a layout with a version pair and named entries; any
 * other value leaves names and entries null. Each entry holds the byte offsets of its levels.
 * readLevel reopens the file, seeks to one offset and lets LevelMap.read parse from there,
 * attaching the shared names.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

public final class LevelFile {
  /**
   * One level set: its name, the number of levels and their byte offsets in the file.
   */
  public static final class LevelEntry {
    public String name;
    public int count;
    public int[] offsets;
  }
  
  /**
   * Stays "3" for the older layout; the newer layout replaces it with two strings joined by "-".
   */
  public String version = "3";
  private HashMap<String, Integer> indexByName;
  private String[] names;
  private LevelEntry[] entries;
  private FileHandle file;
  
  public LevelFile(FileHandle file) {
    indexByName = new HashMap<String, Integer>();
    this.file = file;
    try {
      RandomAccessFile raf = new RandomAccessFile(file.file(), "r");
      int header = raf.readInt();
      // All values come through RandomAccessFile, so ints are big-endian and strings are in its
      // length-prefixed modified UTF-8 form.
      if (header <= 10000) {
        // Old file.
        names = new String[header];
        for (int i = 0; i < names.length; i++) {
          names[i] = raf.readUTF();
        }
        
        entries = new LevelEntry[raf.readInt()];
        for (int i = 0; i < entries.length; i++) {
          entries[i] = new LevelEntry();
          // The older layout stores no entry names, so entry 2 becomes "undefined2".
          entries[i].name =  "undefined" + i;
          indexByName.put(entries[i].name, i);
          entries[i].count = raf.readInt();
          entries[i].offsets = new int[entries[i].count];
          for (int j = 0; j < entries[i].count; j++) {
            entries[i].offsets[j] = raf.readInt();
          }
        }
      } else if (header == 10001) {
        // New file with version.
        version = raf.readUTF() + "-" + raf.readUTF();
        names = new String[raf.readInt()];
        for (int i = 0; i < names.length; i++) {
          names[i] = raf.readUTF();
        }
        
        entries = new LevelEntry[raf.readInt()];
        
        // The names of all entries come first, then each entry's count and offsets in a second
        // pass.
        for (int i = 0; i < entries.length; i++) {
          entries[i] = new LevelEntry();
          entries[i].name = raf.readUTF();
          indexByName.put(entries[i].name, i);
        }
        
        for (int i = 0; i < entries.length; i++) {
          entries[i].count = raf.readInt();
          entries[i].offsets = new int[entries[i].count];
          for (int j = 0; j < entries[i].count; j++) {
            entries[i].offsets[j] = raf.readInt();
          }
        }
      }
      raf.close();
    } catch (IOException e) {
      e.printStackTrace();
      throw new RuntimeException(e.getCause());
    }
  }
  
  public final int getOffsetCount(int index) {
    return entries[index].count;
  }
  
  /**
   * The number of levels in a level set (an entry of the file).
   */
  public final int getCount(int levelSet) {
    return getOffsetCount(levelSet);
  }
  
  /**
   * The level at index of a level set, as LevelLayout reads it.
   */
  public final LevelMap get(int levelSet, int index) {
    return readLevel(levelSet, index);
  }
  
  public final LevelMap readLevel(int levelSet, int index) {
    LevelMap lastRead;
    // Each read opens its own handle, closed by try-with-resources, so reads never share a file
    // position.
    try (RandomAccessFile raf = new RandomAccessFile(file.file(), "r")) {
      raf.seek(entries[levelSet].offsets[index]);
      lastRead = LevelMap.read(raf);
      // Every level read gets the same names array reference.
      lastRead.names = names;
      return lastRead;
    } catch (IOException e) {
      e.printStackTrace();
      throw new RuntimeException(e.getCause());
    }
  }
}
