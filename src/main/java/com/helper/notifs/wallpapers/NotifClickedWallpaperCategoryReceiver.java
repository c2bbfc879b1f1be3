package com.helper.notifs.wallpapers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landetor.classes.BaseApplication;
import com.landetor.classes.MainActivity;

/**
 * The click of the wallpaper category notification: logs it under the category's lock days (as
 * NotifReceiverWallpapersCategory logs it sent) and opens MainActivity.
 */
public class NotifClickedWallpaperCategoryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("notif_wallpaper_day_num")) {
            BaseApplication.LogEventUsingFirebase(context, "wallpapers_notif_pack_day_" + intent.getIntExtra("notif_wallpaper_day_num", 0) + "_clicked");
        }
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        // Starting an activity from a receiver's context requires a new task.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainActivityIntent);
    }
}
