// Stand-in for Firebase: the default app is always set up; no network.
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT_APP = new FirebaseApp();

    public static List<FirebaseApp> getApps(Context context) {
        return Collections.singletonList(DEFAULT_APP);
    }
}
