package com.galtara.platform;

/**
 * The platform services of a build without sign-in or cloud saves.
 */
public final class StubPlatform {
}
