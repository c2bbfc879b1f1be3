// Stand-in for Facebook Audience Network (com.facebook.ads, 4.x API): the native ad's cover image.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setImageDrawable(nativeAd.getAdIcon().drawable);
    }
}
