// Stand-in for the AdColony SDK: a reward.
package com.adcolony.sdk;

/**
 * Reward amount and name, fixed at construction.
 */
public class AdColonyReward {
    private final int amount;
    private final String name;

    public AdColonyReward(int amount, String name) {
        this.amount = amount;
        this.name = name;
    }

    public int getRewardAmount() {
        return amount;
    }

    public String getRewardName() {
        return name;
    }
}
