/*
 * Runs the SingleSound activity under Robolectric against in-memory SQLite providers for the media
 * store and contacts, and checks each of its buttons: setting the sound as ringtone, alarm,
 * notification or contact ringtone, the timer, saving, sharing, about, remove-ads, more apps and
 * the native ad panel. setUp names the emulated networks, registers the media provider and mounts
 * external storage before any activity starts; start() then launches the activity on POS and idles
 * the main looper. Written files are checked by size against the raw resource, and media rows are
 * read straight from the provider's table.
 */
package com.oblarex.bestclassicalmusicringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.landetor.classes.di.DynamicModuleDependencies;
import com.landetor.core.inapp.billing.InAppHelper;

import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.concurrent.TimeUnit;

import dagger.hilt.EntryPoints;
import kankan.wheel.widget.WheelView;
import kotlinx.coroutines.flow.StateFlow;

/** SingleSound as the manifest starts it: an intent carrying POZICIJA as a decimal string. */
@RunWith(RobolectricTestRunner.class)
public class SingleSoundTest {
    private static final int POS = 1; // "Tone C", raw sound2

    /**
     * Set in setUp before anything else reads it.
     */
    private Application app;

    /** What a device has: a media store and a contacts provider, each one SQLite table. */
    public abstract static class TableProvider extends ContentProvider {
        /**
         * Comma-separated column names added after _id, without types, so SQLite stores values as
         * given.
         */
        private final String columns;
        /**
         * Package-private so the tests can read and close the table directly.
         */
        SQLiteDatabase db;

        TableProvider(String columns) {
            this.columns = columns;
        }

        @Override public boolean onCreate() {
            // A null path gives an in-memory database, so each provider instance starts empty and
            // its data is gone once closed.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE t(_id INTEGER PRIMARY KEY, " + columns + ")");
            return true;
        }

        /**
         * A numeric last path segment picks that row and drops the caller's selection: a URI
         * ending in /17 gives "_id=17", while one ending in the table name keeps the selection.
         */
        private static String byId(Uri uri, String selection) {
            String id = uri.getLastPathSegment();
            return id.matches("\\d+") ? "_id=" + id : selection;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Always queries the single table t, whatever the URI's path.
            return db.query("t", projection, byId(uri, selection), args, null, null, order);
        }

        /**
         * Reads the mime_type column of the matched row, or of the first row when the URI has no
         * id; Contacts has no such column, so it returns null there.
         */
        @Override public String getType(Uri uri) {
            try (Cursor c = db.query("t", null, byId(uri, null), null, null, null, null)) {
                int col = c.getColumnIndex("mime_type");
                return col >= 0 && c.moveToFirst() ? c.getString(col) : null;
            }
        }

        /**
         * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
         * number is appended to the given URI.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("t", null, values));
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return db.delete("t", byId(uri, selection), args);
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("t", values, byId(uri, selection), args);
        }
    }

    /**
     * The MediaStore columns the activity writes, including the four is_* flags checked per sound
     * type.
     */
    public static class Media extends TableProvider {
        public Media() {
            super("_data, title, mime_type, artist, is_ringtone, is_notification, is_alarm, is_music, _size");
        }
    }

    /**
     * Contacts columns read by the picker flow, with custom_ringtone receiving the media row's
     * URI.
     */
    public static class Contacts extends TableProvider {
        public Contacts() {
            super("display_name, has_phone_number, raw_contact_id, custom_ringtone");
        }
    }

    /**
     * Registered in setUp and closed after each test.
     */
    private Media media;

