// Stand-in for Google AdMob (play-services-ads 19.x): a rewarded video ad. It needs no network: a
// request with an ad unit id loads a house ad for the host app, answered on the main thread; one
// without fails as invalid (error code 1). Shown, it opens the ad screen (AdActivity) and grants
// its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(android.content.Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = adUnitId != null;
            if (loaded) {
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(1);
            }
        });
    }

    /** A shown ad is used up; the reward comes on the main thread after the ad screen opens. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        activity.startActivity(new Intent(activity, AdActivity.class));
        new Handler(Looper.getMainLooper()).post(() -> callback.onUserEarnedReward(new RewardItem() {
        }));
    }
}
