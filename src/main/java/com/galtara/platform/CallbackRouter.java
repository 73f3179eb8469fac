package com.galtara.platform;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidEventListener;

/**
 * Gets the activity's results: first its helper is asked, and results the helper leaves go
 * through the activity's default handling to this listener, which logs them.
 */
public final class CallbackRouter implements AndroidEventListener {
    public final Helper helper = new Helper();

    public CallbackRouter(Activity activity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("CallbackRouter", "activity result " + requestCode + ", code " + resultCode);
    }

    public static final class Helper {
        /**
         * No part of the game starts an activity for a result, so no result is the helper's.
         */
        public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
