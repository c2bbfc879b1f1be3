package com.landetor.core.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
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

    /** Whether the app offers purchases: with NO_INAPP the premium offers are hidden. */
    enum class InAppType { NO_INAPP, INAPP }

    /** The native ads of a list: each ad unit with the list position its row goes to. */
    class AdsListConfiguration(@SerializedName("ad_ids") private val adIDS: List<AdId>?) {
        class AdId(val id: String, val position: Int)

        fun getAdIDS(): List<AdId> = adIDS.orEmpty()
    }

    init {
        remoteConfig.setDefaultsAsync(
            mapOf(
                SUBS_MONTHLY_LAYER to SubscriptionLayerType.MIDDLE.name,
                SUBS_YEARLY_LAYER to SubscriptionLayerType.MIDDLE.name,
                REVOKE_GDPR_SETTINGS_BTN_REQUIRED to true,
                UNLOCK_WITH_CHOICE to false,
                REWARDED_VIDEO_DESIGN_BTN to 1,
                IN_APP_TYPE to InAppType.INAPP.name,
                ADS_RINGTONE_LIST_CONFIGURATION to DEFAULT_ADS_RINGTONE_LIST_CONFIGURATION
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

    /** Whether a video-locked category offers the go-premium dialog (a choice) instead of the rewarded ad. */
    fun getUnlockWithChoice(): Boolean = remoteConfig.getBoolean(UNLOCK_WITH_CHOICE)

    /** The design of the go-premium dialog's watch-video button: 1, 2, or any other value for the third. */
    val rewardedVideoDesignBtn: Int
        get() = remoteConfig.getLong(REWARDED_VIDEO_DESIGN_BTN).toInt()

    /** An unknown value counts as INAPP. */
    fun getInAppType(): InAppType {
        val name = remoteConfig.getString(IN_APP_TYPE)
        return InAppType.values().firstOrNull { it.name == name } ?: InAppType.INAPP
    }

    /** The native ads of the ringtones list (JSON: {"ad_ids": [{"id": ad unit, "position": n}, ...]}). */
    fun getAdsRingtoneListConfiguration(): AdsListConfiguration =
        Gson().fromJson(remoteConfig.getString(ADS_RINGTONE_LIST_CONFIGURATION), AdsListConfiguration::class.java)
            ?: AdsListConfiguration(null)

    companion object {
        const val SUBS_MONTHLY_LAYER = "subs_monthly_layer"
        const val SUBS_YEARLY_LAYER = "subs_yearly_layer"
        const val REVOKE_GDPR_SETTINGS_BTN_REQUIRED = "revoke_gdpr_settings_btn_required"
        const val UNLOCK_WITH_CHOICE = "unlock_with_choice"
        const val ADS_RINGTONE_LIST_CONFIGURATION = "ads_ringtone_list_configuration"
        const val REWARDED_VIDEO_DESIGN_BTN = "rewarded_video_design_btn"
        const val IN_APP_TYPE = "in_app_type"
        private const val DEFAULT_ADS_RINGTONE_LIST_CONFIGURATION =
            """{"ad_ids": [{"id": "ringtone_list_native_1", "position": 2}, {"id": "ringtone_list_native_2", "position": 7}]}"""
    }
}
