// Stand-in for Facebook Audience Network (com.facebook.ads, 4.x API): a native ad. With a network
// it loads a house ad for the host app (its label and icon; tapping a registered view opens the
// app's store page); without one it reports a network error.
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import houseads.HouseAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    public static class Image {
        final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    private final Context context;
    private AdListener adListener;
    private boolean loaded;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (HouseAd.isOnline(context)) {
                loaded = true;
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError(1000, "Network Error"));
            }
        });
    }

    public String getAdTitle() {
        return loaded ? context.getApplicationInfo().loadLabel(context.getPackageManager()).toString() : null;
    }

    public String getAdSubtitle() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image(context.getApplicationInfo().loadIcon(context.getPackageManager())) : null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            imageView.setImageDrawable(image.drawable);
        }
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
                if (adListener != null) {
                    adListener.onAdClicked(this);
                }
            });
            registeredViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View clickable : registeredViews) {
            clickable.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        unregisterView();
        loaded = false;
        adListener = null;
    }
}
