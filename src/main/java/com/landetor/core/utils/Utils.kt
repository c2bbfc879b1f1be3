package com.landetor.core.utils

import android.content.Context
import android.content.res.Resources
import android.os.Process
import android.os.SystemClock
import com.landetor.core.sharedprefs.SharedPrefsManager
import dagger.hilt.android.qualifiers.ApplicationContext
import db.PurchaseObject
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Utils @Inject constructor(@ApplicationContext private val context: Context) {

    /** Bytes held in the app's cache folders (internal and external). */
    fun getCacheSize(): Long = cacheDirs().sumOf { dir -> dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() } }

    /** Deletes everything in the app's cache folders; the folders themselves stay. */
    fun clearCache() {
        cacheDirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /** This app holds the ringtones module only. */
    fun returnLastActiveModule(): LastActiveModule = LastActiveModule.RINGTONE_MODULE

    companion object {
        private const val TIME_OF_SUBSCRIPTION_PURCHASED_KEY = "TIME_OF_SUBSCRIPTION_PURCHASED"

        /** [dp] density-independent pixels in pixels of this device's screen. */
        @JvmStatic
        fun getPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

        /** [text] with every character but ASCII letters, digits and '_' turned into '_'. */
        @JvmStatic
        fun specialCharactersRemover(text: String): String = text.replace(Regex("[^A-Za-z0-9_]"), "_")

        /** [purchasedItems] are the stored purchases in the PURCHASED state. */
        @JvmStatic
        fun isUserPremium(purchasedItems: List<PurchaseObject>): Boolean = purchasedItems.isNotEmpty()

        @JvmStatic
        fun setTimeOfSubscriptionPurchased(context: Context) {
            prefs(context).edit().putLong(TIME_OF_SUBSCRIPTION_PURCHASED_KEY, System.currentTimeMillis()).apply()
        }

        /** Time since this app process started. */
        @JvmStatic
        fun getTotalTimeSpentInAppInSeconds(): Long =
            TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())

        /** Whole days from the app's first install to the stored subscription time. */
        @JvmStatic
        fun getTotalDaysSpentUntilSubsPurchased(context: Context): Long {
            val firstOpen = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            val purchased = prefs(context).getLong(TIME_OF_SUBSCRIPTION_PURCHASED_KEY, System.currentTimeMillis())
            return TimeUnit.MILLISECONDS.toDays(purchased - firstOpen)
        }

        private fun prefs(context: Context) =
            context.getSharedPreferences(SharedPrefsManager.PREFS_NAME, Context.MODE_PRIVATE)
    }
}
