package com.landetor.core.ads.nativeads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * One native ad slot of a screen: its ad unit, and its ad once loaded.
 */
open class BaseNativeAd(val screenType: NativeAdScreenType, private val adUnitId: String) {

    enum class NativeAdScreenType { RINGTONE_LIST_NATIVE, FIX_BOTTOM_NATIVE }

    enum class NativeAdStateChanges { Loaded, FailedToLoad }

    /** A slot shown as a row of a list, at [positionInList]. */
    interface ListNativeInterface {
        val positionInList: Int
    }

    var nativeAd: UnifiedNativeAd? = null
        private set

    private var loader: AdLoader? = null

    /** Loads an ad into the slot unless it has one or is loading; [onStateChange] hears the outcome. */
    fun load(context: Context, onStateChange: (NativeAdStateChanges) -> Unit) {
        if (nativeAd != null || loader?.isLoading == true) return
        loader = AdLoader.Builder(context, adUnitId)
            .forUnifiedNativeAd { ad ->
                nativeAd = ad
                onStateChange(NativeAdStateChanges.Loaded)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    onStateChange(NativeAdStateChanges.FailedToLoad)
                }
            })
            .build()
            .apply { loadAd(AdRequest.Builder().build()) }
    }
}

/** A native ad row of a list. */
class ListNativeAd(adUnitId: String, override val positionInList: Int) :
    BaseNativeAd(NativeAdScreenType.RINGTONE_LIST_NATIVE, adUnitId), BaseNativeAd.ListNativeInterface
