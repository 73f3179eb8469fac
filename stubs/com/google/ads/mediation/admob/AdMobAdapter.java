// Stand-in for the AdMob SDK: names the AdMob network in a request's extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
