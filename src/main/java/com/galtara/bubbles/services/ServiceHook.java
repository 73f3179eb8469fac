/*
 * Static slot for the activity's PlatformHandler; it reads null until assigned.
 */
package com.galtara.bubbles.services;

import com.galtara.platform.PlatformHandler;

public final class ServiceHook {
    public static PlatformHandler handler;
}
