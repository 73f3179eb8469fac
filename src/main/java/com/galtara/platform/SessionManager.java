package com.galtara.platform;

import android.app.Activity;

import com.badlogic.gdx.utils.Array;

/**
 * The sign-in session of an activity and the callbacks waiting on it.
 */
public final class SessionManager {
    public interface SessionCallback {
    }

    public static SessionManager instance;

    public final Activity activity;
    public boolean closed;
    public final Array<SessionCallback> callbacks = new Array<>();

    public SessionManager(Activity activity, SessionCallback callback) {
        this.activity = activity;
        callbacks.add(callback);
    }
}
