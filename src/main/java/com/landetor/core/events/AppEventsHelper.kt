package com.landetor.core.events

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Logs the app's analytics events to Firebase Analytics and AppsFlyer.
 */
@Singleton
class AppEventsHelper @Inject constructor(@ApplicationContext private val context: Context) {

    enum class AnalyticsType { Firebase, AppsFlyer }

    /** The user properties set on Firebase; each is sent under its own name. */
    enum class UserPropertyType { TotalRevenue }

    class ParameterObject(val key: String, val value: Any)

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Logs [eventName] with [params] to each of [analyticsTypes]. Callers mark their milestone
     * events with [hasBuiltInParams]; both kinds are sent with the parameters given.
     */
    fun logEvent(analyticsTypes: List<AnalyticsType>, hasBuiltInParams: Boolean, eventName: String, vararg params: ParameterObject) {
        for (type in analyticsTypes) {
            when (type) {
                AnalyticsType.Firebase -> firebaseAnalytics.logEvent(eventName, if (params.isEmpty()) null else toBundle(params))
                AnalyticsType.AppsFlyer -> AppsFlyerLib.getInstance().logEvent(context, eventName, params.associate { it.key to it.value })
            }
        }
    }

    /** A category's list was opened. */
    fun logCategoryOpened(categoryId: String) {
        logEvent(listOf(AnalyticsType.Firebase), false, CATEGORY_OPENED, ParameterObject(CATEGORY_ID, categoryId))
    }

    fun setFirebaseUserProperty(type: UserPropertyType, value: String) {
        firebaseAnalytics.setUserProperty(type.name, value)
    }

    private fun toBundle(params: Array<out ParameterObject>) = Bundle().apply {
        for (param in params) {
            when (val value = param.value) {
                is Double -> putDouble(param.key, value)
                is Float -> putDouble(param.key, value.toDouble())
                is Long -> putLong(param.key, value)
                is Int -> putLong(param.key, value.toLong())
                else -> putString(param.key, value.toString())
            }
        }
    }

    companion object {
        private const val CATEGORY_OPENED = "category_opened"
        private const val CATEGORY_ID = "category_id"
    }
}
