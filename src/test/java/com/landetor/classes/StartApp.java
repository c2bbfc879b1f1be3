package com.landetor.classes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.startup.InitializationProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.helper.notifs.scheduled.NotifReceiverNew;
import com.helper.notifs.wallpapers.NotifReceiverWallpapersCategory;
import com.landetor.ringtones.ui.fragments.RingtonesFragmentTest;
import com.oblarex.bestclassicalmusicringtones.SingleSound;
import com.oblarex.bestclassicalmusicringtones.SingleSoundTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;

/**
 * The program's start under Robolectric (README, "Start"): launches MainActivity as the launcher
 * does (with -Dcategory=ID, with the extras of that category of the content), prints
 * the texts the screen shows and writes a PNG screenshot (-Dshot=FILE, default
 * target/screen.png). Run only when named: mvn -q test -Dtest=StartApp
 * (-Dstart=singlesound -Dposition=N starts SingleSound with POZICIJA N instead;
 * -Dstart=receivers sends each notification receiver its broadcast and prints what it posted).
 * The content server's stand-in (stubs/contentserver) runs meanwhile; the app loads its content from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private ContentServer contentServer;

    @Before
    public void startContentServer() throws Exception {
        contentServer = ContentServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopContentServer() {
        contentServer.stop();
    }

    @Test
    public void start() throws Exception {
        createManifestProviders();
        Activity activity;
        if ("receivers".equals(System.getProperty("start"))) {
            sendReceivers();
            return;
        } else if ("singlesound".equals(System.getProperty("start"))) {
            // The older single-sound screen as its manifest entry starts it: -Dposition=N picks the sound.
            SingleSoundTest.nameNetworks(RuntimeEnvironment.getApplication());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleSound.class)
                    .putExtra("POZICIJA", System.getProperty("position", "0"));
            activity = Robolectric.buildActivity(SingleSound.class, intent).setup().get();
        } else {
            // As the launcher starts it: the content's first category; -Dcategory=ID passes that
            // category's arguments, as a category list would give them.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            if (System.getProperty("category") != null) intent.putExtras(
                    RingtonesFragmentTest.categoryArgs(RuntimeEnvironment.getApplication(), System.getProperty("category")).toBundle());
            activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            waitForContent((MainActivity) activity);
            // The list, its ads and the header image arrive from background work on the main looper.
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
        }
        ShadowLooper.idleMainLooper();
        show(activity);
    }

    private final Set<Object> printed = new HashSet<>();

    /**
     * Each receiver as the manifest registers it: the three scheduled NOTIF_IDs, a click on the
     * last scheduled notification, the unlock of wallpaper category 12 (3 days) and its click.
     * The content is loaded first, for the wallpaper categories.
     */
    private void sendReceivers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitForContent(Robolectric.buildActivity(MainActivity.class).setup().get());
        shadowOf(app).clearNextStartedActivities();
        // As the wallpaper section (not in this app) does when opened, so its notification may show.
        BaseApplication.getSharedPreferences().edit().putBoolean("wallpapers_section_opened", true).apply();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("== at start");
        printPosted(app, notifications);
        for (int id : new int[] {65123, 65345, 65234}) {
            send(app, notifications, new Intent(app, NotifReceiverNew.class).putExtra("NOTIF_ID", id));
        }
        send(app, notifications, shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent());
        send(app, notifications, new Intent(app, NotifReceiverWallpapersCategory.class)
                .putExtra("wallpaper_cat_id", 12).putExtra("notif_ID_wallpaper_cat", 100));
        send(app, notifications, shadowOf(shadowOf(notifications).getNotification(100).contentIntent).getSavedIntent());
    }

    private void send(Application app, NotificationManager notifications, Intent intent) {
        System.out.println("== broadcast to " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        printPosted(app, notifications);
    }

    /** What is new since the last call: notifications, analytics events, bookings, broadcasts, started activities. */
    private void printPosted(Application app, NotificationManager notifications) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (printed.add(n)) {
                Intent click = shadowOf(n.contentIntent).getSavedIntent();
                System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " | click: "
                        + click.getComponent().getShortClassName() + " " + click.getExtras());
            }
        }
        for (kotlin.Pair<String, ?> event : FirebaseAnalytics.getInstance(app).getLoggedEvents()) {
            if (printed.add(event)) System.out.println("event: " + event.getFirst());
        }
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        StringBuilder booked = new StringBuilder("booked:");
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            booked.append(" NOTIF_ID ").append(shadowOf(alarm.operation).getSavedIntent().getIntExtra("NOTIF_ID", -1))
                    .append(" at ").append(new Date(alarm.triggerAtTime)).append(";");
        }
        System.out.println(booked);
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (broadcast.getAction() != null && printed.add(broadcast)) System.out.println("broadcast: " + broadcast.getAction());
        }
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started.getComponent().getShortClassName());
        }
    }

    /** As a device does when the application starts: the manifest's provider of androidx.startup (ProcessLifecycleOwner). */
    public static void createManifestProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** Waits (10 s at most) for the content load MainActivity started, then for its start screen. */
    public static void waitForContent(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 1000 && !activity.getNetworkService().getContentLoad().isCompleted(); i++) {
            Thread.sleep(10);
        }
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        RingtonesFragmentTest.waitFor(() -> host.getNavController().getCurrentDestination() != null);
    }

    static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("shot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
