// Shared by the ad stand-ins (Facebook Audience Network, AdMob), which are not reachable here:
// the network check before an ad loads, and the house ad a loaded banner shows (the app's label).
package houseads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class HouseAd {
    private HouseAd() {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Replaces the banner's content with the app's label, heightDp high. */
    public static void showIn(ViewGroup banner, int heightDp) {
        Context context = banner.getContext();
        banner.removeAllViews();
        TextView label = new TextView(context);
        label.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.LTGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        banner.addView(label, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density)));
    }
}
