/*
 * Static slot for the StubPlatform instance; it reads null until assigned.
 */
package com.galtara.bubbles.services;

import com.galtara.platform.StubPlatform;

public final class PlatformService {
    public static StubPlatform platform;
}
