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
public class RewordedVideoHelper {
    private final Context context;
    /**
     * Reworded is delivered once: it waits while nobody observes (the ad screen is in front), and
     * a screen that observes after it was delivered (a recreated one) does not get it again.
     */
    private final MutableLiveData<RewordedVideoUIStates> videoAdState = new MutableLiveData<RewordedVideoUIStates>() {
        private boolean rewardDelivered;

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RewordedVideoUIStates> observer) {
            super.observe(owner, state -> {
                if (state == RewordedVideoUIStates.Reworded) {
                    if (rewardDelivered) {
                        return;
                    }
                    rewardDelivered = true;
                }
                observer.onChanged(state);
            });
        }

        @Override
        public void setValue(RewordedVideoUIStates value) {
            rewardDelivered = false;
            super.setValue(value);
        }
    };
    private RewordedVideoState currentRewradedVideoState = RewordedVideoState.NotLoaded;
    private RewardedAd rewardedAd;
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    @Inject
    public RewordedVideoHelper(@ApplicationContext Context context) {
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

    public LiveData<RewordedVideoUIStates> getVideoAdState() {
        return videoAdState;
    }

    public RewordedVideoState getCurrentRewradedVideoState() {
        return currentRewradedVideoState;
    }

    /** A video ad plays over the network, so it is offered only while the device is online. */
    public boolean isRewardedVideoAllowed() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Loads an ad unless one is loaded or loading. */
    public void loadRewardedVideo() {
        if (currentRewradedVideoState != RewordedVideoState.NotLoaded) {
            return;
        }
        currentRewradedVideoState = RewordedVideoState.Loading;
        rewardedAd = new RewardedAd(context, context.getString(R.string.ad_unit_rewarded));
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                currentRewradedVideoState = RewordedVideoState.Loaded;
                videoAdState.setValue(RewordedVideoUIStates.Loaded);
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                currentRewradedVideoState = RewordedVideoState.NotLoaded;
                videoAdState.setValue(RewordedVideoUIStates.FailedToLoad);
            }
        });
    }

    /**
     * Shows the loaded ad on the activity in front; the ad is used up, so the next needs a new
     * load. Both callers unlock a whole category and pass false for singleRingtone.
     */
    public void showRewordedVideoAd(boolean singleRingtone) {
        Activity activity = resumedActivity.get();
        if (currentRewradedVideoState != RewordedVideoState.Loaded || activity == null) {
            return;
        }
        currentRewradedVideoState = RewordedVideoState.NotLoaded;
        rewardedAd.show(activity, new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(RewardItem reward) {
                videoAdState.setValue(RewordedVideoUIStates.Reworded);
            }
        });
    }
}
