// Stand-in for Google AdMob (play-services-ads 19.x): a banner. With a network it loads a house
// banner for the host app (its label); without one it fails with a network error.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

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
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                adListener.onAdFailedToLoad(2);
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText(getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()));
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.LTGRAY);
            float density = getResources().getDisplayMetrics().density;
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.heightDp * density)));
            adListener.onAdLoaded();
        });
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
