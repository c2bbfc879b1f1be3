/*
 * Tests the ringtones list screen by starting MainActivity with a category's navigation arguments,
 * read from the content server's catalogue, and inspecting the RingtonesFragment that is the nav
 * host's primary fragment. The tests cover its ringtone and ad rows, its header, playback progress
 * shown through MusicService, the no-internet and playback-error dialogs, the swipe band's colours
 * and leaving on back. Each test installs the mp3 decoder and starts a ContentServer first. open()
 * must run before the row and list helpers, since they read the activity it sets. waitFor, also
 * used by other test classes, idles the main looper until a condition holds.
 */
package com.landetor.ringtones.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.landetor.classes.MainActivity;
import com.landetor.classes.di.DynamicModuleDependencies;
import com.landetor.core.ads.nativeads.BaseNativeAd;
import com.landetor.core.database.ringtones.relations.RingtoneFullData;
import com.landetor.core.exoplayer.Mp3Decoder;
import com.landetor.core.exoplayer.MusicService;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.ringtones.R;
import com.landetor.ringtones.databinding.FragmentRingtonesBinding;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import dagger.hilt.EntryPoints;

/**
 * The ringtones screen as MainActivity starts it, for a category of the content stand-in. Its
 * package-private helpers also drive the screen for SingleRingtoneFragmentTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class RingtonesFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ContentServer server;
    /**
     * Set by open(); null until then.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Mp3Decoder.install();
        server = ContentServer.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The arguments for a category of the content stand-in's catalogue, as a category list would
     * pass them; the first category for a null id.
     */
    public static RingtonesFragmentArgs categoryArgs(Context context, String categoryId) throws Exception {
        // Reads the catalogue file the server serves and replaces its server placeholder with the
        // configured content URL, so the image URL in the arguments matches what the app loads.
        String json = new String(Files.readAllBytes(new File(ContentServer.FILES, "catalogue/ringtones.json").toPath()),
                StandardCharsets.UTF_8).replace("{{SERVER_URL}}", context.getString(com.landetor.core.R.string.content_server_url));
        JSONArray categories = new JSONObject(json).getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            // A null id matches the first category; otherwise internal_id is compared as text, so
            // the numeric id 1 matches "1".
            if (categoryId == null || categoryId.equals(category.getString("internal_id"))) {
                return new RingtonesFragmentArgs.Builder()
                        .setCategoryId(category.getString("internal_id"))
                        .setCategoryName(category.getJSONObject("catname").getString("en"))
                        .setCategoryImageUrl(category.getString("image_url"))
                        .setNumberofRingtones(category.getInt("number_of_items"))
                        .setHeaderBackgroundColor(category.getString("primary_color"))
                        .build();
            }
        }
        // No category matched the id.
        throw new IllegalArgumentException("No category " + categoryId);
    }

    /** Starts MainActivity with the category's extras and waits until its list shows rows. */
    RingtonesFragment open(String categoryId, int rows) throws Exception {
        // The arguments bundle becomes the intent's extras, which the activity receives on start.
        Intent intent = new Intent(app, MainActivity.class).putExtras(categoryArgs(app, categoryId).toBundle());
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // First the catalogue load, then a list whose adapter and laid-out children both equal
        // rows and whose last position has a view holder, so row(i) works for every i below rows.
        waitFor(() -> activity.getNetworkService().getContentLoad().isCompleted());
        waitFor(() -> list().getAdapter().getItemCount() == rows && list().getChildCount() == rows
                && (rows == 0 || list().findViewHolderForAdapterPosition(rows - 1) != null));
        return fragment();
    }

    private RingtonesFragment fragment() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(com.landetor.classes.R.id.nav_host_fragment);
        // The screen is the primary navigation fragment of the nav host's child manager; the cast
        // fails if another destination is showing.
        return (RingtonesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private FragmentRingtonesBinding binding() {
        return fragment().getViewBinding();
    }

    RecyclerView list() {
        return binding().includeRingonesList.ringtonesList;
    }

    View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row's progress bar; null while the list is being laid out again. */
    private ProgressBar progress(int position) {
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition returns null during a layout pass, and then so does
        // this method.
        return holder == null ? null : holder.itemView.findViewById(R.id.progressBarListItem);
    }

    boolean showsProgress(int position, boolean shows) {
        ProgressBar bar = progress(position);
        // For shows true the bar must be visible with some progress above 0; for false it must be
        // anything but VISIBLE. A missing bar gives false either way, so waitFor keeps polling.
        return bar != null && (bar.getVisibility() == View.VISIBLE) == shows && (!shows || bar.getProgress() > 0);
    }

    MusicService musicService() {
        return EntryPoints.get(app, DynamicModuleDependencies.class).musicService();
    }

    void tap(int position) {
        // Clicks the row's card and then runs the tasks the click posted to the main looper.
        row(position).findViewById(R.id.cardView).performClick();
        ShadowLooper.idleMainLooper();
    }

    private AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only an AlertDialog that is still showing counts; a dismissed or other dialog gives
        // null.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each idling the main looper for 20 ms of its clock and sleeping 5
        // ms; the final assert fails the test if the condition is still false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void setListAds(String adIds) {
        // The remote config helper is fetched from Hilt before the default is set, so it is
        // created before the override below.
        EntryPoints.get(app, DynamicModuleDependencies.class).remoteConfigHelper();
        // The list's ad configuration is JSON with an ad_ids array, each entry giving an id and
        // its position in the list.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap(
                RemoteConfigHelper.ADS_RINGTONE_LIST_CONFIGURATION, "{\"ad_ids\": " + adIds + "}"));
    }

    @Test
    public void listsTheCategorysRingtonesNumberedFromOneWithAdRowsAtTheConfiguredPositions() throws Exception {
        // Baroque has 3 ringtones; the default configuration puts ads at 2 and 7 (past the end).
        open("1", 4);
        // Expected rows give number, name and composer; null marks the ad at position 2, which the
        // numbering skips, so Spring is number 3 in row 3.
        String[][] rows = {{"1", "Minuet in G", "J. S. Bach"}, {"2", "Water Music", "G. F. Handel"}, null, {"3", "Spring", "A. Vivaldi"}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(i);
            if (rows[i] == null) {
                // The ad's views fill in after it loads, so the headline is awaited; its text is
                // the app's name.
                waitFor(() -> row(2).findViewById(com.landetor.core.R.id.native_ad_headline) != null);
                assertEquals(app.getString(com.landetor.core.R.string.app_name), text(row(2), com.landetor.core.R.id.native_ad_headline));
            } else {
                assertEquals(rows[i][0], text(row, R.id.item_number));
                assertEquals(rows[i][1], text(row, R.id.ringtone_name));
                assertEquals(rows[i][2], text(row, R.id.ringtone_compositor));
                assertEquals("0:01", text(row, R.id.ringtone_duration));
            }
        }
    }

    @Test
    public void adsGoInAtTheirPositionsOfTheGrowingListAndOnePastTheRingtonesIsDropped() throws Exception {
        setListAds("[{\"id\": \"a\", \"position\": 0}, {\"id\": \"b\", \"position\": 2}, {\"id\": \"c\", \"position\": 3}]");
        // Ads at 0, 2 and 3 with three ringtones give five rows: a, 101, b, 102, 103; ad c is not
        // among them and 103 keeps number 3, counted over ringtones only.
        open("1", 5);
        List<Object> items = fragment().viewAdapter.getCurrentList();
        assertTrue(items.get(0) instanceof BaseNativeAd);
        assertEquals("101", ((RingtoneFullData) items.get(1)).getRingtone().getId());
        assertEquals(2, ((BaseNativeAd.ListNativeInterface) items.get(2)).getPositionInList());
        assertEquals("102", ((RingtoneFullData) items.get(3)).getRingtone().getId());
        assertEquals(3, ((RingtoneFullData) items.get(4)).getRingtone().getListNumberIndicator());
        assertEquals(items.get(2), fragment().viewAdapter.getItemAtPosition(2));
        // Positions past the last item give null rather than an exception.
        assertNull(fragment().viewAdapter.getItemAtPosition(5));
    }

    @Test
    public void aCategoryWithNoRingtonesShowsItsHeaderAndAnEmptyList() throws Exception {
        setListAds("[{\"id\": \"a\", \"position\": 0}]");
        // Even with an ad configured at position 0, category 4 with no ringtones shows no rows at
        // all.
        open("4", 0);
        // The count label is filled in asynchronously, so it is awaited before the header text "0
        // ringtones" is checked.
        waitFor(() -> fragment().getNumOfItemsLabel().equals("0"));
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals("Modern", binding().categoryInfoCategoryName.getText().toString());
        assertEquals("0 ringtones", binding().categoryInfoNumberOfItems.getText().toString());
    }

    @Test
    public void headerShowsTheCategoryNameCountLabelColourAndImage() throws Exception {
        open("2", 2);
        FragmentRingtonesBinding binding = binding();
        assertEquals("Romantic", binding.categoryInfoCategoryName.getText().toString());
        assertEquals("Romantic", binding.headerCategoryName.getText().toString());
        assertEquals("2 ringtones", binding.categoryInfoNumberOfItems.getText().toString());
        // Category 2's primary colour from the catalogue becomes the ColorDrawable background of
        // the header strip, the header and the image view, while the image itself loads later as a
        // bitmap.
        int colour = Color.parseColor("#AD1457");
        assertEquals(colour, ((ColorDrawable) binding.mlHeaderColor.getBackground()).getColor());
        assertEquals(colour, ((ColorDrawable) binding.mlHeader.getBackground()).getColor());
        assertEquals(colour, ((ColorDrawable) binding.categoryImage.getBackground()).getColor());
        waitFor(() -> binding.categoryImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void playsAndStopsARingtoneItsRowShowingProgress() throws Exception {
        open("1", 4);
        // Before any tap the bar is hidden; the first tap plays 101 and shows progress on row 0
        // only, and a second tap on the same row stops playback and hides it.
        assertTrue(showsProgress(0, false));
        tap(0);
        waitFor(() -> showsProgress(0, true));
        assertEquals("101", musicService().getCurrentRingtoneId());
        assertTrue(showsProgress(1, false));

        tap(0);
        waitFor(() -> showsProgress(0, false));
        assertNull(musicService().getCurrentRingtoneId());
    }

    @Test
    public void offlinePlayShowsTheNoInternetDialogWhoseRetryPlaysAndWifiButtonOpensSettings() throws Exception {
        // The active network is a disconnected Wi-Fi connection, so tapping a row opens the
        // no-internet dialog instead of playing.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        open("1", 4);
        tap(0);
        AlertDialog dialog = latestDialog();
        assertNotNull(dialog);
        assertNull(musicService().getCurrentRingtoneId());
        // The neutral button opens the system Wi-Fi settings screen.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A second tap while still offline shows the dialog again, and its retry is pressed only
        // after the network comes back.
        tap(0);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Each registered callback is told the network is available; the loop runs over a copy so
        // a callback may register or unregister while it runs.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        ShadowLooper.idleMainLooper();
        // The positive button retries: playback of 101 starts and row 0 shows progress.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> "101".equals(musicService().getCurrentRingtoneId()) && showsProgress(0, true));
    }

    @Test
    public void aRingtoneUrlThatFailsShowsTheErrorDialogWhoseRetryPlaysAgain() throws Exception {
        open("1", 4);
        tap(3); // Spring: its file is missing on the server
        // The failed load opens an error dialog, and row 3 shows no progress.
        waitFor(() -> latestDialog() != null);
        AlertDialog first = latestDialog();
        assertTrue(showsProgress(3, false));

        // Retry makes 103 current again at once; since the file is still missing, a second,
        // different error dialog follows.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("103", musicService().getCurrentRingtoneId());
        waitFor(() -> latestDialog() != null && latestDialog() != first);
        assertNotSame(first, latestDialog());
    }

    /** Records the rectangles drawn with a Paint and their colours. */
    private static class BandCanvas extends Canvas {
        /**
         * The 1×1 bitmap only gives the canvas a target; only drawRect(Rect, Paint) is recorded,
         * each rectangle copied and paired with its paint colour, and nothing is drawn.
         */
        final List<Rect> rects = new ArrayList<>();
        final List<Integer> colours = new ArrayList<>();

        BandCanvas() {
            super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawRect(Rect r, Paint paint) {
            rects.add(new Rect(r));
            colours.add(paint.getColor());
        }
    }

    @Test
    public void aLeftSwipePaintsTheRowsBandGreyThenGreenPastHalfTheRow() throws Exception {
        open("1", 4);
        // The swipe helper is the list's first item decoration, and its callback is read by
        // reflection from ItemTouchHelper's private mCallback field.
        ItemTouchHelper helper = (ItemTouchHelper) list().getItemDecorationAt(0);
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(0);
        View row = holder.itemView;
        int right = row.getRight();
        assertTrue(right > 0);
        int grey = ContextCompat.getColor(app, com.landetor.core.R.color.gray_700);
        int green = ContextCompat.getColor(app, com.landetor.core.R.color.green);

        // A drag of a quarter of the row's width gives grey and three quarters gives green; with
        // right = 360, dX = -90 paints a band from 250 to 360, reaching 20 px past the dragged
        // edge, and dX = -270 paints one from 70 to 360.
        float[] dXs = {-right / 4f, -right * 3 / 4f};
        int[] expected = {grey, green};
        for (int i = 0; i < dXs.length; i++) {
            BandCanvas canvas = new BandCanvas();
            callback.onChildDraw(canvas, list(), holder, dXs[i], 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
            assertEquals(expected[i], (int) canvas.colours.get(0));
            assertEquals(new Rect(right + (int) dXs[i] - 20, row.getTop(), right, row.getBottom()), canvas.rects.get(0));
        }
        BandCanvas rest = new BandCanvas();
        // With no drag and the row not active, the first rectangle drawn is empty.
        callback.onChildDraw(rest, list(), holder, 0, 0, ItemTouchHelper.ACTION_STATE_SWIPE, false);
        assertTrue(rest.rects.get(0).isEmpty());
    }

    @Test
    public void backShowsTheScreenChangeAdStopsPlaybackAndLeaves() throws Exception {
        open("1", 4);
        tap(0);
        waitFor(() -> showsProgress(0, true));
        // Clears earlier activity starts so the next started activity can only come from the back
        // press.
        shadowOf(app).clearNextStartedActivities();

        // Back starts the ad activity, stops the playing ringtone and finishes MainActivity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertNull(musicService().getCurrentRingtoneId());
        assertTrue(activity.isFinishing());
    }
}
