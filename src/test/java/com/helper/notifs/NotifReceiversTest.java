/*
 * Robolectric tests that send broadcasts straight to NotifReceiverNew and
 * NotifReceiverWallpapersCategory. They then read the posted notifications, AlarmManager bookings,
 * logged analytics events and sent broadcasts back from the shadows. Each send and each
 * notification click idles the main looper, so the receivers' work has run before the asserts.
 * Some tests rely on the app's start having already booked the Friday (65234) and Saturday (65345)
 * notifications. Another drives MainActivity into its settings screen to toggle them.
 */
package com.helper.notifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.helper.notifs.scheduled.NotifReceiverNew;
import com.helper.notifs.wallpapers.NotifReceiverWallpapersCategory;
import com.landetor.classes.BaseApplication;
import com.landetor.classes.MainActivity;
import com.landetor.classes.StartApp;
import com.landetor.classes.ui.fragment.SettingsFragment;
import com.landetor.core.database.wallpapers.repository.WallpapersRepository;
import com.landetor.wallpapers.models.WallapersCategoryModel;
import com.oblarex.bestclassicalmusicringtones.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import androidx.navigation.fragment.NavHostFragment;

/** The notification receivers as the manifest registers them, and the settings switch that books them. */
@RunWith(RobolectricTestRunner.class)
public class NotifReceiversTest {
    /**
     * The action of the broadcast the wallpaper receiver sends for each unlock; unlockBroadcasts
     * counts intents with exactly this string.
     */
    private static final String UNLOCKED_ACTION = "ACTION_WALLPER_CATEGORY_UNLOCKEDcom.oblarex.bestclassicalmusicringtones";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /**
     * Under Robolectric the receiver runs on the main looper, so idling it lets the receiver, and
     * anything it posted, finish before the caller checks.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The explicit component sends the intent to NotifReceiverNew alone; NOTIF_ID picks which
     * scheduled notification it handles.
     */
    private void scheduled(int notifId) {
        send(new Intent(app, NotifReceiverNew.class).putExtra("NOTIF_ID", notifId));
    }

    /**
     * Sends the notification's own PendingIntent, as a tap would, then runs what that posts.
     */
    private void click(Notification notification) throws Exception {
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /**
     * Keeps only the first element of each logged entry, the event name, in logging order.
     */
    private List<String> events() {
        return FirebaseAnalytics.getInstance(app).getLoggedEvents().stream().map(it -> it.getFirst()).collect(Collectors.toList());
    }

    /** The AlarmManager booking that sends NotifReceiverNew [notifId], or null. */
    private ShadowAlarmManager.ScheduledAlarm booking(int notifId) {
        // Checks every booked alarm, matching on the saved intent's target class and its NOTIF_ID.
        // The default of -1 keeps intents without the extra from matching any id asked for here.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (NotifReceiverNew.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getIntExtra("NOTIF_ID", -1) == notifId) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Counts every unlock broadcast sent during the test, including those sent by the receiver
     * itself.
     */
    private long unlockBroadcasts() {
        return shadowOf(app).getBroadcastIntents().stream().filter(it -> UNLOCKED_ACTION.equals(it.getAction())).count();
    }

    /**
     * The weekday of the trigger time, read in the default time zone.
     */
    private static int dayOfWeek(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarm.triggerAtTime);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    @Test
    public void eachAcceptedIdPostsTheAlternatingTextAndLogsItAndItsClickOpensTheApp() throws Exception {
        // 65123 is accepted and posts notification 0 with notif_text2, the same id and text that
        // 65234 posts later in this test.
        scheduled(65123);
        Notification first = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.notif_text2), text(first));
        assertEquals(app.getString(R.string.app_name), first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        scheduled(65345);
        // The Saturday id posts under notification id 2, so it sits beside notification 0 instead
        // of replacing it.
        Notification saturday = shadowOf(notifications).getNotification(2);
        assertEquals(app.getString(R.string.notif_text3), text(saturday));

        // Each shown notification keeps its own click: the older one logs its index, then the newer one.
        click(first);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A click without the Friday extra logs and opens MainActivity; the Saturday booking stays.
        assertFalse(shadowOf(saturday.contentIntent).getSavedIntent().hasExtra("friday_notif_clicked"));
        click(saturday);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is set, which Android requires when an activity is started from a
        // context that is not an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull(booking(65345));

        scheduled(65234);
        assertEquals(app.getString(R.string.notif_text2), text(shadowOf(notifications).getNotification(0)));
        // Posting under id 0 again replaces the first notification, so two are shown, not three.
        assertEquals(2, shadowOf(notifications).size());
        // Events are named by the notification id, not the booking id, and follow send and click
        // order: two sends, two clicks, then one more send.
        assertEquals(Arrays.asList("scheduled_notif_0_sent", "scheduled_notif_2_sent", "scheduled_notif_0_clicked",
                "scheduled_notif_2_clicked", "scheduled_notif_0_sent"), events());
    }

    @Test
    public void fridayNotifBooksFridayAndSaturdayAgainAndItsClickCancelsSaturday() throws Exception {
        // The app's start booked both; the bookings go, the flag stays set.
        alarms.cancel(booking(65234).operation);
        alarms.cancel(booking(65345).operation);
        assertNull(booking(65234));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("FRIDAY_NOTIF_SCHEDULED_PREFS_KEY", false));

        // With the flag still set, handling the Friday id books both Friday and Saturday again.
        scheduled(65234);
        ShadowAlarmManager.ScheduledAlarm friday = booking(65234);
        ShadowAlarmManager.ScheduledAlarm saturday = booking(65345);
        assertEquals(Calendar.FRIDAY, dayOfWeek(friday));
        assertEquals(Calendar.SATURDAY, dayOfWeek(saturday));
        assertTrue(friday.triggerAtTime > System.currentTimeMillis());
        assertEquals(AlarmManager.RTC_WAKEUP, friday.type);
        // Android 12 and later require each PendingIntent to state FLAG_IMMUTABLE or FLAG_MUTABLE;
        // this booking is created immutable.
        assertTrue(friday.operation.isImmutable());

        Notification notification = shadowOf(notifications).getNotification(0);
        // Only the Friday notification's click intent carries friday_notif_clicked. Compared with
        // the first test, that extra is what makes a click cancel the Saturday booking.
        assertTrue(shadowOf(notification.contentIntent).getSavedIntent().hasExtra("friday_notif_clicked"));
        click(notification);
        assertEquals(Arrays.asList("scheduled_notif_0_sent", "scheduled_notif_0_clicked"), events());
        assertNull(booking(65345));
        // The click cancels only Saturday; Friday's booking remains.
        assertNotNull(booking(65234));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The booked Friday notification fires as AlarmManager sends it.
        shadowOf(alarms).fireAlarm(booking(65234));
        ShadowLooper.idleMainLooper();
        // This second Friday delivery posts notification 2 with notif_text3, not notification 0
        // with notif_text2 as the first did. Saturday is booked again after the click had
        // cancelled it.
        assertEquals(app.getString(R.string.notif_text3), text(shadowOf(notifications).getNotification(2)));
        assertNotNull(booking(65345));
    }

