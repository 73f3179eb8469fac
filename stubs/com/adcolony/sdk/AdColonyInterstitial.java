// Stand-in for the AdColony SDK: a filled interstitial.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;

    AdColonyInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
