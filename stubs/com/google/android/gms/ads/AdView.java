// Stand-in for Google AdMob (play-services-ads 19.x): a banner. With a network it loads a house
// banner for the host app (its label); without one it fails with a network error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import houseads.HouseAd;

public class AdView extends FrameLayout {
    private AdSize adSize = AdSize.SMART_BANNER;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers on the main thread, as the SDK does, so a listener set right after still hears it. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (adUnitId == null) {
                adListener.onAdFailedToLoad(1);
                return;
            }
            if (!HouseAd.isOnline(getContext())) {
                adListener.onAdFailedToLoad(2);
                return;
            }
            HouseAd.showIn(this, adSize.heightDp);
            adListener.onAdLoaded();
        });
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
