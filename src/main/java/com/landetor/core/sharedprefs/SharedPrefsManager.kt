/*
 * Opens the app_prefs preferences file, which WallpapersRepository and Utils also open by
 * PREFS_NAME, so they share its keys.
 */
package com.landetor.core.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's shared preferences file.
 */
@Singleton
class SharedPrefsManager @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Opens the file on each call; Android keeps one instance per file name in the process.
     */
    fun getSharedPreferences(): SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        const val PREFS_NAME = "app_prefs"
    }
}
