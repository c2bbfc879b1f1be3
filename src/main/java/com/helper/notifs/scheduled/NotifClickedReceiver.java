/*
 * Handles taps on scheduled notifications: it cancels the Saturday notification when the Friday
 * marker is present, logs the click under the notification index carried in the intent, and then
 * opens MainActivity.
 */
package com.helper.notifs.scheduled;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landetor.classes.MainActivity;
import com.landetor.core.utils.Utils;

public class NotifClickedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Clicking a Friday notification cancels the pending Saturday one.
        if (intent.hasExtra("friday_notif_clicked")) {
            Utils.UnscheduleNotification(context, Utils.SATURDAY_NOTIF_ID);
        }
        if (intent.hasExtra("notifikacija_id")) {
            // -1 stands for a missing or non-int extra; only non-negative indexes are logged as
            // clicks, matching the shown event NotifReceiverNew logs with the same index.
            int notifikacijaId = intent.getIntExtra("notifikacija_id", -1);
            if (notifikacijaId >= 0) {
                Utils.LogNotifEvent(context, notifikacijaId, true);
            }
        }
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        // A receiver has no activity task of its own, so starting an activity from here needs
        // FLAG_ACTIVITY_NEW_TASK.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainActivityIntent);
    }
}