    @Test
    public void wallpaperCategoryUnlocksAndNotifiesOnlyAfterTheSectionWasOpened() throws Exception {
        WallpapersRepository repository = new WallpapersRepository(app);
        HashMap<String, String> names = new HashMap<>();
        names.put("en", "Composers");
        names.put("de", "Komponisten");
        // Both categories share the names map. Category 11 is locked for 0 days and 13 for 7.
        repository.saveCategories(Arrays.asList(new WallapersCategoryModel(11, names, 0), new WallapersCategoryModel(13, names, 7)));
        // notif_ID_wallpaper_cat sets the id of the notification posted for this unlock, which is
        // 5 here. The intent for 11 below carries no such id.
        Intent unlock13 = new Intent(app, NotifReceiverWallpapersCategory.class).putExtra("wallpaper_cat_id", 13).putExtra("notif_ID_wallpaper_cat", 5);

        // Before the wallpapers section has been opened, the receiver still unlocks and broadcasts
        // but posts nothing.
        send(unlock13);
        assertTrue(repository.getCategoriesById().get(13).isCategoryUnlocked());
        assertEquals(1, unlockBroadcasts());
        assertEquals(0, shadowOf(notifications).size());

        BaseApplication.getSharedPreferences().edit().putBoolean("wallpapers_section_opened", true).apply();
        // Even with the section opened, this intent, which has no notification id, unlocks
        // category 11 without a notification.
        send(new Intent(app, NotifReceiverWallpapersCategory.class).putExtra("wallpaper_cat_id", 11));
        assertTrue(repository.getCategoriesById().get(11).isCategoryUnlocked());
        assertEquals(0, shadowOf(notifications).size());

        // With the section opened, sending 13's unlock again posts notification 5, although 13 was
        // already unlocked.
        send(unlock13);
        Notification notification = shadowOf(notifications).getNotification(5);
        // The text uses the en name, Composers.
        assertEquals("New wallpapers unlocked: Composers", text(notification));
        click(notification);
        // The event names carry the category's lockedForDays value (7), not its id (13).
        assertEquals(Arrays.asList("wallpapers_notif_pack_day_7_sent", "wallpapers_notif_pack_day_7_clicked"), events());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownInputDoesNothing() {
        new WallpapersRepository(app).saveCategories(Arrays.asList(new WallapersCategoryModel(11, new HashMap<>(), 3)));
        BaseApplication.getSharedPreferences().edit().putBoolean("wallpapers_section_opened", true).apply();

        // 1 is not an accepted scheduled id, and the next intent carries no NOTIF_ID at all.
        scheduled(1);
        send(new Intent(app, NotifReceiverNew.class));
        // 12 is not a saved category, and the last intent names no category.
        send(new Intent(app, NotifReceiverWallpapersCategory.class).putExtra("wallpaper_cat_id", 12));
        send(new Intent(app, NotifReceiverWallpapersCategory.class));

        assertEquals(0, shadowOf(notifications).size());
        assertTrue(events().isEmpty());
        assertEquals(0, unlockBroadcasts());
        // The rejected scheduled intents write nothing under this key in the default preferences
        // either.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("NOTIF_FOR_SCHEDULE_INDEX_KEY"));
    }

    @Test
    public void settingsSwitchCancelsAndBooksTheNotifications() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header's settings button is clicked only after StartApp.waitForContent returns for
        // this activity.
        StartApp.waitForContent(activity);
        activity.findViewById(com.landetor.classes.R.id.header_settings_btn).performClick();
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(com.landetor.classes.R.id.nav_host_fragment);
        // After the click, the settings screen is the nav host's primary navigation fragment.
        SettingsFragment settings = (SettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Both bookings already exist from the app's start, before the switch is touched.
        assertNotNull(booking(65234));
        assertNotNull(booking(65345));

        // Each click toggles the switch. The first cancels both bookings and the second books both
        // again, with no looper idle needed between them.
        settings.getViewBinding().notifSwitch.performClick();
        assertNull(booking(65234));
        assertNull(booking(65345));
        settings.getViewBinding().notifSwitch.performClick();
        assertNotNull(booking(65234));
        assertNotNull(booking(65345));
    }
}
