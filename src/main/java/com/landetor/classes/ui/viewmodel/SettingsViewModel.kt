/*
 * Actions of the settings screen. UserSettings and Utils are lateinit and arrive through
 * initDependencies, so that call must come before any other call that uses them. The toggles write
 * to UserSettings, and the notification toggle also hands the new value to
 * Utils.setNotifsScheduled. The theme dialog stores its choice and reports it through
 * userThemeSelection. Rate, share, more-apps and legal actions build Intents on the given
 * activity, and store links fall back from the market scheme to the store's website.
 */
package com.landetor.classes.ui.viewmodel

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landetor.classes.BuildConfig
import com.landetor.classes.R
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.Utils

/** State and actions of the settings screen. */
class SettingsViewModel : ViewModel() {

    private lateinit var userSettings: UserSettings
    private lateinit var utils: Utils

    /**
     * Carries the theme picked in the dialog; null until one is picked.
     */
    val userThemeSelection = MutableLiveData<UserSettings.SystemThemeType?>()

    /**
     * Must run first: calling the methods below without it throws
     * UninitializedPropertyAccessException.
     */
    fun initDependencies(userSettings: UserSettings, utils: Utils) {
        this.userSettings = userSettings
        this.utils = utils
    }

    fun areNotifsOn(): Boolean = userSettings.notifsOn

    fun setNotifsOn(on: Boolean) {
        userSettings.notifsOn = on
        // The setting is saved first, then the schedule follows the new value; BaseApplication
        // makes the same call with the stored value at startup.
        utils.setNotifsScheduled(on)
    }

    fun isDefaultCsContactPhotoOn(): Boolean = userSettings.csDefaultContactPhotoOn

    fun setCsDefaultContactPhotoOn(on: Boolean) {
        userSettings.csDefaultContactPhotoOn = on
    }

    /** Offers Light, Dark and System default; the choice is stored, applied and shown. */
    fun activateThemeSelection(fragment: Fragment) {
        val context = fragment.requireContext()
        val themes = arrayOf(
            UserSettings.SystemThemeType.Light,
            UserSettings.SystemThemeType.Dark,
            UserSettings.SystemThemeType.SystemDefault
        )
        val labels = arrayOf<CharSequence>(
            context.getString(R.string.dialog_theme_light),
            context.getString(R.string.dialog_theme_dark),
            context.getString(R.string.dialog_theme_default)
        )
        // -1 when the stored theme is none of the three, and the dialog then opens with nothing
        // checked.
        val current = themes.indexOf(UserSettings.GetUserActiveTheme(context))
        AlertDialog.Builder(context)
            .setTitle(R.string.dialog_theme_title)
            .setSingleChoiceItems(labels, current) { dialog, which ->
                dialog.dismiss()
                // Posted for the screen to show before the theme is stored and applied through
                // UserSettings.
                userThemeSelection.postValue(themes[which])
                userSettings.setUserActiveTheme(themes[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Formats the byte count from Utils as a short, locale-aware size label such as 12 MB.
     */
    fun returnCurrentCacheSizeLabel(context: Context): String =
        Formatter.formatShortFileSize(context, utils.getCacheSize())

    fun returnCurrentAppVersion(): String = BuildConfig.VERSION_NAME

    fun rateApp(activity: AppCompatActivity) {
        // The web form puts apps/ in front of the same details query that the market form uses.
        openStore(activity, "details?id=" + activity.packageName, "apps/details?id=" + activity.packageName)
    }

    fun shareApp(activity: AppCompatActivity) {
        val appName = activity.getString(R.string.app_name)
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.settings_share_subject, appName))
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
        // Wrapped in a chooser so the user picks the target app each time, even when a default is
        // set.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.settings_share)))
    }

    fun moreApps(activity: AppCompatActivity) {
        // Searches the store for the publisher named by author_id; the same query serves both the
        // market and the web form.
        val query = "search?q=pub:\"" + activity.getString(R.string.author_id) + "\""
        openStore(activity, query, query)
    }

    fun privacyPolicy(activity: AppCompatActivity) {
        openUrl(activity, activity.getString(R.string.privacy_policy_url))
    }

    fun termsOfUse(activity: AppCompatActivity) {
        openUrl(activity, activity.getString(R.string.terms_of_use_url))
    }

    /** The store app by its market: link; the store's web page when no app takes that link. */
    private fun openStore(activity: AppCompatActivity, marketPath: String, webPath: String) {
        try {
            // ActivityNotFoundException means no app takes market links, so the store's website is
            // opened instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://$marketPath")))
        } catch (e: ActivityNotFoundException) {
            openUrl(activity, "https://play.google.com/store/$webPath")
        }
    }

    private fun openUrl(activity: AppCompatActivity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // no browser on the device: nothing to open it with
        }
    }
}
