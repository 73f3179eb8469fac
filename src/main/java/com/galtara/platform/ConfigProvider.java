package com.galtara.platform;

import android.content.Context;

import com.selvanor.main.AdConfig;

import java.util.Map;

/**
 * Supplies the app's config values: the ad and cross-promotion settings of AdConfig, read anew
 * on every call.
 */
public final class ConfigProvider {
    public ConfigProvider(Context context) {
    }

    public Map<String, Object> getValues() {
        return AdConfig.toMap();
    }
}
