/*
 * Keeps the user's notification, contact-photo and theme choices in a user_settings file, separate
 * from app_prefs. The theme can be read with only a Context, and setting it both stores and
 * applies it. The two boolean settings are only stored.
 */
package com.landetor.core.usersettings

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The user's stored choices: notifications, call-screen contact photo and theme. */
@Singleton
class UserSettings @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * The stored value is the constant's name, so renaming a constant makes earlier choices read
     * back as SystemDefault.
     */
    enum class SystemThemeType(val nightMode: Int) {
        Light(AppCompatDelegate.MODE_NIGHT_NO),
        Dark(AppCompatDelegate.MODE_NIGHT_YES),
        SystemDefault(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    companion object {
        private const val PREFS_NAME = "user_settings"
        private const val KEY_NOTIFS_ON = "notifs_on"
        private const val KEY_CS_DEFAULT_CONTACT_PHOTO_ON = "cs_default_contact_photo_on"
        private const val KEY_USER_THEME = "user_theme"

        /** Gets true after the app's cache was cleared. */
        val clearCacheRefresher = MutableLiveData<Boolean>()

        /**
         * A missing or unknown name gives SystemDefault; the match is case-sensitive, so "Dark"
         * gives Dark but "dark" gives SystemDefault.
         */
        @JvmStatic
        fun GetUserActiveTheme(context: Context): SystemThemeType =
            prefs(context).getString(KEY_USER_THEME, null)
                ?.let { name -> SystemThemeType.values().firstOrNull { it.name == name } }
                ?: SystemThemeType.SystemDefault

        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private val prefs = prefs(context)

    /**
     * Reads true until the user turns it off; csDefaultContactPhotoOn below works the same way.
     */
    var notifsOn: Boolean
        get() = prefs.getBoolean(KEY_NOTIFS_ON, true)
        set(value) = prefs.edit().putBoolean(KEY_NOTIFS_ON, value).apply()

    var csDefaultContactPhotoOn: Boolean
        get() = prefs.getBoolean(KEY_CS_DEFAULT_CONTACT_PHOTO_ON, true)
        set(value) = prefs.edit().putBoolean(KEY_CS_DEFAULT_CONTACT_PHOTO_ON, value).apply()

    /** Stores the theme and applies it to the app's activities. */
    fun setUserActiveTheme(theme: SystemThemeType) {
        // Stored first because apply() updates memory at once, so activities recreated by
        // setDefaultNightMode read the new theme.
        prefs.edit().putString(KEY_USER_THEME, theme.name).apply()
        AppCompatDelegate.setDefaultNightMode(theme.nightMode)
    }
}
