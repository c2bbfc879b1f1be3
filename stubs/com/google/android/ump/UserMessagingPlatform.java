// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which is not served: loads the consent form, here a local dialog (ConsentForm), with no server.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    /** Answers on the main thread after the current pass, as the real load does. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(
                () -> successListener.onConsentFormLoadSuccess(new ConsentForm(appContext)));
    }
}
