/*
 * Backs a bottom player bar. It fetches its dependencies from a Hilt entry point and exposes the
 * music service connection's playback, song, repeat and duration LiveData. Its play, pause and
 * next actions go to the connection's transport controls. initDependencies must run before any
 * other member, because every lateinit field is set there. Every play and next call also sends the
 * still-listening timer command, even when nothing is started.
 */
package com.landetor.classical_music.ui.viewmodel

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService
import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection
import com.landetor.core.exoplayer.foregroundplayer.toSongItem
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.ui.model.classicalmusic.data.SongItem
import dagger.hilt.EntryPoints

class PlayerBottomViewModel : ViewModel() {

    /**
     * Fallback queue: play starts its first entry when no song is loaded, and playNext walks it
     * cyclically.
     */
    var itemsForPlay: List<SongItem>? = null

    var currentPlaybackPosition: Long? = null
    lateinit var inAppHelper: InAppHelper
    lateinit var isUserPremium: LiveData<Boolean>
    lateinit var musicServiceConnection: MusicServiceConnection

    lateinit var classicalMusicRepository: ClassicalMusicRepository

    lateinit var playbackState: LiveData<PlaybackStateCompat>
    lateinit var currentPlayingSong: LiveData<MediaMetadataCompat>
    lateinit var repeatMode: LiveData<Int>
    lateinit var currentSongDuration: LiveData<Long?>

    lateinit var context: Context

    /**
     * Touching any lateinit field before this runs throws UninitializedPropertyAccessException.
     */
    fun initDependencies(ctx: Context) {

        context = ctx

        val entryPoint = EntryPoints.get(
            context.applicationContext,
            DynamicModuleDependencies::class.java
        )

        inAppHelper = entryPoint.inAppHelper()
        isUserPremium = inAppHelper.isUserPremium()
        musicServiceConnection = entryPoint.musicServiceConnection()

        classicalMusicRepository = entryPoint.classicalMusicRepository()

        playbackState = musicServiceConnection.playbackState
        currentPlayingSong = musicServiceConnection.nowPlaying
        repeatMode = musicServiceConnection.repeatMode
        // Read from ForegroundMusicService itself rather than from the connection, so every
        // instance shares this source.
        currentSongDuration = ForegroundMusicService.currentSongDuration
    }

    suspend fun getCurrentSongById(songID: String) = classicalMusicRepository.getCurrentSongById(songID)

    fun pause() {
        musicServiceConnection.transportController?.pause()
    }

    fun play() {
        // A loaded song with a media id is resumed or restarted, and the queue is ignored.
        if (currentPlayingSong.value != null && currentPlayingSong.value?.description?.mediaId != null) {
            // After a playback error the current song has to be started again from its media id
            if (musicServiceConnection.playbackState?.value?.state == PlaybackStateCompat.STATE_ERROR) {
                musicServiceConnection.transportController?.playFromMediaId(currentPlayingSong.value?.description?.mediaId, null)
                musicServiceConnection.sendCommand("START_STILL_LISTENING_TIMER", null)
                return
            }
            musicServiceConnection.transportController?.play()
            musicServiceConnection.sendCommand("START_STILL_LISTENING_TIMER", null)
            return
        }

        // With no loaded song and an empty or null queue, nothing plays, but the timer command
        // below is still sent.
        if (!itemsForPlay.isNullOrEmpty()) {
            musicServiceConnection.transportController?.playFromMediaId(itemsForPlay!![0].id, null)
        }
        musicServiceConnection.sendCommand("START_STILL_LISTENING_TIMER", null)
    }

    fun playNext() {
        if (itemsForPlay == null) return
        var nextItem = 0
        if (currentPlayingSong.value?.description?.mediaId != null) {
            // Matching uses SongItem equality against the converted metadata, and a miss gives -1,
            // so playback restarts at index 0.
            val currentItem = itemsForPlay!!.indexOf(currentPlayingSong.value!!.toSongItem())
            if (currentItem > -1) {
                // Wraps around, for example with size 3 and current index 2, (2 + 1) % 3 = 0.
                nextItem = (currentItem + 1) % itemsForPlay!!.size
            }
        }

        // This is false only for an empty queue. In that case indexOf returned -1, so the modulo
        // never divides by zero.
        if (nextItem < itemsForPlay!!.size) {
            musicServiceConnection.transportController?.playFromMediaId(itemsForPlay!![nextItem].id, null)
        }
        musicServiceConnection.sendCommand("START_STILL_LISTENING_TIMER", null)
    }

}
