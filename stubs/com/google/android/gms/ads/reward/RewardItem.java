// Stand-in for the AdMob rewarded API: a reward the player earned.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
