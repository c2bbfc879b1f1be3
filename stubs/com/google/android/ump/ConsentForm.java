// Stand-in for Google UMP's ConsentForm (see UserMessagingPlatform.java): a dialog that asks for
// consent to personalised ads and keeps the answer in the app's private preferences.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentForm {
    static final String PREFS_NAME = "ump_consent";
    static final String KEY_CONSENT = "personalised_ads_consent";

    private final SharedPreferences prefs;

    ConsentForm(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    /** Shows the form; the listener runs when it closes, with or without an answer. */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("May this app and its partners use your data to show you personalised ads?")
                .setPositiveButton("Consent", (dialog, which) -> prefs.edit().putBoolean(KEY_CONSENT, true).apply())
                .setNegativeButton("Do not consent", (dialog, which) -> prefs.edit().putBoolean(KEY_CONSENT, false).apply())
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
