package com.landetor.classes

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.Utils
import com.oblarex.bestclassicalmusicringtones.KlasaAplikacije
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(KlasaAplikacije::class)
class BaseApplication : Hilt_BaseApplication() {

    @Inject
    lateinit var appEventsHelper: AppEventsHelper

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var utils: Utils

    companion object {
        /** The loaded consent (GDPR) form; null until loaded, or while it is loaded again. */
        var consentForm: ConsentForm? = null

        /** "Manage consent" is offered when remote config asks for it and a form is there to show. */
        fun isManageConsentBtnRequired(remoteRequired: Boolean): Boolean = remoteRequired && consentForm != null

        private lateinit var instance: BaseApplication

        /** The app's preferences (SharedPrefsManager's file). */
        @JvmStatic
        fun getSharedPreferences(): SharedPreferences =
            instance.getSharedPreferences(SharedPrefsManager.PREFS_NAME, Context.MODE_PRIVATE)

        @JvmStatic
        fun LogEventUsingFirebase(context: Context, eventName: String) {
            (context.applicationContext as BaseApplication).appEventsHelper
                .logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, eventName)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppCompatDelegate.setDefaultNightMode(UserSettings.GetUserActiveTheme(this).nightMode)
        UserMessagingPlatform.loadConsentForm(this, { consentForm = it }, { })
        // Books the scheduled notifications when they are on and not booked yet.
        utils.setNotifsScheduled(userSettings.notifsOn)
    }
}
