// Stand-in for Flurry Analytics (com.flurry.android.FlurryAgent): sessions and events go to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static String apiKey;
    private static int openSessions;

    private FlurryAgent() {
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void onStartSession(Context context) {
        openSessions++;
        Log.i(TAG, "session start (" + apiKey + "): " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        openSessions = Math.max(0, openSessions - 1);
        Log.i(TAG, "session end: " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "event: " + eventId + (openSessions > 0 ? "" : " (no session)"));
    }
}
