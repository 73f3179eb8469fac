// Stand-in for libGDX's I18NBundle: localized strings from .properties files.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

public class I18NBundle {
	private final Properties properties = new Properties();

	/**
	 * Loads the bundle of the default locale: base_lang_COUNTRY.properties, else base_lang.properties, else base.properties,
	 * read as UTF-8.
	 */
	public static I18NBundle createBundle (FileHandle baseFileHandle) {
		Locale locale = Locale.getDefault();
		String[] candidates = {"_" + locale.getLanguage() + "_" + locale.getCountry(), "_" + locale.getLanguage(), ""};
		for (String suffix : candidates) {
			if (suffix.endsWith("_")) continue;
			FileHandle file = baseFileHandle.parent().child(baseFileHandle.name() + suffix + ".properties");
			if (file.exists()) return new I18NBundle(file);
		}
		throw new MissingResourceException("Can't find bundle for base file handle " + baseFileHandle.path() + ", locale " + locale,
			baseFileHandle + "_" + locale, "");
	}

	private I18NBundle (FileHandle file) {
		Reader reader = new InputStreamReader(file.read(), StandardCharsets.UTF_8);
		try {
			properties.load(reader);
		} catch (IOException e) {
			throw new GdxRuntimeException(e);
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** The string of the key; throws MissingResourceException when the key is missing. */
	public String get (String key) {
		String result = properties.getProperty(key);
		if (result == null) throw new MissingResourceException("Can't find bundle key " + key, getClass().getName(), key);
		return result;
	}
}
