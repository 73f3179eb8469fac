// Stand-in for libGDX's Preferences: named key-value settings, kept until flush writes them.
package com.badlogic.gdx;

/**
 * A subset of libGDX's Preferences: clear and the getBoolean without a default are absent.
 */
public interface Preferences {
	Preferences putBoolean (String key, boolean val);

	Preferences putInteger (String key, int val);

	Preferences putLong (String key, long val);

	Preferences putFloat (String key, float val);

	Preferences putString (String key, String val);

	boolean getBoolean (String key, boolean defValue);

	int getInteger (String key);

	int getInteger (String key, int defValue);

	long getLong (String key);

	float getFloat (String key);

	String getString (String key);

	String getString (String key, String defValue);

	boolean contains (String key);

	void remove (String key);

	void flush ();
}
