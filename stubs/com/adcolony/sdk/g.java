// Stand-in for the AdColony SDK: a filled interstitial; i is its zone id.
package com.adcolony.sdk;

public class g {
    public String i;

    g(String zoneId) {
        i = zoneId;
    }
}
