/*
 * Fixed type and amount pair handed to the mediation listener as a RewardItem. The getters return
 * the constructor's values unchanged.
 */
package com.jirbo.adcolony;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * An AdColony reward as the mediation listener receives it.
 */
public final class AdColonyReward implements RewardItem {
    private final String type;
    private final int amount;

    public AdColonyReward(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getAmount() {
        return amount;
    }
}
