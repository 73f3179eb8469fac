// Stand-in for the AdColony SDK: the reward listener.
package com.adcolony.sdk;

public interface l {
    void a(k reward);
}
