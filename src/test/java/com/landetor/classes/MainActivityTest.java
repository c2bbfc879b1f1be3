/*
 * Checks that a launcher start of MainActivity opens the ringtone list of whichever category the
 * catalogue's order field puts first. The test copies the content server's ringtone and wallpaper
 * catalogues into a temporary folder with one order value edited, and serves that copy. It
 * launches through the package's launch intent, waits for content and navigation, then reads the
 * start fragment's binding for the category name, the item count, the second row's title and the
 * header's settings button.
 */
package com.landetor.classes;

import static com.landetor.ringtones.ui.fragments.RingtonesFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landetor.ringtones.ui.fragments.RingtonesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launcherStartShowsTheCategoryTheCatalogueRanksFirst() throws Exception {
        // Romantic, second in the catalogue's file, is ranked first by its order.
        File catalogue = folder.newFolder("catalogue");
        for (String name : new String[] {"ringtones.json", "wallpapers.json"}) {
            String json = new String(Files.readAllBytes(new File(ContentServer.FILES, "catalogue/" + name).toPath()), StandardCharsets.UTF_8);
            // The replace is plain text and changes every "order": 2, in both files; if the JSON
            // spacing differs, nothing changes and another category ranks first.
            Files.write(new File(catalogue, name).toPath(), json.replace("\"order\": 2,", "\"order\": 0,").getBytes(StandardCharsets.UTF_8));
        }
        Context context = RuntimeEnvironment.getApplication();
        ContentServer server = ContentServer.start(context, folder.getRoot());
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Fails if the manifest's launcher entry no longer points at MainActivity.
            assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            StartApp.waitForContent(activity);
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            RingtonesFragment fragment = (RingtonesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
            RecyclerView list = fragment.getViewBinding().includeRingonesList.ringtonesList;
            // Row 1 has no view holder until the list has laid out at least two rows, and
            // findViewHolderForAdapterPosition would then return null.
            waitFor(() -> list.getChildCount() >= 2);
            assertEquals("Romantic", fragment.getViewBinding().categoryInfoCategoryName.getText().toString());
            assertEquals("2 ringtones", fragment.getViewBinding().categoryInfoNumberOfItems.getText().toString());
            TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.landetor.ringtones.R.id.ringtone_name);
            assertEquals("Liebestraum", name.getText().toString());
            assertTrue(activity.findViewById(R.id.header_settings_btn).isShown());
        } finally {
            // Stopped in finally so a failed assertion still stops the server.
            server.stop();
        }
    }
}
