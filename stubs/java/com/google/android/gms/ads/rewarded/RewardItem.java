package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: the reward of one watched ad. */
public class RewardItem {
    private final int amount;
    private final String type;

    RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
