// Stand-in for Google AdMob (play-services-ads 19.x): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
