/*
 * Holds the PurchaseHandler from setHandler privately; each later call replaces the earlier one.
 */
package com.galtara.bubbles.services;

import com.galtara.platform.PurchaseHandler;

public final class Purchases {
    private static PurchaseHandler handler;

    public static void setHandler(PurchaseHandler purchaseHandler) {
        handler = purchaseHandler;
    }
}
