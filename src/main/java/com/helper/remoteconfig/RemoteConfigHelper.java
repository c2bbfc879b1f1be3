/*
 * Wraps Firebase Remote Config. The constructor sets a one-hour minimum fetch interval and in-app
 * defaults for seven boolean flags, onResume starts a fetch, and the static getters read the flags
 * from the shared FirebaseRemoteConfig instance. A successful fetch is followed by activation,
 * after which a local REMOTE_CONFIG_PARAMS_CHANGED broadcast tells listeners to reread the flags.
 * The taskStarted field stops a second fetch from starting while one is running, and an optional
 * callback hears each time a fetch finishes.
 */
package com.helper.remoteconfig;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.landetor.template.AppClass;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigHelper {

    Activity activityInstance;


    /**
     * An instance is needed only for fetching; the static getters work without one and read
     * whatever values are currently active, or the defaults.
     */
    public RemoteConfigHelper(final Activity instance) {
        activityInstance = instance;
        InitializeRemoteConfig();
    }

    private void InitializeRemoteConfig() {
        //Init remote config.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // fetch() with no argument honors this interval, so a fetch within an hour of the last
        // successful one is served from cached values rather than from the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Once setDefaultsAsync has applied them, getters return these values for any key the
        // active config lacks.
        final Map<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put(categories_video_lock, false);
        defaultConfigMap.put(app_start_with_most_popular_screen, true);
        defaultConfigMap.put(interstitial_first_on_entry, false);
        defaultConfigMap.put(interstitial_first_sat_as, false);
        defaultConfigMap.put(most_pupular_screen_visible, true);
        defaultConfigMap.put(show_consent_screen_onStart, false);
        defaultConfigMap.put(ads_show_onResume, true);
        mFirebaseRemoteConfig.setDefaultsAsync(defaultConfigMap);

    }

    /**
     * These key constants are shared by the defaults map and the static getters, so each flag's
     * default and its lookup use the same string; interstitial_first_sat_as holds the key
     * interstitial_first_set_as.
     */
    private static final String categories_video_lock = "categories_video_lock";

    private static final String app_start_with_most_popular_screen = "app_start_with_most_popular_screen";
    private static final String interstitial_first_on_entry = "interstitial_first_on_entry";
    private static final String interstitial_first_sat_as = "interstitial_first_set_as";
    private static final String most_pupular_screen_visible = "most_pupular_screen_visible";
    private static final String show_consent_screen_onStart = "show_consent_screen_onStart";
    private static final String ads_show_onResume = "ads_show_onResume";
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * True from the start of a fetch until the fetch fails or its activation completes; on success
     * it stays true during activation, so onResume calls in that window start nothing.
     */
    boolean taskStarted = false;
    public FetchFinishedCallback fetchFinishedCallback;

    public void setFetchFinishedCallback(FetchFinishedCallback callback) {
        fetchFinishedCallback = callback;
    }

    /**
     * Chain: fetch, then on success activate, then broadcast and clear taskStarted; on failure
     * only clear taskStarted.
     */
    private void StartFRCFetchTask() {
        //Ne pokreci task ukoliko je vec pokrenut.

        if (taskStarted) {
            return;
        }

        taskStarted = true;
        mFirebaseRemoteConfig.fetch()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(@NonNull Task<Boolean> task) {
                                    LogToConsole("task_finished");
                                    // Runs after activation whether or not any value changed,
                                    // since the activate result is not checked.
                                    ParamsChanged();
                                    taskStarted = false;
                                }
                            });
                        } else {
                            // A failed fetch must not block later fetches.
                            taskStarted = false;
                        }
                        // Runs as soon as the fetch completes, whether or not it succeeded, and
                        // before activation finishes, so flags read inside the callback can still
                        // be the previously active values.
                        if (fetchFinishedCallback != null) {
                            fetchFinishedCallback.FetchFinished();
                        }
                    }
                });
    }

    public enum NATIVE_FULLSCREEN_DESIGN_TYPE {
        OLD_DESIGN_TYPE(0), NEW_DESIGN_TYPE(1);
        private final int value;

        private NATIVE_FULLSCREEN_DESIGN_TYPE(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    public enum NATIVE_DESIGN_TYPE {
        OLD_DESIGN(0), NEW_DESIGN_GRAY_BTN(2), NEW_DESIGN_COLORED_BTN(3);
        private final int value;

        private NATIVE_DESIGN_TYPE(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Nothing in this class reassigns these two fields, so their getters return the initial
     * designs.
     */
    private NATIVE_FULLSCREEN_DESIGN_TYPE activeFullScreenNativeSubType = NATIVE_FULLSCREEN_DESIGN_TYPE.OLD_DESIGN_TYPE;

    public NATIVE_FULLSCREEN_DESIGN_TYPE getActiveFullScreenNativeSubType() {
        return activeFullScreenNativeSubType;
    }

    private NATIVE_DESIGN_TYPE activeNativeSubType = NATIVE_DESIGN_TYPE.NEW_DESIGN_COLORED_BTN;

    public NATIVE_DESIGN_TYPE getActiveNativeSubType() {
        return activeNativeSubType;
    }

    /**
     * Repeated resumes while a fetch or activation is still running are ignored through
     * taskStarted.
     */
    public void onResume() {
        StartFRCFetchTask();
    }

    private void ParamsChanged() {
        // Sent through LocalBroadcastManager on the application context, so only in-process
        // receivers registered for this action receive it.
        Intent intentRemoteConfigParams = new Intent("REMOTE_CONFIG_PARAMS_CHANGED");
        LocalBroadcastManager.getInstance(AppClass.getAppContext()).sendBroadcast(intentRemoteConfigParams);
    }


    /**
     * Each getter reads the singleton directly, so it reflects the last activation made by any
     * helper instance.
     */
    public static boolean AreCategoriesLockedOnVideo() {
        return FirebaseRemoteConfig.getInstance().getBoolean(categories_video_lock);
    }

    public static boolean isMostPopularScreenOnStart() {
        return FirebaseRemoteConfig.getInstance().getBoolean(app_start_with_most_popular_screen);
    }

    public static boolean isInterstitialFirstOnEntry() {
        return FirebaseRemoteConfig.getInstance().getBoolean(interstitial_first_on_entry);
    }

    public static boolean isInterstitialFirstOnSatAs() {
        return FirebaseRemoteConfig.getInstance().getBoolean(interstitial_first_sat_as);
    }

    public static boolean isMostPopularScreenVisible() {
        return FirebaseRemoteConfig.getInstance().getBoolean(most_pupular_screen_visible);
    }

    public static boolean showConsentScreenOnStart() {
        return FirebaseRemoteConfig.getInstance().getBoolean(show_consent_screen_onStart);
    }

    public static boolean isShowingAdOnResumeAllowed() {
        return FirebaseRemoteConfig.getInstance().getBoolean(ads_show_onResume);
    }


    private void LogToConsole(final String message) {
    }

    public interface FetchFinishedCallback {
        public void FetchFinished();
    }
}
