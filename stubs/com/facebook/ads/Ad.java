// Stand-in for Facebook Audience Network (com.facebook.ads, 4.x API): an ad (banner or native).
package com.facebook.ads;

public interface Ad {
}
