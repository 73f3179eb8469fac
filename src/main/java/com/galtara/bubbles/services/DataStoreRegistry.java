/*
 * Static slot for the activity's DataStore; it reads null until assigned.
 */
package com.galtara.bubbles.services;

import com.galtara.platform.DataStore;

public final class DataStoreRegistry {
    public static DataStore store;
}
