/*
 * Converts ad revenue reported in micros to USD and reports it to analytics. Each
 * setTotalRevenueForUser call adds the amount to a lifetime total stored in shared preferences and
 * to a per-session sum. It also logs a section event chosen by the last active module and fires
 * any ltv threshold events the new total has just crossed. setAdsRevenue feeds a separate
 * in-memory ads sum and its own section event. On the process ON_PAUSE event, both in-memory sums
 * are sent as events and reset to zero, while the stored total keeps growing.
 */
package com.landetor.core.ads.ltv

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.utils.LastActiveModule
import com.landetor.core.utils.Utils
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AdsRevenueHelper @Inject constructor(
    val sharedPrefsManager: SharedPrefsManager,
    private val appEventsHelper: AppEventsHelper,
    private val utils: Utils
) : LifecycleObserver {
    /**
     * USD summed by setAdsRevenue since the last pause. It lives only in memory, so it is lost if
     * the process ends before a pause. logAdsRevenuePerUser resets it to 0.
     */
    var adsRevenue = 0f
    /**
     * USD summed by setTotalRevenueForUser since the last pause. It is sent as ltv_total and
     * ltv_total_full and then cleared.
     */
    private var revenuePerSession = 0f

    init {
        // Observing the process lifecycle makes onPause follow the whole app going to the
        // background, not any single activity. LifecycleRegistry requires addObserver on the main
        // thread, so this singleton must first be built there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        Timber.tag(AdsRevenueHelper::class.java.name)
    }

    /**
     * Divisor for micros, so 1_000_000 micros is 1 USD.
     */
    val million = 1_000_000

    /**
     * Thresholds in USD, kept in ascending order because tryToSendPaidEventOnFirebase stops at the
     * first value above the total.
     */
    private val ltvEvents = arrayOf(
        LtvEvent("ltv_0005", 0.05f, appEventsHelper),
        LtvEvent("ltv_0010", 0.10f, appEventsHelper),
        LtvEvent("ltv_0050", 0.5f, appEventsHelper),
        LtvEvent("ltv_0100", 1.0f, appEventsHelper),
        LtvEvent("ltv_0500", 5.0f, appEventsHelper),
        LtvEvent("ltv_1000", 10.0f, appEventsHelper),
        LtvEvent("ltv_2000", 20.0f, appEventsHelper),
        LtvEvent("ltv_3000", 30.0f, appEventsHelper),
        LtvEvent("ltv_5000", 50.0f, appEventsHelper)
    )

    data class LtvEvent(
        val name: String,
        val value: Float,
        val appEventsHelper: AppEventsHelper
    ) {
        // Logs the event with no parameters every time it is called. The choice of whether it is
        // needed is made by tryToSendPaidEventOnFirebase.
        fun logEventIfNeeded() {
            Timber.v("logEventIfNeeded-> $name")
            appEventsHelper.logEvent(
                analyticsTypes = listOf(AppEventsHelper.AnalyticsType.Firebase),
                hasBuiltInParams = true,
                eventName = name
            )
        }
    }

    //also log specific section revenue events
    fun setTotalRevenueForUser(newRevenue: Double) {
        Timber.v("revenue before editing -> $newRevenue")
        // The stored total is read before the new amount is added, so the threshold check can
        // compare the old total with the new one.
        val currentRevenue = getTotalRevenueForUser()
        // For example, 150_000 micros becomes 0.15 USD.
        val convertedRevenue = convertMicroTotalRevenueToRealRevenue(newRevenue)
        logSpecificSectionRevenue(convertedRevenue)
        setRevenuePerSession(convertedRevenue.toFloat())
        Timber.v("revenue currentRevenue-> $currentRevenue")
        Timber.v("revenue convertedRevenue-> $convertedRevenue")
        // The sum is a Float because shared preferences store it with putFloat and read it back
        // with getFloat.
        val totalRevenue = currentRevenue+convertedRevenue.toFloat()
        // apply() writes to disk in the background, but the in-memory preferences see the new
        // value at once, so the next call reads the updated total.
        sharedPrefsManager.getSharedPreferences().edit()
            .putFloat(TOTAL_REVENUE_FOR_USER_PREFS_KEY, totalRevenue)
            .apply()

        // Thresholds are compared against the new total, which includes this call's amount, and
        // the total before it, so each one is logged once, when it is passed.
        tryToSendPaidEventOnFirebase(totalRevenue, currentRevenue)
    }

    /**
     * Unlike setTotalRevenueForUser, this neither persists the amount nor checks thresholds. It
     * only adds to adsRevenue and logs the ads section event.
     */
    fun setAdsRevenue(newRevenue: Double) {
        val convertedRevenue = convertMicroTotalRevenueToRealRevenue(newRevenue)
        setAdsRevenuePerSession(convertedRevenue.toFloat())
        logSpecificSectionRevenue(convertedRevenue, true)
    }

    /**
     * Logs one event that carries the USD amount twice: under a parameter named for the precision
     * type and under "value". For example, precisionType 3 with 2_000 micros gives
     * value_precise=0.002 and value=0.002.
     */
    fun logPrecisionAdRevenue(newRevenueInMicros: Double, precisionType: Int) {
        val revenueInUsd = convertMicroTotalRevenueToRealRevenue(newRevenueInMicros)

        // Codes outside 0 to 3 map to value_undefined rather than failing.
        val precision = when (precisionType) {
            0 -> "value_unknown"
            1 -> "value_estimated"
            2 -> "value_publisher_provided"
            3 -> "value_precise"
            else -> "value_undefined"
        }

        appEventsHelper.logEvent(
            analyticsTypes = listOf(AppEventsHelper.AnalyticsType.Firebase),
            hasBuiltInParams = false,
            eventName ="ltv_adrevenue_precision",
            AppEventsHelper.ParameterObject(precision, revenueInUsd),
            AppEventsHelper.ParameterObject("value", revenueInUsd),
            AppEventsHelper.ParameterObject("currency", "USD")
        )
    }

    /**
     * The event name depends on both the last active module and fromAds. A module not listed here
     * gives null, and then no event is logged.
     */
    private fun logSpecificSectionRevenue(adValueInUsDollars: Double, fromAds: Boolean = false) {
        val name = when (utils.returnLastActiveModule()) {
            LastActiveModule.RINGTONE_MODULE -> {
                if (fromAds) {
                    "ltv_ad_ringtones"
                } else {
                    "ltv_total_ringtones"
                }
            }
            LastActiveModule.WALLPAPER_MODULE -> {
                if (fromAds) {
                    "ltv_ad_wallpapers"
                } else {
                    "ltv_total_wallpapers"
                }
            }
            LastActiveModule.LIVE_WALLPAPER_MODULE -> {
                if (fromAds) {
                    "ltv_ad_live_wallpapers"
                } else {
                    "ltv_total_live_wallpapers"
                }
            }
            LastActiveModule.CALL_SCREEN_MODULE -> {
                if (fromAds) {
                    "ltv_ad_call_screens"
                } else {
                    "ltv_total_call_screens"
                }
            }
            LastActiveModule.UNIT_CONVERTER_MODULE -> {
                if (fromAds) {
                    "ltv_ad_unit_converter"
                } else {
                    "ltv_total_unit_converter"
                }
            }
            LastActiveModule.WHATS_APP_STICKERS -> {
                if (fromAds) {
                    "ltv_ad_stickers"
                } else {
                    "ltv_total_stickers"
                }
            }
            LastActiveModule.CLASSICAL_MUSIC -> {
                if (fromAds) {
                    "ltv_ad_classical"
                } else {
                    "ltv_total_classical"
                }
            }
            else -> null
        }

        if (name != null) {
            appEventsHelper.logEvent(
                analyticsTypes = listOf(AppEventsHelper.AnalyticsType.Firebase),
                hasBuiltInParams = false,
                eventName = name,
                AppEventsHelper.ParameterObject("value", adValueInUsDollars),
                AppEventsHelper.ParameterObject("currency", "USD")
            )
        }
    }

    /**
     * currentRevenue is the new lifetime total and previousRevenue is the total before this call.
     */
    private fun tryToSendPaidEventOnFirebase(currentRevenue: Float, previousRevenue: Float) {
        // The user property is updated on every call, even when no threshold is crossed.
        setFirebaseUserTotalRevenueProperty(currentRevenue)

        Timber.v("tryToSendPaidEventOnFirebase-> $currentRevenue")
        // Thresholds are checked in array order and the loop stops at the first one above the
        // total, so ltvEvents must stay sorted by ascending value. A total going from 0.05 to 0.6
        // logs ltv_0010 and ltv_0050 (ltv_0005 was logged when 0.05 was reached) and the loop
        // stops at ltv_0100.
        run breaking@{
            ltvEvents.indices.forEach { i ->
                if (currentRevenue >= ltvEvents[i].value) {
                    // The check is >= on the new total and < on the old one, so reaching a
                    // threshold exactly counts, and a threshold already passed is not logged
                    // again.
                    if (previousRevenue < ltvEvents[i].value) ltvEvents[i].logEventIfNeeded()
                } else {
                    // Returning to the run label leaves the whole forEach, so it acts as a break.
                    return@breaking
                }
            }
        }

    }

    private fun setFirebaseUserTotalRevenueProperty(currentRevenue: Float) {
        // The user property is set from the Float's string form.
        val totalRevenuePerUser = currentRevenue.toString()
        appEventsHelper.setFirebaseUserProperty(AppEventsHelper.UserPropertyType.TotalRevenue, totalRevenuePerUser)
    }

    private fun getTotalRevenueForUser(): Float {
        return sharedPrefsManager.getSharedPreferences().getFloat(TOTAL_REVENUE_FOR_USER_PREFS_KEY, 0.0f)
    }

    /**
     * The log line shows the stored lifetime total, while the events carry only revenuePerSession.
     */
    private fun logTotalRevenuePerUser() {
        Timber.v("logTotalRevenuePerUser-> ${getTotalRevenueForUser().toDouble()}")

        appEventsHelper.logEvent(
            analyticsTypes = listOf(AppEventsHelper.AnalyticsType.Firebase),
            hasBuiltInParams = false,
            eventName = "ltv_total",
            AppEventsHelper.ParameterObject("value", revenuePerSession.toDouble()),
            AppEventsHelper.ParameterObject("currency", "USD")
        )

        appEventsHelper.logEvent(
            analyticsTypes = listOf(AppEventsHelper.AnalyticsType.Firebase),
            hasBuiltInParams = false,
            eventName = "ltv_total_full",
            AppEventsHelper.ParameterObject("value", revenuePerSession.toDouble()),
            AppEventsHelper.ParameterObject("currency", "USD")
        )
        // Clearing after logging makes the next session start at 0. A pause with no revenue still
        // logs both events with value 0.
        resetRevenuePerSession()
    }

    private fun logAdsRevenuePerUser() {
        appEventsHelper.logEvent(
            analyticsTypes = listOf(AppEventsHelper.AnalyticsType.Firebase),
            hasBuiltInParams = false,
            eventName = "ltv_adrevenue",
            AppEventsHelper.ParameterObject("value", adsRevenue.toDouble()),
            AppEventsHelper.ParameterObject("currency", "USD")
        )

        // The same ads sum goes to AppsFlyer under its af_revenue and af_currency parameter names.
        appEventsHelper.logEvent(
            analyticsTypes = listOf(AppEventsHelper.AnalyticsType.AppsFlyer),
            hasBuiltInParams = false,
            eventName = "ltv_adrevenue",
            AppEventsHelper.ParameterObject("af_revenue", adsRevenue.toDouble()),
            AppEventsHelper.ParameterObject("af_currency", "USD")
        )
        resetAdsRevenue()
    }

    /**
     * The two log methods read and reset separate sums, so the order between them does not change
     * what is sent.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        logTotalRevenuePerUser()
        logAdsRevenuePerUser()
    }

    /**
     * Divides by a million, so 25_000 micros becomes 0.025 USD.
     */
    private fun convertMicroTotalRevenueToRealRevenue(revenue: Double) = revenue/million.toDouble()

    private fun resetAdsRevenue() {
        adsRevenue = 0f
    }

    private fun resetRevenuePerSession() {
        revenuePerSession = 0f
    }

    private fun setAdsRevenuePerSession(currentRevenue: Float) {
        adsRevenue += currentRevenue
    }

    /**
     * The parameter has the same name as the field, so this. is needed to add to the field.
     */
    private fun setRevenuePerSession(revenuePerSession: Float) {
        this.revenuePerSession += revenuePerSession
    }

    companion object {
        /**
         * The lifetime total is stored under this key. Renaming it would restart the total at 0
         * and fire the thresholds again.
         */
        const val TOTAL_REVENUE_FOR_USER_PREFS_KEY = "TOTAL_REVENUE_FOR_USER_PREFS_KEY"
    }
}
