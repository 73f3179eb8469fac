/*
 * Reads the device's API level and OS release once, when the class loads.
 */
package com.selvanor.main;

import android.os.Build;

public final class BuildInfo {
    /**
     * sdkInt is what GameInfo.getSdkVersion reports in GameActivity.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;
    public static final String osRelease = Build.VERSION.RELEASE;
}
