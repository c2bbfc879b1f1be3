/*
 * Posts one notification telling the user that a category download succeeded or failed. ShowNotif
 * maps the outcome to a fixed notification ID and a localized message with the category name
 * filled in. It then builds a high-importance notification that opens MainActivity, registers its
 * channel on Android 8.0 and later, and posts it. Any exception along the way is swallowed, so a
 * failure just means no notification appears.
 */
package com.helper.notifs.downloadstate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.landetor.ringtones.models.CategoryModel;
import com.landetor.template.MainActivity;
import com.landetor.template.R;
import com.helper.utils.Utils;

public class DownloadStateNotifs {

    /**
     * Outcome passed to ShowNotif; ShowNotif compares the constants directly and never reads their
     * int values.
     */
    public enum DOWNLOAD_STATE_NOTIF {
        SUCCSESS(0),
        ERROR(1);

        private final int value;

        DOWNLOAD_STATE_NOTIF(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A null state matches neither branch and returns without posting. Both the message and the
     * category name use the current two-letter locale, so the same model yields text in the
     * device's language.
     */
    public static void ShowNotif(final Context appContext, final CategoryModel model, final DOWNLOAD_STATE_NOTIF downloaded_state) {
        int notifID;
        String notifText;
        try {
            if (downloaded_state == DOWNLOAD_STATE_NOTIF.SUCCSESS) {
                notifID = CATEGORY_DOWNLOADED_NOTIF_ID;
                notifText = Utils.ReturnCategoryNameReplacedString(appContext.getString(R.string.notif_category_downloaded), model.getCategoryName(Utils.GetTwoLetterCurrentLocale(appContext)));
            } else if (downloaded_state == DOWNLOAD_STATE_NOTIF.ERROR) {
                notifID = CATEGORY_FAILED_TO_DOWNLOAD;
                notifText = Utils.ReturnCategoryNameReplacedString(appContext.getString(R.string.download_failed), model.getCategoryName(Utils.GetTwoLetterCurrentLocale(appContext)));
            } else {
                return;
            }
            // The same ID is used when building the notification and when registering the channel,
            // so the notification lands in that channel.
            final String channelId = "com.oblarex.bestclassicalmusicringtones";

            Intent resultIntent;
            PendingIntent resultPendingIntent = null;

            resultIntent = new Intent(appContext, MainActivity.class);
            // The notification ID as request code gives each outcome its own PendingIntent;
            // FLAG_ONE_SHOT lets it fire only once.
            resultPendingIntent = PendingIntent.getActivity(appContext, notifID, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            //Napravi veliki icon
            Resources res = appContext.getResources();
            int icon_user = R.drawable.large_image;
            Bitmap myBitmap = BitmapFactory.decodeResource(res, icon_user);
            // Auto-cancel removes the notification once it is tapped; the title is always the app
            // name and only the text varies with the outcome.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId).setAutoCancel(true).setSmallIcon(R.drawable.small_image).setLargeIcon(myBitmap).setColor(ContextCompat.getColor(appContext, R.color.officialColor)).setContentTitle(appContext.getResources().getString(R.string.app_name)).setContentText(notifText).setContentIntent(resultPendingIntent).setChannelId(channelId);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            //Zovi notifikaciju

            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

            //Novije podrske
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Registering an existing channel ID again does not reset settings the user has
                // changed, so repeating it on every call is harmless; a failure here is ignored
                // and notify still runs.
                try {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                } catch (Exception e) {

                }
            }
            // Because the ID depends only on the outcome, a new success notification replaces an
            // earlier success one, while a success and a failure notification can show side by
            // side.
            notificationManager.notify(notifID, builder.build());
        } catch (final Exception e) {
        }
    }


    /*Notif IDs*/
    public static final int CATEGORY_FAILED_TO_DOWNLOAD = 13579;
    /**
     * Distinct IDs keep the two outcomes from replacing each other; the same values also serve as
     * the PendingIntent request codes.
     */
    public static final int CATEGORY_DOWNLOADED_NOTIF_ID = 246810;

}
