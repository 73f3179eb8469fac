package com.galtara.platform;

import android.app.Activity;

/**
 * The activity's data store, kept in services.DataStoreRegistry.
 */
public final class DataStore {
    public DataStore(Activity activity) {
    }
}
