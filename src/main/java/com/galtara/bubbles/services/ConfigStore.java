package com.galtara.bubbles.services;

import com.galtara.platform.ConfigProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Config values read from the provider set by init. load reads them again.
 */
public final class ConfigStore {
    private static ConfigProvider provider;
    private static Map<String, Object> values = new HashMap<>();

    public static void init(ConfigProvider configProvider) {
        provider = configProvider;
        load();
    }

    public static void load() {
        values = provider.getValues();
    }

    /**
     * A missing key reads as "".
     */
    public static String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
