/*
 * Plays ringtones through the MusicService that Hilt provides, against a local ContentServer under
 * Robolectric. It checks that the player state LiveData moves through READY to ENDED while
 * progress climbs to "100", that stop() brings it back to IDLE, and that a file the server lacks
 * sets the error value. setUp installs the mp3 decoder and starts the server before any play call.
 * The empty observeForever calls give each of the three LiveData an active observer while the
 * tests poll them with waitFor, which idles the main looper between checks.
 */
package com.landetor.core.exoplayer;

import static com.landetor.ringtones.ui.fragments.RingtonesFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.exoplayer2.Player;
import com.landetor.classes.di.DynamicModuleDependencies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;


import contentserver.ContentServer;
import dagger.hilt.EntryPoints;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private Context context;
    private ContentServer server;
    private MusicService musicService;
    private String url;

    @Before
    public void setUp() throws Exception {
        Mp3Decoder.install();
        context = RuntimeEnvironment.getApplication();
        server = ContentServer.start(context);
        // Base address of the content server; each test appends a path such as
        // "ringtones/baroque_1.mp3" to it.
        url = context.getString(com.oblarex.bestclassicalmusicringtones.R.string.content_server_url);
        musicService = EntryPoints.get(context, DynamicModuleDependencies.class).musicService();
        musicService.getExoPlayerState().observeForever(state -> { });
        musicService.getDurationProgress().observeForever(progress -> { });
        musicService.getExoPlayerStateError().observeForever(error -> { });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playsARingtoneToItsEndWithProgressAndStops() throws Exception {
        // A one-element array lets the listener lambda add to the count; it sums the bytes handed
        // to the shadowed AudioTrack, so a positive total shows that decoded audio reached output.
        int[] written = {0};
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> written[0] += data.length);
        musicService.play("101", url + "ringtones/baroque_1.mp3");
        // Progress is a String LiveData, parsed here, so READY with a value above 0 means playback
        // has actually advanced rather than only buffered.
        waitFor(() -> state() == Player.STATE_READY && Integer.parseInt(musicService.getDurationProgress().getValue()) > 0);
        assertEquals("101", musicService.getCurrentRingtoneId());
        waitFor(() -> state() == Player.STATE_ENDED);
        // On reaching ENDED the progress reads exactly "100" and the current ringtone id is
        // cleared.
        assertEquals("100", musicService.getDurationProgress().getValue());
        assertNull(musicService.getCurrentRingtoneId());
        assertTrue(written[0] > 0);

        // The second ringtone starts after the first has ended and is stopped from READY, checking
        // that stop() returns the player to IDLE and clears the id.
        musicService.play("102", url + "ringtones/baroque_2.mp3");
        waitFor(() -> state() == Player.STATE_READY);
        musicService.stop();
        waitFor(() -> state() == Player.STATE_IDLE);
        assertNull(musicService.getCurrentRingtoneId());
    }

    @Test
    public void aFailingUrlIsReported() throws Exception {
        // missing.mp3 is not on the server, so loading fails; the test passes once the error
        // LiveData holds any non-null value and no ringtone is current.
        musicService.play("103", url + "ringtones/missing.mp3");
        waitFor(() -> musicService.getExoPlayerStateError().getValue() != null);
        assertNull(musicService.getCurrentRingtoneId());
    }

    /**
     * A null state, before the first emission, maps to 0, which matches none of the ExoPlayer
     * STATE_ constants the tests wait for (IDLE 1 through ENDED 4), so waitFor keeps polling.
     */
    private int state() {
        Integer state = musicService.getExoPlayerState().getValue();
        return state == null ? 0 : state;
    }
}
