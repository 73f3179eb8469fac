/*
 * Parses the referrer extra of a received broadcast into decoded key/value pairs and logs its
 * utm_source and utm_medium as one analytics event. The event goes through an AnalyticsFactory
 * built from a Google Analytics tracker and Firebase Analytics. Progress is written to the
 * Firebase crash log, and any exception during setup or parsing is logged and reported there
 * instead of leaving the receiver.
 */
package com.galtara.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.galtara.analytics.AnalyticsFactory;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReferalIntentReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FirebaseCrash.log("parsing referrer");
        String referrer = intent.getStringExtra("referrer");
        // Without a referrer extra the receiver does nothing beyond the first crash-log line.
        if (referrer != null)
        {
            try
            {
                FirebaseCrash.log("Analytics initializing");
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
                Tracker tracker = analytics.newTracker("UA-XXXXXXXX-X");
                // The &aid field of the tracker is set to the same string passed to newTracker
                // before the tracker goes to the builder.
                tracker.set("&aid", "UA-XXXXXXXX-X");
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                AnalyticsFactory.AnalyticsBuilder builder = new AnalyticsFactory.AnalyticsBuilder();
                builder.firebaseAnalytics = firebaseAnalytics;
                builder.tracker = tracker;
                AnalyticsFactory factory = builder.build();
                FirebaseCrash.log("Analytics initialized, moving to referrer parsing");
                // LinkedHashMap keeps pairs in arrival order; a repeated key keeps its first
                // position but takes the last value.
                Map<String, String> map = new LinkedHashMap<String, String>();
                // For example utm_source=news&utm_medium=email splits into two pairs and yields
                // the event source-news, medium-email.
                final String[] nameValuePairs = referrer.split("&");
                for (String nameValuePair : nameValuePairs) {
                    // A pair without '=' is skipped.
                    final int idx = nameValuePair.indexOf("=");
                    if (idx < 0) {
                        continue;
                    }
                    // Only the first '=' splits, so in a=b=c the key is a and the value b=c;
                    // decoding turns + into a space and %xx escapes into UTF-8 characters, and a
                    // malformed escape throws into the catch.
                    final String key = URLDecoder.decode(nameValuePair.substring(0, idx), "UTF-8");
                    final String value = URLDecoder.decode(nameValuePair.substring(idx + 1), "UTF-8");
                    map.put(key, value);
                }
                // A key that was not present concatenates as the text null, giving for example
                // source-null.
                factory.logEvent("source-" + map.get("utm_source"), "medium-" + map.get("utm_medium"));
            }
            catch (Exception e)
            {
                FirebaseCrash.log("failed parsing referrer");
                FirebaseCrash.report(e);
            }
        }
    }

}
