/*
 * Drives the settings screen through a real MainActivity under Robolectric. Each test calls
 * openSettings, which builds a fresh activity, waits for its content and start destination, clicks
 * the header's settings button and runs the main looper. The helpers then reach the shown fragment
 * through the nav host's primary navigation fragment, always on the latest controller. Clicks are
 * followed by idling the looper so navigation, dialogs and stored values settle before the
 * assertions, and started intents are read back from the activity's shadow.
 */
package com.landetor.classes.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.landetor.classes.BaseApplication;
import com.landetor.classes.MainActivity;
import com.landetor.classes.R;
import com.landetor.classes.StartApp;
import com.landetor.classes.databinding.FragmentSettingsBinding;
import com.landetor.classes.di.DynamicModuleDependencies;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.core.usersettings.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import dagger.hilt.EntryPoints;

/** The settings screen as MainActivity opens it from the header's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by each openSettings call; after a second call in one test the helpers read only
     * the new activity.
     */
    private ActivityController<MainActivity> controller;

    private void openSettings() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.waitForContent(controller.get());
        controller.get().findViewById(R.id.header_settings_btn).performClick();
        // Runs the navigation the click posted, so currentFragment returns the settings screen.
        ShadowLooper.idleMainLooper();
    }

    private NavHostFragment host() {
        return (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private Fragment currentFragment() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private FragmentSettingsBinding binding() {
        // Throws ClassCastException when another destination, such as the language screen, is
        // current.
        return ((SettingsFragment) currentFragment()).getViewBinding();
    }

    private void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private UserSettings userSettings() {
        return EntryPoints.get(app, DynamicModuleDependencies.class).userSettings();
    }

    private Intent nextStarted() {
        // Takes the next started intent off the shadow's queue, so each call sees a different one,
        // or null when none is left.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void switchesStoreTheirValueAndShowTheStoredOne() throws Exception {
        openSettings();
        assertTrue(binding().notifSwitch.isChecked());
        assertTrue(binding().csDefaultContactPhotoSwitch.isChecked());

        click(binding().notifSwitch);
        click(binding().csDefaultContactPhotoSwitch);
        assertFalse(userSettings().getNotifsOn());
        assertFalse(userSettings().getCsDefaultContactPhotoOn());

        // A new activity and fragment, so the switches now show what was stored rather than the
        // state left by the clicks.
        openSettings();
        assertFalse(binding().notifSwitch.isChecked());
        assertFalse(binding().csDefaultContactPhotoSwitch.isChecked());
        click(binding().notifSwitch);
        assertTrue(userSettings().getNotifsOn());
        assertTrue(binding().notifSwitch.isChecked());
    }

    @Test
    public void themeChoiceIsStoredAppliedAndLabelled() throws Exception {
        openSettings();
        assertEquals(app.getString(R.string.dialog_theme_default), binding().themeChoice.getText().toString());

        click(binding().themeWrap);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Position 1 of the theme list is the dark choice, as the assertions below expect; the
        // click passes position 1 and id 1.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();

        assertEquals(UserSettings.SystemThemeType.Dark, UserSettings.GetUserActiveTheme(app));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(app.getString(R.string.dialog_theme_dark), binding().themeChoice.getText().toString());
    }

    @Test
    public void languageScreenListsTheLanguagesAndAppliesTheChoice() throws Exception {
        openSettings();
        assertEquals("English", binding().languageChoice.getText().toString());

        // Opens the language screen in place of settings, which is why the list is found on the
        // current fragment's view.
        click(binding().languageWrap);
        ListView languages = currentFragment().requireView().findViewById(R.id.languages_list);
        assertEquals(5, languages.getCount());
        assertEquals("Deutsch", languages.getItemAtPosition(1));
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();

        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertTrue(currentFragment() instanceof SettingsFragment);
    }

    @Test
    public void cacheLabelShowsTheSizeAndClearingEmptiesTheCache() throws Exception {
        // Written before the screen opens so the label shown on opening includes these 4096 bytes.
        File cached = new File(app.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        openSettings();
        assertEquals(Formatter.formatShortFileSize(app, 4096), binding().clCacheLabel.getText().toString());

        click(binding().clCacheWrap);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        assertFalse(cached.exists());
        // After clearing, the label is formatted for zero bytes by the same formatter.
        assertEquals(Formatter.formatShortFileSize(app, 0), binding().clCacheLabel.getText().toString());
    }

    @Test
    public void versionLabelShowsTheAppVersion() throws Exception {
        openSettings();
        // Tied to the app's version name, so this expected value must change with each version.
        assertEquals("13.3.0", binding().appVersion.getText().toString());
    }

    @Test
    public void linksStartTheirIntents() throws Exception {
        openSettings();
        String store = "market://details?id=" + app.getPackageName();
        click(binding().rateWrap);
        assertEquals(store, nextStarted().getDataString());

        click(binding().shareWrap);
        // The share click starts a chooser; the ACTION_SEND intent it wraps sits in EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));

        click(binding().moreAppsWrap);
        assertTrue(nextStarted().getDataString().startsWith("market://search?q=pub:"));
        click(binding().privacyWrap);
        assertEquals(app.getString(R.string.privacy_policy_url), nextStarted().getDataString());
        click(binding().termsOfUseWrap);
        assertEquals(app.getString(R.string.terms_of_use_url), nextStarted().getDataString());
    }

    @Test
    public void manageConsentOpensTheConsentFormAndFollowsRemoteConfigAndTheForm() throws Exception {
        openSettings();
        View manage = binding().manageConsentWrap;
        assertEquals(View.VISIBLE, manage.getVisibility());

        click(manage);
        // The consent form is a platform AlertDialog, not the AppCompat one the other dialogs use,
        // hence the different cast.
        android.app.AlertDialog form = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        click(form.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(View.VISIBLE, manage.getVisibility());

        // Leaving the screen while the form loads: no form is shown once it has loaded.
        manage.performClick();
        binding().backButton.performClick();
        host().getChildFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With no consent form held by the application, the row is hidden.
        BaseApplication.Companion.setConsentForm(null);
        openSettings();
        assertEquals(View.GONE, binding().manageConsentWrap.getVisibility());

        // The row also follows remote config's revoke flag; with its default set to false it stays
        // hidden.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap(RemoteConfigHelper.REVOKE_GDPR_SETTINGS_BTN_REQUIRED, false));
        openSettings();
        assertEquals(View.GONE, binding().manageConsentWrap.getVisibility());
    }

    @Test
    public void headerOpensSettingsWithoutItsSettingsButtonAndBackPopsIt() throws Exception {
        openSettings();
        // The header hides its settings button while settings is shown and shows it again after
        // back leaves that destination.
        assertEquals(View.GONE, controller.get().findViewById(R.id.header_settings_btn).getVisibility());
        click(binding().backButton);
        assertNotEquals(R.id.settingsFragment, host().getNavController().getCurrentDestination().getId());
        assertTrue(controller.get().findViewById(R.id.header_settings_btn).isShown());
    }
}
