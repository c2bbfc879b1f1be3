package com.landetor.core.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Process
import android.os.SystemClock
import android.preference.PreferenceManager
import androidx.core.os.ConfigurationCompat
import com.helper.notifs.scheduled.NotifReceiverNew
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.wallpapers.models.WallapersCategoryModel
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import db.PurchaseObject
import java.io.File
import java.util.Calendar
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

    /**
     * The notifications setting takes effect: on books the Friday and Saturday notifications
     * unless the Friday one is booked already (a click may have cancelled Saturday's on purpose);
     * off cancels both.
     */
    fun setNotifsScheduled(on: Boolean) {
        if (!on) {
            UnscheduleNotification(context, FRIDAY_NOTIF_ID)
            UnscheduleNotification(context, SATURDAY_NOTIF_ID)
        } else if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FRIDAY_NOTIF_SCHEDULED_PREFS_KEY, false)) {
            ScheduleFridayNotif(context)
            ScheduleSaturdayNotif(context)
        }
    }

    /** The app's singletons for the static helpers below. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun appEventsHelper(): AppEventsHelper
        fun wallpapersRepository(): WallpapersRepository
    }

    companion object {
        private const val TIME_OF_SUBSCRIPTION_PURCHASED_KEY = "TIME_OF_SUBSCRIPTION_PURCHASED"

        /** [dp] density-independent pixels in pixels of this device's screen. */
        @JvmStatic
        fun getPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

        /** [text] with every character but ASCII letters, digits and '_' turned into '_'. */
        @JvmStatic
        fun specialCharactersRemover(text: String): String = text.replace(Regex("[^A-Za-z0-9_]"), "_")

        /** NOTIF_IDs of the Friday and Saturday notifications that NotifReceiverNew posts. */
        const val FRIDAY_NOTIF_ID = 65234
        const val SATURDAY_NOTIF_ID = 65345
        /** In the default preferences, as NotifReceiverNew reads it: true while the Friday notification is booked. */
        private const val FRIDAY_NOTIF_SCHEDULED_PREFS_KEY = "FRIDAY_NOTIF_SCHEDULED_PREFS_KEY"
        private const val NOTIF_HOUR = 18

        /** Books the Friday notification for the next Friday, unless it is booked already. */
        @JvmStatic
        fun ScheduleFridayNotif(context: Context) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            if (prefs.getBoolean(FRIDAY_NOTIF_SCHEDULED_PREFS_KEY, false)) return
            scheduleNotif(context, FRIDAY_NOTIF_ID, Calendar.FRIDAY)
            prefs.edit().putBoolean(FRIDAY_NOTIF_SCHEDULED_PREFS_KEY, true).apply()
        }

        /** Books the Saturday notification for the next Saturday, in place of an earlier booking. */
        @JvmStatic
        fun ScheduleSaturdayNotif(context: Context) = scheduleNotif(context, SATURDAY_NOTIF_ID, Calendar.SATURDAY)

        /** Cancels the booking of [notifId]; the Friday one also clears its flag, so it can be booked again. */
        @JvmStatic
        fun UnscheduleNotification(context: Context, notifId: Int) {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(notifPendingIntent(context, notifId))
            if (notifId == FRIDAY_NOTIF_ID) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(FRIDAY_NOTIF_SCHEDULED_PREFS_KEY, false).apply()
            }
        }

        /** The first [dayOfWeek] at NOTIF_HOUR after now; AlarmManager then sends NotifReceiverNew the NOTIF_ID. */
        private fun scheduleNotif(context: Context, notifId: Int, dayOfWeek: Int) {
            val now = System.currentTimeMillis()
            val time = Calendar.getInstance().apply {
                timeInMillis = now
                set(Calendar.DAY_OF_WEEK, dayOfWeek)
                set(Calendar.HOUR_OF_DAY, NOTIF_HOUR)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                while (timeInMillis <= now) add(Calendar.WEEK_OF_YEAR, 1)
            }
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .set(AlarmManager.RTC_WAKEUP, time.timeInMillis, notifPendingIntent(context, notifId))
        }

        private fun notifPendingIntent(context: Context, notifId: Int): PendingIntent =
            PendingIntent.getBroadcast(context, notifId, Intent(context, NotifReceiverNew::class.java).putExtra("NOTIF_ID", notifId),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        /** Logs a scheduled notification, by its text index, as sent or, when [clicked], as opened. */
        @JvmStatic
        fun LogNotifEvent(context: Context, notifIndex: Int, clicked: Boolean) {
            val eventName = "scheduled_notif_" + notifIndex + if (clicked) "_clicked" else "_sent"
            dependencies(context).appEventsHelper().logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, eventName)
        }

        /** The wallpaper categories of the content, by id. */
        @JvmStatic
        fun ReturnFinalHashMapWallapersCategories(context: Context): HashMap<Int, WallapersCategoryModel> =
            dependencies(context).wallpapersRepository().getCategoriesById()

        /** The language of the app's current locale, e.g. "en". */
        @JvmStatic
        fun GetTwoLetterCurrentLocale(context: Context): String =
            ConfigurationCompat.getLocales(context.resources.configuration)[0]!!.language

        private fun dependencies(context: Context) = EntryPoints.get(context.applicationContext, Dependencies::class.java)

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
