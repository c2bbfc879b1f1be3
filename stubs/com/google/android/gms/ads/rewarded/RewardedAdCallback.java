// Stand-in for Google AdMob (play-services-ads 19.x): what happens while a rewarded ad is shown.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public abstract void onUserEarnedReward(RewardItem reward);
}
