package com.landetor.core.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import javax.inject.Singleton

/** The app's remote settings, read from Firebase Remote Config over the defaults set here. */
@Singleton
class RemoteConfigHelper @Inject constructor() {

    companion object {
        const val REVOKE_GDPR_SETTINGS_BTN_REQUIRED = "revoke_gdpr_settings_btn_required"
    }

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        remoteConfig.setDefaultsAsync(
            mapOf(
                REVOKE_GDPR_SETTINGS_BTN_REQUIRED to true
            )
        )
    }

    /** Whether the settings screen may offer "manage consent". */
    fun isRevokeGdprSettingsBtnRequired(): Boolean = remoteConfig.getBoolean(REVOKE_GDPR_SETTINGS_BTN_REQUIRED)
}
