/*
 * Posts the scheduled reminder notification when a broadcast arrives with an accepted NOTIF_ID.
 * The message rotates through a slot index kept in default shared preferences, and that index also
 * serves as the notification ID and the PendingIntent request code. For the Friday ID it also
 * clears the Friday-scheduled flag and calls the Friday and Saturday scheduling helpers. Tapping
 * the notification goes to NotifClickedReceiver, which receives the slot index and, for Friday,
 * the marker that cancels Saturday.
 */
package com.helper.notifs.scheduled;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.oblarex.bestclassicalmusicringtones.R;
import com.landetor.core.utils.Utils;

public class NotifReceiverNew extends BroadcastReceiver {
    /**
     * Preference key for the slot index to show next; it is written back after every notification
     * built here.
     */
    private final String NOTIF_FOR_SCHEDULE_INDEX_KEY = "NOTIF_FOR_SCHEDULE_INDEX_KEY";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Broadcasts without NOTIF_ID, or with an ID other than the three accepted ones, post
        // nothing and change no state.
        if (intent.hasExtra("NOTIF_ID")) {
            int notifID = intent.getIntExtra("NOTIF_ID", -1);
            if (notifID != 65123 && notifID != Utils.FRIDAY_NOTIF_ID && notifID != Utils.SATURDAY_NOTIF_ID) {
                return;
            }
            boolean fridayNotifScheduled = false;
            if (notifID == Utils.FRIDAY_NOTIF_ID) {
                // Clears the stored Friday-scheduled flag first, then calls ScheduleFridayNotif
                // and ScheduleSaturdayNotif, so every Friday delivery also sets up more
                // scheduling.
                mPref.edit().putBoolean("FRIDAY_NOTIF_SCHEDULED_PREFS_KEY", false).apply();
                //Zakazi jos dva notifa.
                Utils.ScheduleFridayNotif(context);
                Utils.ScheduleSaturdayNotif(context);
                fridayNotifScheduled = true;
            }

            // Trace: a stored 0 shows notif_text2 and stores 1; a stored 1 is bumped to 2, shows
            // notif_text3 and stores 0, so successive posts alternate between those two texts.
            int notifForIndex = mPref.getInt(NOTIF_FOR_SCHEDULE_INDEX_KEY, 0);

            if (notifForIndex == 1) {
                notifForIndex = 2;
            }

            String notifText;
            switch (notifForIndex) {
                case 0:
                    notifText = context.getResources().getString(R.string.notif_text2);
                    break;
                case 1:
                    notifText = context.getResources().getString(R.string.notif_text1);
                    break;
                case 2:
                    notifText = context.getResources().getString(R.string.notif_text3);
                    break;
                // Stored values outside 0 to 2 fall back to the app name; the modulo below then
                // brings a larger value back into the range 0 to 2.
                default:
                    notifText = context.getString(R.string.app_name);
            }
            int nextIndex = (notifForIndex + 1) % 3;
            // apply writes to disk asynchronously, but the in-memory preferences see the new index
            // at once, so the next broadcast picks the next text.
            mPref.edit().putInt(NOTIF_FOR_SCHEDULE_INDEX_KEY, nextIndex).apply();


            Intent buttonIntent = new Intent(context, NotifClickedReceiver.class);
            // The slot index travels to NotifClickedReceiver, so the click is logged under the
            // same index as the shown event below.
            buttonIntent.putExtra("notifikacija_id", notifForIndex);
            if (fridayNotifScheduled) {
                //FRIDAY NOTIF
                buttonIntent.putExtra("friday_notif_clicked", "friday_notif_type");
            }
            // The index as request code gives each notification slot its own PendingIntent;
            // FLAG_UPDATE_CURRENT refreshes its extras, and FLAG_ONE_SHOT makes it usable once.
            PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, notifForIndex, buttonIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final String channelId = "com.oblarex.bestclassicalmusicringtones";
            //Napravi veliki icon
            Resources res = context.getResources();
            int icon_user = R.drawable.large_image;
            Bitmap myBitmap = BitmapFactory.decodeResource(res, icon_user);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId).setAutoCancel(true).setSmallIcon(R.drawable.small_image).setLargeIcon(myBitmap).setColor(ContextCompat.getColor(context, R.color.officialColor)).setContentTitle(context.getResources().getString(R.string.app_name)).setContentText(notifText).setContentIntent(resultPendingIntent).setChannelId(channelId);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            //Novije podrske
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                } catch (Exception e) {

                }
            }
            // Using the slot index as the ID means a new notification replaces one still showing
            // for the same text slot.
            notificationManager.notify(notifForIndex, builder.build());
            // Logged after notify; false marks a shown event, as opposed to the clicked event
            // NotifClickedReceiver logs.
            Utils.LogNotifEvent(context, notifForIndex, false);
        }
    }
}
