package com.landetor.core.ads.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.landetor.core.R;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The rewarded video ad that unlocks a category: loads it, tells its state, and shows it on the
 * activity in front. videoAdState gets Reworded once the user earned the reward.
 */
@Singleton
public class RewardedVideoHelper {
    private final Context context;
    /**
     * Reworded is delivered once: it waits while nobody observes (the ad screen is in front), and
     * a screen that observes after it was delivered (a recreated one) does not get it again.
     */
    private final MutableLiveData<RewardedVideoUIStates> videoAdState = new MutableLiveData<RewardedVideoUIStates>() {
        private boolean rewardDelivered;

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RewardedVideoUIStates> observer) {
            super.observe(owner, state -> {
                if (state == RewardedVideoUIStates.Reworded) {
                    if (rewardDelivered) {
                        return;
                    }
                    rewardDelivered = true;
                }
                observer.onChanged(state);
            });
        }

        @Override
        public void setValue(RewardedVideoUIStates value) {
            rewardDelivered = false;
            super.setValue(value);
        }
    };
    private RewardedVideoState currentRewardedVideoState = RewardedVideoState.NotLoaded;
    private RewardedAd rewardedAd;
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    @Inject
    public RewardedVideoHelper(@ApplicationContext Context context) {
        this.context = context;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                resumedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (resumedActivity.get() == activity) {
                    resumedActivity.clear();
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public LiveData<RewardedVideoUIStates> getVideoAdState() {
        return videoAdState;
    }

    public RewardedVideoState getCurrentRewardedVideoState() {
        return currentRewardedVideoState;
    }

    /** A video ad plays over the network, so it is offered only while the device is online. */
    public boolean isRewardedVideoAllowed() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Loads an ad unless one is loaded or loading. */
    public void loadRewardedVideo() {
        if (currentRewardedVideoState != RewardedVideoState.NotLoaded) {
            return;
        }
        currentRewardedVideoState = RewardedVideoState.Loading;
        rewardedAd = new RewardedAd(context, context.getString(R.string.ad_unit_rewarded));
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                currentRewardedVideoState = RewardedVideoState.Loaded;
                videoAdState.setValue(RewardedVideoUIStates.Loaded);
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                currentRewardedVideoState = RewardedVideoState.NotLoaded;
                videoAdState.setValue(RewardedVideoUIStates.FailedToLoad);
            }
        });
    }

    /**
     * Shows the loaded ad on the activity in front; the ad is used up, so the next needs a new
     * load. Both callers unlock a whole category and pass false for singleRingtone.
     */
    public void showRewardedVideoAd(boolean singleRingtone) {
        Activity activity = resumedActivity.get();
        if (currentRewardedVideoState != RewardedVideoState.Loaded || activity == null) {
            return;
        }
        currentRewardedVideoState = RewardedVideoState.NotLoaded;
        rewardedAd.show(activity, new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(RewardItem reward) {
                videoAdState.setValue(RewardedVideoUIStates.Reworded);
            }
        });
    }
}
