/*
 * Checks that sending the app to the background logs three revenue events and then resets the ad
 * sum. background clears the shared list of logged events, stops the activity, lets the process
 * lifecycle's delay pass, copies what was logged and resumes. The test runs it twice against the
 * same activity.
 */
package com.landetor.core.ads.ltv;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.landetor.classes.MainActivity;
import com.landetor.classes.StartApp;
import com.landetor.classes.di.DynamicModuleDependencies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dagger.hilt.EntryPoints;
import kotlin.Pair;

/** The session's revenue events, logged when the whole app leaves the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AdsRevenueHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The live list analytics appends to, so background clears it first and returns a copy rather
     * than the list itself.
     */
    private final List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();

    /** Sends the started app to the background and back; the events it logged meanwhile. */
    private List<Pair<String, Bundle>> background(ActivityController<MainActivity> controller) {
        events.clear();
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the process lifecycle waits 700 ms
        List<Pair<String, Bundle>> logged = new ArrayList<>(events);
        controller.start().resume();
        return logged;
    }

    @Test
    public void backgroundLogsTheSessionsAdRevenueThenStartsAgainFromZero() {
        // Without the startup provider ProcessLifecycleOwner is not set up and leaving the
        // foreground is not seen.
        StartApp.createManifestProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdsRevenueHelper revenue = EntryPoints.get(app, DynamicModuleDependencies.class).inAppHelper().getAdsRevenueHelper();
        revenue.setAdsRevenue(25_000.0);
        revenue.setAdsRevenue(15_000.0);

        // The two amounts sum to 40,000, logged as 0.04, a division by 1,000,000; the second pass
        // expects 0 because the sum restarts after each log.
        for (double expected : new double[] {0.04, 0}) {
            List<Pair<String, Bundle>> logged = background(controller);
            assertEquals(3, logged.size());
            String[] names = {"ltv_total", "ltv_total_full", "ltv_adrevenue"};
            double[] values = {0, 0, expected}; // setAdsRevenue adds to the ad sum only
            for (int i = 0; i < names.length; i++) {
                assertEquals(names[i], logged.get(i).getFirst());
                // Compared within 1e-6 since the values are doubles.
                assertEquals(values[i], logged.get(i).getSecond().getDouble("value"), 1e-6);
                assertEquals("USD", logged.get(i).getSecond().getString("currency"));
            }
        }
    }
}