    /** Robolectric's networks have no type names; a device names them after their type. */
    public static void nameNetworks(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    @After
    public void closeProviders() {
        // Only the media provider is closed here; the contacts provider is set up and closed
        // inside its one test.
        media.db.close();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Must happen before any activity starts, since network info is read during startup.
        nameNetworks(app);
        // Registers the provider under the media authority, so MediaStore URIs resolve to its
        // table.
        media = Robolectric.setupContentProvider(Media.class, "media");
        // A mounted card lets the sound files be written; the save test later switches it to
        // read-only.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private ActivityController<SingleSound> controller() {
        Intent intent = new Intent(app, SingleSound.class).putExtra("POZICIJA", Integer.toString(POS));
        return Robolectric.buildActivity(SingleSound.class, intent).setup();
    }

    private SingleSound start() {
        SingleSound activity = controller().get();
        // Runs work the activity posted during setup before the test touches its views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void tap(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so this also checks the button
        // is wired.
        assertTrue(activity.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    private String name() {
        // POS 1 selects the second name, Tone C.
        return app.getResources().getStringArray(R.array.sound_names)[POS];
    }

    /**
     * Builds <external storage>/<path>/<sound name>.mp3, for example Sound Board
     * Sounds/Ringtone/Tone C.mp3.
     */
    private File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path + "/" + name() + ".mp3");
    }

    private static long size(int rawId) throws Exception {
        // The raw resource's length, compared with the copied file's length.
        return RuntimeEnvironment.getApplication().getResources().openRawResourceFd(rawId).getLength();
    }

    @Test
    public void titleShowsTheSoundNamedByPozicija() {
        SingleSound activity = start();
        assertEquals("Tone C", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void setAsRingtoneAlarmAndNotificationWriteFileRowAndDefault() throws Exception {
        SingleSound activity = start();
        // Each case holds the button, the subfolder, the MediaStore flag column, the
        // RingtoneManager type and the toast's string resource.
        Object[][] cases = {
                {R.id.ringtone_button, "Ringtone", "is_ringtone", RingtoneManager.TYPE_RINGTONE, R.string.set_as_ringtone},
                {R.id.alarm_button, "Alarm", "is_alarm", RingtoneManager.TYPE_ALARM, R.string.set_as_alarm},
                {R.id.notification_button, "SMSNOTIF", "is_notification", RingtoneManager.TYPE_NOTIFICATION, R.string.set_as_notification},
        };
        for (Object[] c : cases) {
            tap(activity, (int) c[0]);
            tap(activity, (int) c[0]); // a second time replaces the row
            File file = external("Sound Board Sounds/" + c[1]);
            // The copy must have the full length of raw sound2.
            assertEquals(size(R.raw.sound2), file.length());
            try (Cursor row = media.db.query("t", null, "_data=?", new String[]{file.getPath()}, null, null, null)) {
                // Exactly one row after two taps shows the second write replaced the row rather
                // than adding another.
                assertEquals(1, row.getCount());
                row.moveToFirst();
                assertEquals(name(), row.getString(row.getColumnIndexOrThrow("title")));
                assertEquals(1, row.getInt(row.getColumnIndexOrThrow((String) c[2])));
                Uri def = RingtoneManager.getActualDefaultRingtoneUri(app, (int) c[3]);
                // Column 0 is _id, since it is the table's first column; the default URI for the
                // type must end in that id.
                assertEquals(row.getLong(0), ContentUris.parseId(def));
            }
            assertEquals(name() + " " + app.getString((int) c[4]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void notificationWithSmsAppShowsGuideUntilTicked() throws Exception {
        // An installed package made the default SMS app makes the notification button show its
        // guide dialog first.
        PackageInfo sms = new PackageInfo();
        sms.packageName = "org.example.sms";
        sms.applicationInfo = new ApplicationInfo();
        sms.applicationInfo.packageName = sms.packageName;
        sms.applicationInfo.nonLocalizedLabel = "Messages Plus";
        shadowOf(app.getPackageManager()).installPackage(sms);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(sms.packageName);
        SingleSound activity = start();

        tap(activity, R.id.notification_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the SMS app's label taken from its ApplicationInfo.
        assertEquals("Messages Plus", ((TextView) dialog.findViewById(R.id.imeAplikacije)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.widgetGuide)).getText().toString().startsWith("Messages Plus plays"));
        ((CheckBox) dialog.findViewById(R.id.notif_check_box)).setChecked(true);
        // Confirming with the box ticked closes the dialog and sets the notification.
        dialog.findViewById(R.id.notif_dijalog_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(name() + " " + app.getString(R.string.set_as_notification), ShadowToast.getTextOfLatestToast());

        // Reset so the toast read after the second tap can only come from that tap.
        ShadowToast.reset();
        tap(activity, R.id.notification_button);
        assertFalse(dialog.isShowing());
        assertEquals(name() + " " + app.getString(R.string.set_as_notification), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactRingtoneIsSetForThePickedContact() {
        // Registered under the contacts authority, so the pick result's URI resolves to this
        // table; the insert returns a URI ending in the new row id.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ContentValues ana = new ContentValues();
        ana.put("display_name", "Ana");
        ana.put("has_phone_number", 1);
        Uri anaUri = contacts.insert(ContactsContract.Contacts.CONTENT_URI, ana);
        SingleSound activity = start();

        tap(activity, R.id.contact_ringtone_button);
        // The contact button starts a pick on the contacts list; receiveResult returns the
        // inserted contact as the chosen one.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(anaUri));

        File file = external("Sound Board Sounds/RingtoneContact");
        assertTrue(file.exists());
        try (Cursor c = contacts.db.query("t", null, null, null, null, null, null);
             Cursor row = media.db.query("t", null, "_data=?", new String[]{file.getPath()}, null, null, null)) {
            c.moveToFirst();
            row.moveToFirst();
            // The contact's custom_ringtone must point at the media row made for the copied file.
            Uri ringtone = Uri.parse(c.getString(c.getColumnIndexOrThrow("custom_ringtone")));
            assertEquals(row.getLong(0), ContentUris.parseId(ringtone));
            assertEquals(app.getString(R.string.app_name), row.getString(row.getColumnIndexOrThrow("artist")));
        }
        assertEquals(name() + " set as ringtone for Ana", ShadowToast.getTextOfLatestToast());
        contacts.db.close();
    }

    /** Drags the timer wheel until it shows the wanted row, then lets go. */
    private static void scrollWheel(WheelView wheel, int row) {
        // Starts at y 500; moving the finger 4 px up per event advances the wheel, 4 px down moves
        // it back, until the current item equals the wanted row.
        float y = 500;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        while (wheel.getCurrentItem() != row) {
            y += wheel.getCurrentItem() < row ? -4 : 4;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y, 0));
    }

    /** Opens the timer, picks a row and sets it; returns the scheduled alarm. */
    private ShadowAlarmManager.ScheduledAlarm setTimer(SingleSound activity, int row) {
        tap(activity, R.id.timer_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        scrollWheel(dialog.findViewById(R.id.timer_wheel), row);
        dialog.findViewById(R.id.dialog_time_button).performClick();
        assertFalse(dialog.isShowing());
        // The alarm scheduled by confirming the timer dialog.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    @Test
    public void timerPlaysTheSoundWhenTheAlarmFires() {
        // Reports every source as 400 ms long with no preparation delay, so the player can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        SingleSound activity = start();
        long before = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = setTimer(activity, 8); // "2 min"
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(alarm.operation.isImmutable()); // a device targeting 31+ requires it
        // Row 8 is 2 min, so the alarm is due 120,000 ms after the tap, within a 1000 ms margin.
        assertEquals(120_000, alarm.triggerAtTime - before, 1000);
        assertEquals(name() + " will play in 2 min", ShadowToast.getTextOfLatestToast());

        // Firing the alarm must start the shared player on raw sound2.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        assertEquals(R.raw.sound2, shadowOf(MediaPlayerClass.globalniPlayer).getSourceResId());
    }

    @Test
    public void timerIntervalTableMatchesTheWheelLabels() {
        SingleSound activity = start();
        // Each label is a number and a unit; for example 2 min gives 2 × 60 = 120 seconds and an
        // alarm 120,000 ms ahead, h counts 3600 seconds and any other unit 1.
        for (int row = SingleSound.DefaultVrednosti.length - 1; row >= 0; row--) {
            String[] label = SingleSound.DefaultVrednosti[row].split(" ");
            long seconds = Long.parseLong(label[0]) * (label[1].equals("h") ? 3600 : label[1].equals("min") ? 60 : 1);
            long before = System.currentTimeMillis();
            // The row's number is the assertion message, so a failure names the row.
            assertEquals(label[0], seconds * 1000, setTimer(activity, row).triggerAtTime - before, 1000);
        }
    }

    @Test
    public void saveWritesIntoTheAppFolderOrSaysStorageIsMissing() throws Exception {
        SingleSound activity = start();
        tap(activity, R.id.save_button);
        // Saved into a folder named after the app under external storage.
        File saved = external(app.getString(R.string.app_name));
        assertEquals(size(R.raw.sound2), saved.length());
        assertEquals("Sound " + name() + " saved in the folder " + app.getString(R.string.app_name),
                ShadowToast.getTextOfLatestToast());

        // Read-only storage makes the same button report missing external memory instead of
        // writing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        tap(activity, R.id.save_button);
        assertEquals("External memory not available!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheStoreLink() {
        SingleSound activity = start();
        tap(activity, R.id.sharebtn);
        // The share button opens a chooser wrapping an ACTION_SEND intent whose text is the app's
        // store link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void widgetDialogOpensAndCancels() {
        SingleSound activity = start();
        tap(activity, R.id.widget_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.widget_dialog_cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        SingleSound activity = start();
        tap(activity, R.id.about_button);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutApp.class.getName(), about.getComponent().getClassName());
        // Builds AboutApp from the started intent to read its name and version.
        AboutApp aboutApp = Robolectric.buildActivity(AboutApp.class, about).setup().get();
        assertEquals(app.getString(R.string.app_name), ((TextView) aboutApp.findViewById(R.id.about_app_name)).getText().toString());
        assertEquals("Version 13.3.0", ((TextView) aboutApp.findViewById(R.id.about_app_version)).getText().toString());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a main-looper idle and a 10 ms sleep, about five seconds; the final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void removeAdsOffersTheDurableProductAndPlayLeavesItUnpaid() throws Exception {
        SingleSound activity = start();
        tap(activity, R.id.remove_ads_button);
        Intent removeAds = shadowOf(activity).getNextStartedActivity();
        assertEquals(Removeads.class.getName(), removeAds.getComponent().getClassName());
        Removeads screen = Robolectric.buildActivity(Removeads.class, removeAds).setup().get();
        View buy = screen.findViewById(R.id.removeads_buy_button);
        // The buy button is enabled once the price is shown.
        await(buy::isEnabled);
        assertEquals("$9.99", ((TextView) screen.findViewById(R.id.removeads_price)).getText().toString());

        InAppHelper helper = EntryPoints.get(app, DynamicModuleDependencies.class).inAppHelper();
        StateFlow<Boolean> inFlow = (StateFlow<Boolean>) helper.getBillingFlowInProcess();
        buy.performClick();
        // The billing flow must start and then end before the button is checked again.
        await(inFlow::getValue);
        await(() -> !inFlow.getValue());
        assertTrue(buy.isEnabled()); // still not owned
    }

    @Test
    public void moreAppsSearchesTheStoreForThePublisher() {
        SingleSound activity = start();
        tap(activity, R.id.more_apps_button);
        // The search query quotes the publisher id after pub:.
        assertEquals(Uri.parse("market://search?q=pub:\"" + app.getString(R.string.author_id) + "\""),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void noSimHidesTheRingtoneOptions() {
        // Without a SIM the ringtone and contact ringtone rows are hidden while the alarm button
        // stays on screen.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        SingleSound activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.ringtone).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contact_ringtone).getVisibility());
        assertTrue(activity.findViewById(R.id.alarm_button).isShown());
    }

    @Test
    public void nativeAdPanelShowsWhenOnlineAndClosesOnBack() {
        SingleSound activity = start();
        // Online by default, so the free app panel's button shows, with the app's name as the
        // native ad's title.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.freeAppOfTheDayButton).getVisibility());
        assertEquals(app.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.nativeAdtitle_txt)).getText().toString());
        tap(activity, R.id.freeAppOfTheDayButton);
        View panel = activity.findViewById(R.id.freeAppOfTheDayAdView);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Idles a second so the panel's opening runs before back is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // With the panel open, back only closes it and the activity stays.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineNoNativeAdPart() {
        // Removing all networks and the active one makes the activity start offline, so the native
        // ad part is hidden.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.clearAllNetworks();
        cm.setActiveNetworkInfo(null);
        SingleSound activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.native_adDeo).getVisibility());
    }

    @Test
    public void backLeaves() {
        SingleSound activity = start();
        // With no panel open, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
