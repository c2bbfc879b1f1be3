/*
 * Drives the ringtones screen inside a real MainActivity under Robolectric to check how each kind
 * of category is unlocked: free, rewarded-video, video with a choice dialog, premium-locked, and a
 * user who is already premium. Each test starts a ContentServer, then opens MainActivity on a
 * category through open(), which waits for the content load and the expected row count and then
 * settles the main looper. It then clicks the unlock button and follows the result through
 * dialogs, the ad activity or the GoPro destination. current(), fragment(), binding() and dialog()
 * look up the navigation state afresh on each call, so they follow navigation; fragment() only
 * works while the ringtones destination is shown.
 */
package com.landetor.ringtones.ui.fragments;

import static com.landetor.ringtones.ui.fragments.RingtonesFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.landetor.classes.MainActivity;
import com.landetor.classes.di.DynamicModuleDependencies;
import com.landetor.common.databinding.ViewGoProV1Binding;
import com.landetor.core.ads.video.RewardedVideoState;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.core.inapp.billing.InAppHelper;
import com.landetor.core.inapp.billing.InAppHelperTest;
import com.landetor.ringtones.R;
import com.landetor.ringtones.databinding.FragmentRingtonesBinding;
import com.landetor.ringtones.databinding.FullscreenPremiumWithCategoriesRtBinding;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;
import dagger.hilt.EntryPoints;
import kotlinx.coroutines.flow.StateFlow;

