package com.landetor.core.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.landetor.core.R
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.ads.nativeads.ListNativeAd
import com.landetor.core.ads.video.RewardedVideoHelper
import com.landetor.core.firebase.RemoteConfigHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's ads: the native ad slots of the screens, the banner, the rewarded video and the
 * full-screen ad shown when the user leaves a screen. Call it on the main thread.
 */
@Singleton
class AdsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val rewardedVideoHelper: RewardedVideoHelper
) {
    private val nativeAds = mutableListOf<BaseNativeAd>()
    private val _nativeAdStateChanges = MutableLiveData<BaseNativeAd.NativeAdStateChanges>()

    /** Each load or failed load of a native ad slot. */
    val nativeAdStateChanges: LiveData<BaseNativeAd.NativeAdStateChanges> = _nativeAdStateChanges

    private var bannerAd: AdView? = null

    private val screenChangeInterstitial = InterstitialAd(context).apply {
        setAdUnitId(context.getString(R.string.ad_unit_screen_change_interstitial))
    }

    /** A slot for each ad of the ringtones list's remote-config configuration; slots without an ad load one. */
    fun addRingtoneListAds() {
        val listAds = ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.RINGTONE_LIST_NATIVE)
        for (adId in remoteConfigHelper.getAdsRingtoneListConfiguration().getAdIDS()) {
            if (listAds.none { (it as BaseNativeAd.ListNativeInterface).positionInList == adId.position }) {
                nativeAds.add(ListNativeAd(adId.id, adId.position))
            }
        }
        loadNativeAds()
    }

    /** The slot of the ad fixed at the bottom of the screen; it loads an ad if it has none. */
    fun addFixBottomAd() {
        if (ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.FIX_BOTTOM_NATIVE).isEmpty()) {
            nativeAds.add(BaseNativeAd(BaseNativeAd.NativeAdScreenType.FIX_BOTTOM_NATIVE, context.getString(R.string.ad_unit_fix_bottom_native)))
        }
        loadNativeAds()
    }

    private fun loadNativeAds() {
        for (ad in nativeAds) {
            ad.load(context) { _nativeAdStateChanges.value = it }
        }
    }

    /** Loads the banner once. */
    fun loadBannerAd() {
        if (bannerAd != null) return
        bannerAd = AdView(context).apply {
            setAdSize(AdSize.SMART_BANNER)
            setAdUnitId(context.getString(R.string.ad_unit_banner))
            loadAd(AdRequest.Builder().build())
        }
    }

    fun loadRewardedAd() {
        rewardedVideoHelper.loadRewardedVideo()
    }

    /** Loads the screen-change ad unless one is loaded or loading. */
    fun loadScreenChangeInterstitialIfNeeded() {
        if (!screenChangeInterstitial.isLoaded && !screenChangeInterstitial.isLoading) {
            screenChangeInterstitial.loadAd(AdRequest.Builder().build())
        }
    }

    /** Shows the screen-change ad if one is loaded. */
    fun showAdOnScreenChange() {
        if (screenChangeInterstitial.isLoaded) {
            screenChangeInterstitial.show()
        }
    }

    /** Shows [ad] in [container] as a plain labelled row; the container stays empty while the slot has no ad. */
    fun showNativeAd(ad: BaseNativeAd, container: ViewGroup) {
        container.removeAllViews()
        val nativeAd = ad.nativeAd ?: return
        LayoutInflater.from(container.context).inflate(R.layout.native_ad_list_item, container, true)
        container.findViewById<TextView>(R.id.native_ad_headline).text = nativeAd.headline
    }

    /** The native ad slots of [type], in the order they were added. */
    fun ReturnAllAdsFromType(type: BaseNativeAd.NativeAdScreenType): List<BaseNativeAd> =
        nativeAds.filter { it.screenType == type }
}
