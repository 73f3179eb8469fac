package com.galtara.platform;

import android.app.Activity;

/**
 * The activity's platform handler, kept in services.ServiceHook.
 */
public final class PlatformHandler {
    public PlatformHandler(Activity activity) {
    }
}
