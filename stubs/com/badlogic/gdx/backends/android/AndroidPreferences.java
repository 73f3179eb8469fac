// Stand-in for libGDX's AndroidPreferences: Preferences on Android SharedPreferences; puts wait in an editor until flush applies them.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

/**
 * Only these puts and getters are here; libGDX's Preferences also has clear, put of a whole map
 * and get of all values.
 */
public class AndroidPreferences implements Preferences {
	private final SharedPreferences sharedPrefs;
	private SharedPreferences.Editor editor;

	public AndroidPreferences (SharedPreferences preferences) {
		this.sharedPrefs = preferences;
	}

	private void edit () {
		if (editor == null) editor = sharedPrefs.edit();
	}

	@Override
	public Preferences putBoolean (String key, boolean val) {
		edit();
		editor.putBoolean(key, val);
		return this;
	}

	@Override
	public Preferences putInteger (String key, int val) {
		edit();
		editor.putInt(key, val);
		return this;
	}

	@Override
	public Preferences putLong (String key, long val) {
		edit();
		editor.putLong(key, val);
		return this;
	}

	@Override
	public Preferences putFloat (String key, float val) {
		edit();
		editor.putFloat(key, val);
		return this;
	}

	@Override
	public Preferences putString (String key, String val) {
		edit();
		editor.putString(key, val);
		return this;
	}

	@Override
	public boolean getBoolean (String key, boolean defValue) {
		return sharedPrefs.getBoolean(key, defValue);
	}

	@Override
	public int getInteger (String key) {
		return sharedPrefs.getInt(key, 0);
	}

	@Override
	public int getInteger (String key, int defValue) {
		return sharedPrefs.getInt(key, defValue);
	}

	@Override
	public long getLong (String key) {
		return sharedPrefs.getLong(key, 0);
	}

	@Override
	public float getFloat (String key) {
		return sharedPrefs.getFloat(key, 0);
	}

	@Override
	public String getString (String key) {
		return sharedPrefs.getString(key, "");
	}

	@Override
	public String getString (String key, String defValue) {
		return sharedPrefs.getString(key, defValue);
	}

	@Override
	public boolean contains (String key) {
		return sharedPrefs.contains(key);
	}

	@Override
	public void remove (String key) {
		edit();
		editor.remove(key);
	}

	@Override
	public void flush () {
		if (editor != null) {
			editor.apply();
			editor = null;
		}
	}
}
