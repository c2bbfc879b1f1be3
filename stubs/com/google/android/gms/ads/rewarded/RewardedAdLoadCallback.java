// Stand-in for Google AdMob (play-services-ads 19.x): how a rewarded ad's load ended.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    /** errorCode 1: invalid request (no ad unit id). */
    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
