// Stand-in for Google AdMob (play-services-ads 19.x): banner callbacks, each empty unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** errorCode 1: invalid request (no ad unit id), 2: network error. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
