package com.landetor.core.exoplayer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

/**
 * Plays one ringtone at a time from its URL on the app's audio player. Call it on the main thread.
 */
@Singleton
class MusicService @Inject constructor(@Named("audio") private val exoPlayer: SimpleExoPlayer) : Player.Listener {

    private val _exoPlayerState = MutableLiveData<Int>()
    private val _exoPlayerStateError = MutableLiveData<PlaybackException>()
    private val _durationProgress = MutableLiveData<String>()

    /** The player's Player.STATE_* (IDLE after [stop] or an error, BUFFERING, READY while playing, ENDED). */
    val exoPlayerState: LiveData<Int> = _exoPlayerState

    /** Each playback error, e.g. no connection or a URL the server does not answer. */
    val exoPlayerStateError: LiveData<PlaybackException> = _exoPlayerStateError

    /** How much of the playing ringtone was played, in percent from "0" to "100". */
    val durationProgress: LiveData<String> = _durationProgress

    /** The id of the ringtone playing or loading; null when none is. */
    var currentRingtoneId: String? = null
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val progressTick = object : Runnable {
        override fun run() {
            val duration = exoPlayer.duration
            if (duration != C.TIME_UNSET && duration > 0) {
                _durationProgress.value = (exoPlayer.currentPosition * 100 / duration).coerceIn(0, 100).toString()
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    init {
        exoPlayer.addListener(this)
    }

    fun play(ringtoneId: String, url: String) {
        currentRingtoneId = ringtoneId
        _durationProgress.value = "0"
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.play()
        handler.removeCallbacks(progressTick)
        handler.post(progressTick)
    }

    fun stop() {
        currentRingtoneId = null
        handler.removeCallbacks(progressTick)
        exoPlayer.stop()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            _durationProgress.value = "100"
            currentRingtoneId = null
            handler.removeCallbacks(progressTick)
        }
        _exoPlayerState.value = playbackState
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.e(error, "Ringtone %s not played", currentRingtoneId)
        currentRingtoneId = null
        handler.removeCallbacks(progressTick)
        _exoPlayerStateError.value = error
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 100L
    }
}
