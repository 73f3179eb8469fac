/*
 * Sends a debug message to the Android log only when LogConfig.debug is set.
 */
package com.dralatec.util;

import android.util.Log;

public final class DralatecLog {
	
	public static void log(String tag, String message) {
		if (LogConfig.debug) {
			Log.d(tag, message);
		}
	}
	
}
