/*
 * Checks, through Robolectric's ShadowLog, that DralatecLog.log writes at DEBUG level only while
 * LogConfig.debug is true.
 */
package com.dralatec.util;

import static org.junit.Assert.*;

import android.util.Log;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The debug log writes only while enabled. */
@RunWith(RobolectricTestRunner.class)
public class DralatecLogTest {
	@Test
	public void logsAtDebugLevelOnlyWhileEnabled() {
		// Logged before the flag is set, so it must not appear.
		DralatecLog.log("Dralatec", "hidden");
		LogConfig.debug = true;
		try {
			DralatecLog.log("Dralatec", "shown");
		} finally {
			// Resetting in finally keeps the flag from leaking into later tests even if the log
			// call throws.
			LogConfig.debug = false;
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Dralatec");
		// Only the message logged while enabled is recorded.
		assertEquals(1, logs.size());
		assertEquals(Log.DEBUG, logs.get(0).type);
		assertEquals("shown", logs.get(0).msg);
	}
}
