// Stand-in for the AdColony SDK: the interstitial listener (a(g) = request filled).
package com.adcolony.sdk;

public abstract class h {
    public abstract void a(g ad);

    public void a(g ad, String zoneId, int numRequested) {
    }

    public void a(n zone) {
    }

    public void b(g ad) {
    }

    public void c(g ad) {
    }

    public void d(g ad) {
    }

    public void e(g ad) {
    }

    public void f(g ad) {
    }
}
