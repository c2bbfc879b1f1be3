// Stand-in for Facebook Audience Network (com.facebook.ads, 4.x API): load and click callbacks.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
