/*
 * Checks opening a single ringtone from the ringtones list, by an arrow tap or a left swipe, with
 * a RingtonesFragmentTest instance as the fixture: its setUp and tearDown are called by hand, and
 * its helpers find rows, texts, the list and the music service. Each test starts with category 1
 * open and four rows shown. shown() reads the current navigation destination, so the assertions
 * follow what taps and back presses do.
 */
package com.landetor.ringtones.ui.fragments;

import static com.landetor.ringtones.ui.fragments.RingtonesFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landetor.ringtones.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A ringtone's own screen, opened from the ringtones list of the content stand-in's Baroque category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SingleRingtoneFragmentTest {
    private final RingtonesFragmentTest screen = new RingtonesFragmentTest();

    @Before
    public void setUp() throws Exception {
        screen.setUp();
        screen.open("1", 4); // 101, 102, an ad, 103
    }

    @After
    public void tearDown() {
        screen.tearDown();
    }

    private Fragment shown() {
        // The nav host's primary navigation fragment is the destination on screen:
        // RingtonesFragment or SingleRingtoneFragment here.
        NavHostFragment host = (NavHostFragment) screen.activity.getSupportFragmentManager().findFragmentById(com.landetor.classes.R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row's arrow, which opens the ringtone. */
    private void clickArrow(int position) {
        // Goes through the row's arrow view, not the row itself.
        screen.row(position).findViewById(R.id.arrow_right).performClick();
    }

    /** Drags the row leftwards across the list, releasing it at a sixth of the list's width. */
    private void swipe(int position) {
        RecyclerView list = screen.list();
        View row = screen.row(position);
        // Row tops are relative to the list, so y is the row's vertical middle in the list's own
        // coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        float width = list.getWidth();
        // Events are stamped 16 ms apart, so the drag reads as one continuous gesture lasting 180
        // ms.
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        // Each move shifts the finger width/15 to the left; for a 1000 px list the ten moves run
        // from 923 down to about 323, and the release at width/6 is at about 167.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 16 * i, MotionEvent.ACTION_MOVE, width - 10 - i * (width * 2 / 30), y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 180, MotionEvent.ACTION_UP, width / 6, y, 0));
    }

    private String shownText(int id) {
        return screen.text(shown().requireView(), id);
    }

    @Test
    public void aTapOnTheArrowOpensTheRingtonesScreenWithItsData() throws Exception {
        // Row 1 is the second ringtone, Water Music; the idle lets the navigation run.
        clickArrow(1);
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof SingleRingtoneFragment);
        assertEquals("Water Music", shownText(R.id.single_ringtone_name));
        assertEquals("G. F. Handel", shownText(R.id.single_ringtone_compositor));
        assertEquals("0:01", shownText(R.id.single_ringtone_duration));
        assertEquals("Author: Test tone C5", shownText(R.id.single_ringtone_author));
        assertEquals("Licence: CC0", shownText(R.id.single_ringtone_licence));
        ImageView image = shown().requireView().findViewById(R.id.single_ringtone_image);
        // The image loads asynchronously, so the test waits until a bitmap is set.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aLeftSwipeOpensTheRingtoneToo() throws Exception {
        // Row 0 is the first ringtone, Minuet in G.
        swipe(0);
        waitFor(() -> shown() instanceof SingleRingtoneFragment);
        assertEquals("Minuet in G", shownText(R.id.single_ringtone_name));
    }

    @Test
    public void aSecondTapWhileNavigatingOpensItOnceAndBackReturnsToTheList() throws Exception {
        // Two taps before the looper runs; one back press then returns to the list, so only one
        // SingleRingtoneFragment was pushed.
        clickArrow(0);
        clickArrow(0);
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof SingleRingtoneFragment);

        screen.activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof RingtonesFragment);
        // The list is rebuilt on return and shows the same four rows.
        waitFor(() -> screen.list().getChildCount() == 4);
        assertEquals("Minuet in G", screen.text(screen.row(0), R.id.ringtone_name));
    }

    @Test
    public void anAdRowCannotBeSwiped() {
        // Row 2 is the ad row between the second and third ringtones.
        swipe(2);
        // ItemTouchHelper moves the swiped row as the list draws.
        screen.list().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // The ad row has not moved sideways, so the swipe was not applied to it.
        assertEquals(0f, screen.row(2).getTranslationX(), 0f);
    }

    @Test
    public void openingAnotherRingtoneThanThePlayingOneStopsPlayback() throws Exception {
        // Starts playback of row 0 and waits until its row shows progress.
        screen.tap(0);
        waitFor(() -> screen.showsProgress(0, true));
        clickArrow(1);
        assertNull(screen.musicService().getCurrentRingtoneId()); // as it navigates, before the list's view goes
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof SingleRingtoneFragment);
    }

    @Test
    public void openingThePlayingRingtoneKeepsItPlaying() throws Exception {
        screen.tap(0);
        waitFor(() -> screen.showsProgress(0, true));
        clickArrow(0);
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof SingleRingtoneFragment);
        // Opening the playing ringtone's own screen leaves playback on it; 101 is row 0's id.
        assertEquals("101", screen.musicService().getCurrentRingtoneId());
    }
}
