package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: the reward of one watched ad. */
public class RewardItem {
    RewardItem() {
    }
}
