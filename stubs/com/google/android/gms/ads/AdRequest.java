// Stand-in for the AdMob SDK: a request with its network extras; no network.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps only network extras; the real builder also accepts keywords and test devices.
 */
public class AdRequest {
    static final String TAG = "AdMob";

    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<String, Bundle> extras;

    private AdRequest(Map<String, Bundle> extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "extras " + extras;
    }

    public static class Builder {
        private final Map<String, Bundle> extras = new LinkedHashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass.getSimpleName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new LinkedHashMap<>(extras));
        }
    }
}
