// Stand-in for Google AdMob (play-services-ads 19.x): banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width; 50 dp high, as on phones. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
