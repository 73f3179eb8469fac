/*
 * Sends broadcasts through the application context, idles the main looper so receivers declared in
 * the manifest handle them, and reads the Firebase and GoogleAnalytics log tags to see what was
 * logged. It covers the notification alarm and the install-referrer receiver, including a
 * malformed and a missing referrer.
 */
package com.galtara.receivers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** Broadcasts delivered through the manifest's receivers. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void deliver(Intent intent) {
		// sendBroadcast only queues the broadcast; idling the looper delivers it before the
		// checks.
		context.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> logs(String tag) {
		// Keeps only the message text of each log entry.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void notificationAlarmLogsShowTest() {
		// An explicit component with no action reaches the notification alarm receiver directly.
		deliver(new Intent().setComponent(new ComponentName(context, NotificationAlarmReceiver.class)));
		assertEquals("[logEvent Notifications Bundle[{action=Show test}]]", logs("Firebase").toString());
	}

	@Test
	public void installReferrerIsParsedAndLogged() {
		deliver(new Intent("com.android.vending.INSTALL_REFERRER")
				.putExtra("referrer", "utm_source=ads%20net&utm_medium=cpc&utm_source=store"));
		assertTrue(logs("GoogleAnalytics").toString()
				.contains("&ea=medium-cpc, &ec=source-store, &t=event"));
	}

	@Test
	public void malformedOrMissingReferrerIsReportedNotLogged() {
		// "%zz" is not a valid percent escape, so decoding the referrer fails.
		deliver(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=%zz"));
		assertTrue(logs("Firebase").contains("crash log failed parsing referrer"));
		assertTrue(logs("Firebase").contains("crash report"));
		// A failed parse must not send an analytics hit.
		assertFalse(logs("GoogleAnalytics").toString().contains("send"));

		// Cleared so the next check sees only the second broadcast's logs.
		ShadowLog.clear();
		// No referrer extra at all.
		deliver(new Intent("com.android.vending.INSTALL_REFERRER"));
		assertEquals("[crash log parsing referrer]", logs("Firebase").toString());
	}
}