/** Unlocking the locked categories of the content stand-in from the ringtones screen that MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class RingtonesUnlockTest {
    /**
     * Robolectric's application, shared by every helper below for services, resources, entry
     * points and started-activity checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started fresh in setUp and stopped in tearDown, so each test works against its own server
     * instance.
     */
    private ContentServer server;
    /**
     * Replaced by each open() call; a test that opens a second time first drives the previous
     * activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks up the Hilt entry point on the application on each call; it supplies the remote
     * config, rewarded video and in-app helpers that the tests inspect.
     */
    private DynamicModuleDependencies deps() {
        return EntryPoints.get(app, DynamicModuleDependencies.class);
    }

    /**
     * Only the choice test calls this, and it does so before open(), so the values are in place by
     * the time MainActivity starts and the screen reads them.
     */
    private void setRemoteConfig(Map<String, Object> values) {
        deps().remoteConfigHelper(); // sets the app's defaults first
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    /** Starts MainActivity on the category and waits for its rows and its lock type. */
    private void open(String categoryId, int rows) throws Exception {
        // The fragment's category arguments travel as activity extras, so MainActivity starts
        // straight on that category.
        Intent intent = new Intent(app, MainActivity.class)
                .putExtras(RingtonesFragmentTest.categoryArgs(app, categoryId).toBundle());
        // setup() takes the activity through create, start, resume and visible in one call.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The row count includes ad rows, so open("1", 4) waits for three ringtones plus one ad
        // row; a count of 2 or 1 is used for the locked categories below.
        waitFor(() -> controller.get().getNetworkService().getContentLoad().isCompleted()
                && binding().includeRingonesList.ringtonesList.getChildCount() == rows);
        // The rows can reach the expected count before the lock type and lock state arrive, so the
        // unlock button is only checked after settle.
        settle();
    }

    private Fragment current() {
        // The primary navigation fragment of the nav host is the destination currently on screen,
        // so this follows moves to GoPro and back.
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(com.landetor.classes.R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RingtonesFragment fragment() {
        // The cast throws once another destination such as GoPro is current, which is why one test
        // keeps its own reference before navigating away.
        return (RingtonesFragment) current();
    }

    private FragmentRingtonesBinding binding() {
        return fragment().getViewBinding();
    }

    /**
     * Dialogs are looked up by tag in the ringtones fragment's child manager; the result is null
     * while none with that tag is shown.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) fragment().getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Lets Room's answers (lock type, lock state, premium) reach the screen. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of a 20 ms main-looper idle plus a 10 ms real sleep give about 600 ms in
        // total; the sleep lets background work finish and the idle delivers what it posted.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Both arguments are View visibility constants, for example VISIBLE and INVISIBLE for a
     * premium-locked category, whose button shows without the ad label.
     */
    private void assertUnlockButton(int button, int adLabel) {
        assertEquals(button, binding().mlUnlockButton.getVisibility());
        assertEquals(adLabel, binding().adLabelForUnlockBtn.getVisibility());
        // The list leaves room for the button only while it shows.
        assertEquals(button == View.VISIBLE, binding().includeRingonesList.ringtonesList.getPaddingTop() > 0);
    }

    /**
     * Throws ClassCastException when the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aFreeCategoryShowsNoUnlockButton() throws Exception {
        // Category 1 is free, with four rows, three ringtones and an ad, so neither the button nor
        // its ad label shows.
        open("1", 4);
        assertUnlockButton(View.INVISIBLE, View.INVISIBLE);
    }

    @Test
    public void aVideoLockedCategoryUnlocksWithTheLoadedRewardedAdAndStaysUnlockedAfterARestart() throws Exception {
        // Category 2 is video-locked with two rows; both the button and the ad label show.
        open("2", 2);
        assertUnlockButton(View.VISIBLE, View.VISIBLE);
        // The click is made only once the rewarded ad is loaded; without a loaded ad the same
        // click opens the GoPremium dialog instead, as the offline test shows.
        waitFor(() -> deps().rewardedVideoHelper().getCurrentRewardedVideoState() == RewardedVideoState.Loaded);

        binding().mlUnlockButton.performClick();
        // Runs the work the click posted before the started activity is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so later checks see only newer
        // starts.
        assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The unlocked dialog appears after the reward, titled with the category's name, Romantic.
        waitFor(() -> dialog("CategoryUnlockedDialog") != null);
        AlertDialog unlocked = (AlertDialog) dialog("CategoryUnlockedDialog").getDialog();
        assertEquals("Romantic", text(unlocked.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals(app.getString(R.string.category_unlocked), text(unlocked.findViewById(R.id.category_unlocked_message)));
        // The confetti view sits in the activity's own hierarchy, not in the fragment's, so it is
        // looked up on the activity.
        LottieAnimationView konfetti = controller.get().findViewById(com.landetor.classes.R.id.konfetti);
        assertNotNull(konfetti);
        // The animation's composition loads asynchronously; the drawable can only play once it is
        // set.
        waitFor(() -> konfetti.getComposition() != null);
        // Robolectric's windows never turn visible: the confetti plays once its drawable is shown,
        // then falls and goes.
        konfetti.getDrawable().setVisible(true, false);
        // Checked straight after the drawable is made visible, before the animation can end and
        // remove the view.
        assertTrue(konfetti.isAnimating());
        // The confetti view is taken out of the activity once its animation ends.
        waitFor(() -> controller.get().findViewById(com.landetor.classes.R.id.konfetti) == null);
        waitFor(() -> binding().mlUnlockButton.getVisibility() == View.INVISIBLE);
        assertUnlockButton(View.INVISIBLE, View.INVISIBLE);

        // A new start (the content is loaded again): still unlocked, and no second reward.
        controller.pause().stop().destroy();
        // Reopening a new activity must find the category still unlocked: no button and no second
        // unlocked dialog, so the reward is not granted twice.
        open("2", 2);
        assertUnlockButton(View.INVISIBLE, View.INVISIBLE);
        assertNull(dialog("CategoryUnlockedDialog"));
    }

    @Test
    public void withUnlockWithChoiceTheGoPremiumDialogOpensAndItsWatchVideoButtonShowsTheAd() throws Exception {
        // With UNLOCK_WITH_CHOICE on, the click opens the GoPremium dialog rather than the ad, and
        // the ad label next to the button stays hidden.
        setRemoteConfig(Map.of(RemoteConfigHelper.UNLOCK_WITH_CHOICE, true, RemoteConfigHelper.REWARDED_VIDEO_DESIGN_BTN, 2));
        open("2", 2);
        assertUnlockButton(View.VISIBLE, View.INVISIBLE);
        waitFor(() -> deps().rewardedVideoHelper().getCurrentRewardedVideoState() == RewardedVideoState.Loaded);

        binding().mlUnlockButton.performClick();
        waitFor(() -> dialog("GoPremium") != null && dialog("GoPremium").getView() != null);
        // The dialog's data binding is kept as its root view's tag; waiting for no pending
        // bindings lets the bound texts and visibilities reach the views.
        FullscreenPremiumWithCategoriesRtBinding goPremium = (FullscreenPremiumWithCategoriesRtBinding) dialog("GoPremium").requireView().getTag();
        waitFor(() -> !goPremium.hasPendingBindings());
        assertEquals("Unlock Romantic for free", text(goPremium.unlockAllLabel));
        assertEquals("or", text(goPremium.orLabel));
        // The count of 2 in the label matches the two rows of category 2.
        assertEquals("Or go Premium: all 2 ringtones of Romantic and of every other category, without ads", text(goPremium.unlockAllPremiumLabel));
        assertEquals(View.VISIBLE, goPremium.premiumButton.getVisibility());
        // remote config's design 2 of the watch-video button, on while the ad is loaded
        assertEquals(View.GONE, goPremium.viewWatchRVVar1.getRoot().getVisibility());
        assertEquals(View.VISIBLE, goPremium.viewWatchRVVar2.getRoot().getVisibility());
        assertEquals(View.GONE, goPremium.viewWatchRVVar3.getRoot().getVisibility());
        // Enabled because the ad was loaded before the click; the offline test sees the same
        // button disabled.
        assertTrue(goPremium.viewWatchRVVar2.getRoot().isEnabled());

        goPremium.viewWatchRVVar2.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Watching the ad dismisses GoPremium and then shows the unlocked dialog.
        waitFor(() -> dialog("GoPremium") == null && dialog("CategoryUnlockedDialog") != null);
        waitFor(() -> binding().mlUnlockButton.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void withoutAPlayableAdTheGoPremiumDialogOpensAndItsPremiumButtonLeadsToGoPro() throws Exception {
        // A disconnected Wi-Fi network as the active one keeps the rewarded ad from loading.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        open("2", 2);
        // Without an ad the button and the ad label still show, since the category stays
        // video-locked.
        assertUnlockButton(View.VISIBLE, View.VISIBLE);

        binding().mlUnlockButton.performClick();
        waitFor(() -> dialog("GoPremium") != null && dialog("GoPremium").getView() != null);
        FullscreenPremiumWithCategoriesRtBinding goPremium = (FullscreenPremiumWithCategoriesRtBinding) dialog("GoPremium").requireView().getTag();
        waitFor(() -> !goPremium.hasPendingBindings());
        // Without the remote config value the first design of the watch-video button shows,
        // disabled, and clicking nothing has started any activity.
        assertEquals(View.VISIBLE, goPremium.viewWatchRVVar1.getRoot().getVisibility());
        assertFalse(goPremium.viewWatchRVVar1.getRoot().isEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Kept before navigating, since fragment() fails to cast once GoPro is the current
        // destination.
        RingtonesFragment ringtones = fragment();
        goPremium.goPremiumBtn.performClick();
        waitFor(() -> current() instanceof com.landetor.classes.ui.fragment.GoProFragment);
        // The GoPremium dialog has been dismissed from the ringtones fragment's child manager on
        // the way to GoPro.
        assertNull(ringtones.getChildFragmentManager().findFragmentByTag("GoPremium"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aPremiumLockedCategoryOpensGoProWhoseButtonsStartThePurchaseFlowAndEndUnpaid() throws Exception {
        // Category 3 is premium-locked with a single row; the button shows without the ad label
        // and leads to GoPro.
        open("3", 1);
        assertUnlockButton(View.VISIBLE, View.INVISIBLE);
        binding().mlUnlockButton.performClick();
        waitFor(() -> current() instanceof com.landetor.classes.ui.fragment.GoProFragment && current().getView() != null);
        ViewGoProV1Binding goPro = (ViewGoProV1Binding) current().requireView().getTag();
        // The durable price text stays empty until the billing details arrive, so it marks the
        // prices as loaded.
        waitFor(() -> !goPro.hasPendingBindings() && !text(goPro.priceDurable).isEmpty());
        assertEquals("$2.99", text(goPro.monthlyPrice));
        assertEquals("$17.99", text(goPro.yearlyPrice));
        assertEquals(app.getString(R.string.in_app_activate_premium), text(goPro.selectedSubCta));

        InAppHelper inApp = deps().inAppHelper();
        StateFlow<Boolean> inFlow = (StateFlow<Boolean>) inApp.getBillingFlowInProcess();
        // Picks yearly, buys, picks monthly, buys, then buys the durable product, so the
        // subscription button is tried once with each plan selected.
        for (View buy : List.of(goPro.yearly, goPro.selectedSubCta, goPro.monthly, goPro.selectedSubCta, goPro.inappDurableCta)) {
            buy.performClick();
            if (buy == goPro.yearly || buy == goPro.monthly) {
                assertTrue(buy.isSelected());
                continue;
            }
            // Waiting for the flow to start and then end keeps each purchase finished before the
            // next click; every flow ends without the user becoming premium.
            waitFor(inFlow::getValue);
            waitFor(() -> !inFlow.getValue());
            assertFalse(inApp.isUserPremium().getValue());
        }
        // Clears the starts left by the billing flows, so the next reads return the link intents.
        shadowOf(app).clearNextStartedActivities();
        goPro.button.performClick();
        // button opens the terms of use and button6 the privacy policy, each as a URL in the
        // intent's data.
        assertEquals(app.getString(R.string.terms_of_use_url), shadowOf(app).getNextStartedActivity().getDataString());
        goPro.button6.performClick();
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(app).getNextStartedActivity().getDataString());
        // Back leaves GoPro and returns to the ringtones destination.
        goPro.backButton.performClick();
        waitFor(() -> current() instanceof RingtonesFragment);
    }

    @Test
    @Config(shadows = InAppHelperTest.TestKeySecurity.class)
    public void aPremiumUserSeesNoUnlockButton() throws Exception {
        InAppHelper inApp = deps().inAppHelper();
        // An active observer keeps the LiveData updating while the test waits on its value.
        inApp.isUserPremium().observeForever(premium -> { });
        // Waits for both the durable product's price and a first premium value before the purchase
        // is stored.
        waitFor(() -> !inApp.getInAppDetailDurable().getPrice().isEmpty() && inApp.isUserPremium().getValue() != null);
        Thread.sleep(300); // the refresh run on connecting ends first
        // Bought on Play outside the app: the account owns it, and the app finds it when it resumes.
        String json = new JSONObject().put("productIds", new JSONArray().put(InAppHelper.DURABLE_INAPPID))
                .put("purchaseToken", "token-p").put("purchaseTime", 1_700_000_000_000L)
                .put("purchaseState", Purchase.PurchaseState.PURCHASED).toString();
        // Signs the purchase JSON for the stored record.
        String signature = InAppHelperTest.sign(json);
        // The entry is keyed by the purchase token and holds the purchase JSON and its signature;
        // commit writes it before the activity starts.
        app.getSharedPreferences("play_account", Context.MODE_PRIVATE).edit()
                .putString("token-p", new JSONObject().put("originalJson", json).put("signature", signature).toString()).commit();

        // Covers both locked kinds: video-locked category 2 with two rows and premium-locked
        // category 3 with one.
        for (String category : new String[] {"2", "3"}) {
            open(category, category.equals("2") ? 2 : 1);
            // The purchase is found only after the activity resumes, so the premium flag is
            // awaited before the button is checked.
            waitFor(() -> fragment().getPremiumUser());
            assertUnlockButton(View.INVISIBLE, View.INVISIBLE);
            // Destroyed before the next category opens a new activity.
            controller.pause().stop().destroy();
        }
    }
}
