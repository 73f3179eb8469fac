package com.galtara.platform;

import android.app.Activity;

/**
 * Billing is not part of this build: nothing is ever paid for, so Ads.FeatureFlag.FREE_ADS stays
 * as the game's preferences hold it.
 */
public final class PurchaseHandler {
    public PurchaseHandler(Activity activity) {
    }
}
