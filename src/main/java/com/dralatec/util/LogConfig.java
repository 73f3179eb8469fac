package com.dralatec.util;

public final class LogConfig {
	/**
	 * DralatecLog writes only while this is set.
	 */
	public static boolean debug = false;
}
