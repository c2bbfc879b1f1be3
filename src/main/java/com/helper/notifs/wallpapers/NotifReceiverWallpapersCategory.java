/*
 * Handles a broadcast that unlocks a wallpaper category. onReceive looks up the category by the ID
 * in the intent, stores the context, notification ID and model in fields, and hands off to
 * FireNotif. FireNotif marks the category unlocked, broadcasts that, and builds a notification
 * whose tap goes to NotifClickedWallpaperCategoryReceiver. The notification is posted and an
 * analytics event logged only when the user has opened the wallpapers section and the category has
 * a positive day count.
 */
package com.helper.notifs.wallpapers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.landetor.classes.BaseApplication;
import com.oblarex.bestclassicalmusicringtones.R;
import com.landetor.wallpapers.models.WallapersCategoryModel;
import com.landetor.core.utils.Utils;

public class NotifReceiverWallpapersCategory extends BroadcastReceiver {
    /**
     * Per-delivery state set at the start of onReceive and read by FireNotif, so FireNotif must
     * only run after onReceive has filled these fields.
     */
    Context context;
    int notifID = 100;
    WallapersCategoryModel wallapersCategoryModel = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Missing extras fall back to ID 100 and category -1; when the lookup finds no model for
        // the category, nothing is unlocked or shown.
        notifID = intent.getIntExtra("notif_ID_wallpaper_cat", 100);
        int cat_id = intent.getIntExtra("wallpaper_cat_id", -1);
        wallapersCategoryModel = Utils.ReturnFinalHashMapWallapersCategories(context).get(cat_id);
        if (wallapersCategoryModel != null) {
            FireNotif();
        }
    }

    private void FireNotif() {
        // The unlock and its broadcast happen before the posting check below, so a category is
        // unlocked even when no notification is shown.
        wallapersCategoryModel.SetCategoryUnlocked();
        //Izbroadcastuj main aktivitiju to
        {
            //Posalji broadcast da je zakljucana kategorija otkljucana.
            Intent categoryUnlockedIntent = new Intent();
            // Listeners must register for this exact action string, including its appended suffix.
            categoryUnlockedIntent.setAction("ACTION_WALLPER_CATEGORY_UNLOCKEDcom.oblarex.bestclassicalmusicringtones");
            context.sendBroadcast(categoryUnlockedIntent);
        }
        String notifText;
        int dayNum = wallapersCategoryModel.getLockedForDays();
        String categoryName = wallapersCategoryModel.getCategoryName(Utils.GetTwoLetterCurrentLocale(context));

        Intent buttonIntent = new Intent(context, NotifClickedWallpaperCategoryReceiver.class);

        if (dayNum > 0) {
            // The day count is attached only when it is positive; otherwise the click receiver
            // gets no day extra.
            buttonIntent.putExtra("notif_wallpaper_day_num", dayNum);
        }
        // notifID is the request code, so deliveries with different IDs get separate
        // PendingIntents instead of overwriting one another.
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, notifID, buttonIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notifText = context.getString(R.string.notif_category_wallpaper_added).replace("{{CATEGORY_NAME}}", categoryName);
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
        boolean userOpenedWallpaperSection = BaseApplication.getSharedPreferences().getBoolean("wallpapers_section_opened", false);
        // Example: with dayNum 3 and the section opened, the notification is posted and
        // wallpapers_notif_pack_day_3_sent is logged; with dayNum 0, or if the section was never
        // opened, nothing is posted or logged.
        if (userOpenedWallpaperSection && dayNum > 0) {
            notificationManager.notify(notifID, builder.build());
            //Posalji log event.
            BaseApplication.LogEventUsingFirebase(context, "wallpapers_notif_pack_day_" + dayNum + "_sent");
        }
    }
}
