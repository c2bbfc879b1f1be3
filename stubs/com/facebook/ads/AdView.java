// Stand-in for Facebook Audience Network (com.facebook.ads, 4.x API): a banner. With a network
// it loads a house banner for the host app (its label); without one it reports a network error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;

import houseads.HouseAd;

public class AdView extends LinearLayout implements Ad {
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        setGravity(Gravity.CENTER);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers on the main thread, as the SDK does, after the caller has set its listener. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (!HouseAd.isOnline(getContext())) {
                adListener.onError(this, new AdError(1000, "Network Error"));
                return;
            }
            HouseAd.showIn(this, adSize.heightDp);
            adListener.onAdLoaded(this);
        });
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
