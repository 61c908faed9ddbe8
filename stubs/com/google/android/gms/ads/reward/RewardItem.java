// Stand-in for Google Mobile Ads' RewardItem: the reward handed to onRewarded (its contents are not read).
package com.google.android.gms.ads.reward;

public class RewardItem {
}
