package com.landetor.core.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's settings from Firebase Remote Config, over the defaults set here.
 */
@Singleton
class RemoteConfigHelper @Inject constructor() {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /** Which price tier of the subscriptions is offered; anything but LOW or MIDDLE means HIGH. */
    enum class SubscriptionLayerType { LOW, MIDDLE, HIGH }

    init {
        remoteConfig.setDefaultsAsync(
            mapOf(
                SUBS_MONTHLY_LAYER to SubscriptionLayerType.MIDDLE.name,
                SUBS_YEARLY_LAYER to SubscriptionLayerType.MIDDLE.name,
                REVOKE_GDPR_SETTINGS_BTN_REQUIRED to true
            )
        )
    }

    val subsMonthlyLayer: SubscriptionLayerType
        get() = subscriptionLayer(SUBS_MONTHLY_LAYER)

    val subsYearlyLayer: SubscriptionLayerType
        get() = subscriptionLayer(SUBS_YEARLY_LAYER)

    private fun subscriptionLayer(key: String): SubscriptionLayerType {
        val name = remoteConfig.getString(key)
        return SubscriptionLayerType.values().firstOrNull { it.name == name } ?: SubscriptionLayerType.HIGH
    }

    /** Whether the settings screen may offer "manage consent". */
    fun isRevokeGdprSettingsBtnRequired(): Boolean = remoteConfig.getBoolean(REVOKE_GDPR_SETTINGS_BTN_REQUIRED)

    companion object {
        const val SUBS_MONTHLY_LAYER = "subs_monthly_layer"
        const val SUBS_YEARLY_LAYER = "subs_yearly_layer"
        const val REVOKE_GDPR_SETTINGS_BTN_REQUIRED = "revoke_gdpr_settings_btn_required"
    }
}
