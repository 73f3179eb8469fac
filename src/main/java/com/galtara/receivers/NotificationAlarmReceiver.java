/*
 * Records an analytics event when this broadcast arrives, building an AnalyticsFactory around the
 * Firebase Analytics instance.
 */
package com.galtara.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtara.analytics.AnalyticsFactory;

public class NotificationAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Logging is skipped when no Firebase app has been initialised in this process, so
        // getInstance is only reached when one exists.
        if (!FirebaseApp.getApps(context).isEmpty()) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            AnalyticsFactory.AnalyticsBuilder builder = new AnalyticsFactory.AnalyticsBuilder();
            builder.firebaseAnalytics = firebaseAnalytics;
            // Only the Firebase instance is given to the builder here; no tracker is assigned.
            AnalyticsFactory analytics = builder.build();
            analytics.logEvent("Notifications", "Show test");
        }
    }

}
