package com.landetor.classes

import androidx.appcompat.app.AppCompatDelegate
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.landetor.core.usersettings.UserSettings
import com.oblarex.bestclassicalmusicringtones.KlasaAplikacije
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(KlasaAplikacije::class)
class BaseApplication : Hilt_BaseApplication() {

    companion object {
        /** The loaded consent (GDPR) form; null until loaded, or while it is loaded again. */
        var consentForm: ConsentForm? = null

        /** "Manage consent" is offered when remote config asks for it and a form is there to show. */
        fun isManageConsentBtnRequired(remoteRequired: Boolean): Boolean = remoteRequired && consentForm != null
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(UserSettings.GetUserActiveTheme(this).nightMode)
        UserMessagingPlatform.loadConsentForm(this, { consentForm = it }, { })
    }
}
