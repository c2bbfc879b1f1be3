/*
 * Checks that the NetworkService held by MainActivity loads the ringtone and wallpaper catalogues
 * from a local ContentServer into RingtonesRepository and WallpapersRepository, and how
 * refreshContent replaces that content. The @Before method starts the server, launches the
 * activity and polls for the content load to complete. serve() restarts the server over a
 * temporary folder of hand-built catalogue JSON, built with category() and ringtone(), so that a
 * test controls what the next refresh downloads. value() reads a LiveData by observing it and
 * idling the main looper until Room delivers a non-null value.
 */
package com.landetor.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.landetor.classes.MainActivity;
import com.landetor.classes.di.DynamicModuleDependencies;
import com.landetor.core.database.ringtones.entity.RingtoneCategory;
import com.landetor.core.database.ringtones.relations.RingtoneFullData;
import com.landetor.core.database.ringtones.repository.RingtonesRepository;
import com.landetor.core.database.wallpapers.repository.WallpapersRepository;
import com.landetor.wallpapers.models.WallapersCategoryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import contentserver.ContentServer;
import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private ContentServer server;
    private NetworkService networkService;
    private RingtonesRepository repository;

    @Before
    public void launchWithTheContentServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = ContentServer.start(context);
        networkService = Robolectric.buildActivity(MainActivity.class).setup().get().getNetworkService();
        repository = EntryPoints.get(context, DynamicModuleDependencies.class).ringtonesRepository();
        // Polls for up to about 10 s; unlike value(), the loop ends without asserting, so a load
        // that never completes shows up in the tests' own assertions.
        for (int i = 0; i < 1000 && !networkService.getContentLoad().isCompleted(); i++) {
            Thread.sleep(10);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startStoresTheCategoriesTheirRingtonesAndTheWallpaperCategories() throws Exception {
        // Category "1" lists its ringtones in catalogue order, 101, 102 and 103.
        List<RingtoneFullData> baroque = value(repository.getRingtonesByCategoryId("1"));
        assertEquals("101 102 103", ids(baroque));
        RingtoneCategory category = baroque.get(0).getCategory();
        String server = context.getString(com.oblarex.bestclassicalmusicringtones.R.string.content_server_url);
        // The category fields are joined with spaces; the image URL starts with the configured
        // content_server_url, substituted for the catalogue's server placeholder.
        assertEquals("Baroque #5C6BC0 1 3 " + server + "images/placeholder.png", category.getNameInEnglish() + " "
                + category.getPrimaryColor() + " " + category.getOrder() + " " + category.getNumberOfItems() + " " + category.getImageUrl());
        assertEquals("Minuet in G J. S. Bach 0:01 " + server + "ringtones/baroque_1.mp3", baroque.get(0).getRingtone().getName() + " "
                + baroque.get(0).getRingtone().getCompositor() + " " + baroque.get(0).getRingtone().getDuration() + " "
                + baroque.get(0).getRingtone().getRingtoneUrl());
        // Categories 1 to 3 have lock types 1, 2 and 3, yet category 2 reads as not locked right
        // after loading.
        assertEquals("1 2 3", value(repository.getCategoryLockType("1")) + " " + value(repository.getCategoryLockType("2"))
                + " " + value(repository.getCategoryLockType("3")));
        assertFalse(value(repository.IscategoryLocked("2")));
        // Category 4 is stored with its name but has no ringtones.
        assertEquals("Modern", value(repository.getCategoryNameInEnglish("4")));
        assertTrue(value(repository.getRingtonesByCategoryId("4")).isEmpty());

        // Wallpaper categories are keyed by their internal id: three of them, where 12 is locked
        // for 3 days and has German and French names.
        Map<Integer, WallapersCategoryModel> wallpapers = new WallpapersRepository(context).getCategoriesById();
        assertEquals(3, wallpapers.size());
        assertEquals(3, wallpapers.get(12).getLockedForDays());
        assertEquals("Instrumente Instruments", wallpapers.get(12).getCategoryName("de") + " " + wallpapers.get(12).getCategoryName("fr"));
    }

    @Test
    public void aRefreshKeepsTheUnlocksAndABadResponseKeepsTheContent() throws Exception {
        // runBlocking lets Java call the suspending lock update; category 2 and wallpaper category
        // 13 change state before the refresh, so the test can see which change the refresh keeps.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.updateCategoryLockState("2", false, continuation));
        new WallpapersRepository(context).getCategoriesById().get(13).SetCategoryUnlocked();

        // The new catalogue holds only category 2, with ringtones 203 and 201 in that order, and
        // only wallpaper category 13.
        serve("{\"categories\":[" + category(2, 2, ringtone(203, "ringtone_url") + "," + ringtone(201, "ringtone_url")) + "]}",
                "{\"categories\":[{\"internal_id\":13,\"catname\":{\"en\":\"Composers\"}}]}");
        // After the refresh, category 2 lists 203 then 201 as served and reads as locked, category
        // 1's ringtones are gone, and wallpaper category 13 is still unlocked.
        assertTrue(refresh());
        assertEquals("203 201", ids(value(repository.getRingtonesByCategoryId("2"))));
        assertTrue(value(repository.IscategoryLocked("2")));
        assertTrue(value(repository.getRingtonesByCategoryId("1")).isEmpty());
        assertTrue(new WallpapersRepository(context).getCategoriesById().get(13).isCategoryUnlocked());

        // A ringtone without its URL rejects the whole catalogue; the wallpapers one is not JSON.
        serve("{\"categories\":[" + category(2, 2, ringtone(204, "no_url")) + "]}", "{");
        // refresh reports false, and category 2 keeps the ringtones of the previous refresh.
        assertFalse(refresh());
        assertEquals("203 201", ids(value(repository.getRingtonesByCategoryId("2"))));
        // The wallpaper categories are still the one stored by the previous refresh, not emptied
        // by the response that failed to parse.
        assertEquals(1, new WallpapersRepository(context).getCategoriesById().size());
    }

    private boolean refresh() throws Exception {
        // Runs refreshContent on its own thread and blocks the test until its Boolean result
        // arrives.
        return Executors.newSingleThreadExecutor().submit(networkService::refreshContent).get();
    }

    private void serve(String ringtones, String wallpapers) throws Exception {
        // A new folder on each call; Files.write creates no parent directories, hence the
        // catalogue directory is made first.
        File files = folder.newFolder();
        new File(files, "catalogue").mkdir();
        Files.write(new File(files, NetworkService.RINGTONES_CATALOGUE).toPath(), ringtones.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(files, NetworkService.WALLPAPERS_CATALOGUE).toPath(), wallpapers.getBytes(StandardCharsets.UTF_8));
        // The running server is stopped and a new one started over the folder, so the next refresh
        // downloads these files.
        server.stop();
        server = ContentServer.start(context, files);
    }

    private static String category(int id, int lockType, String ringtones) {
        // The category's name is "C" plus its id, and it declares 2 items whatever the number of
        // ringtones passed in.
        return "{\"internal_id\":" + id + ",\"catname\":{\"en\":\"C" + id + "\"},\"image_url\":\"i\",\"lock_type_id\":" + lockType
                + ",\"number_of_items\":2,\"primary_color\":\"#000000\",\"order\":1,\"contents\":[" + ringtones + "]}";
    }

    private static String ringtone(int id, String urlKey) {
        // urlKey names the field holding the ringtone's URL: "ringtone_url" gives a valid
        // ringtone, while another key such as "no_url" leaves it without one.
        return "{\"internal_id\":" + id + ",\"name\":\"R" + id + "\",\"compositor\":\"c\",\"duration\":\"0:01\",\"author\":\"a\","
                + "\"licence\":\"l\",\"image_url\":\"i\",\"author_url\":\"u\",\"licence_url\":\"u\",\"" + urlKey + "\":\"u\"}";
    }

    private static String ids(List<RingtoneFullData> ringtones) {
        // Ringtone ids joined by single spaces, e.g. "101 102 103".
        return ringtones.stream().map(it -> it.getRingtone().getId()).collect(Collectors.joining(" "));
    }

    /** The first value [data] emits, once Room has answered. */
    static <T> T value(LiveData<T> data) throws InterruptedException {
        // Records the latest value the LiveData emits; the observer stays registered after this
        // method returns.
        Object[] seen = {null};
        data.observeForever(it -> seen[0] = it);
        // At most 500 rounds of idling the main looper for 10 ms and sleeping 5 ms; if no non-null
        // value arrives, null is returned rather than an assertion failure.
        for (int i = 0; seen[0] == null && i < 500; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        @SuppressWarnings("unchecked") T result = (T) seen[0];
        return result;
    }
}
