// Stand-in for Google AdMob (play-services-ads 19.x): loads native ads. It needs no network: every
// request with an ad unit id gets a house ad for the host app (its label), answered on the main
// thread as the SDK does; a request without one fails as invalid (error code 1).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        onLoaded = builder.onLoaded;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adUnitId == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(1);
                }
                return;
            }
            if (onLoaded != null) {
                onLoaded.onUnifiedNativeAdLoaded(new UnifiedNativeAd(
                        context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
