// Stand-in for the Facebook SDK: logs app activation; no network.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("Facebook", "activateApp " + application.getPackageName());
    }
}
