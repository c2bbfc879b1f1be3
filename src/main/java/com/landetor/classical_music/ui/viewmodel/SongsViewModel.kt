/*
 * Backs a song-list screen. initDependencies must run first, because it fills the lateinit fields
 * that every other member reads. Taps on list items come in through the list-item interface
 * methods. These record the chosen song, post one-shot SongListViewEvent values for the screen,
 * and send commands with a Bundle to the music service connection. Song data, lock state and
 * category details come from the repository as LiveData for the screen to observe. Playback state,
 * the now-playing item and repeat mode are read straight from the service connection.
 */
package com.landetor.classical_music.ui.viewmodel

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landetor.classical_music.interfaces.ClassicalMusicInterfaces
import com.landetor.classical_music.ui.dialog.DialogGoPremium
import com.landetor.classical_music.ui.events.SongListViewEvent
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.PlayerViewEvent
import com.landetor.core.ui.model.classicalmusic.data.SongItem
import com.landetor.core.utils.Utils
import kotlinx.coroutines.launch

class SongsViewModel : ViewModel(), ClassicalMusicInterfaces.SongListItem {
    lateinit var inAppHelper: InAppHelper
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var utils: Utils
    var data: LiveData<List<SongItem?>?> = MutableLiveData<List<SongItem?>?>()
    lateinit var isUserPremium: LiveData<Boolean>
    val event: SingleLiveData<SongListViewEvent?> = SingleLiveData<SongListViewEvent?>()
    lateinit var musicServiceConnection: MusicServiceConnection
    /**
     * An empty string means no current song. resetCurrentSongId puts it back to empty, and
     * playStopSoundsClicked sets it to the tapped song's id.
     */
    var currentSongid = ""
    var isSoundsPlaying = false
    var isSoundsLoading = false
    var isOnline = true
    lateinit var playbackState: LiveData<PlaybackStateCompat>
    lateinit var currentPlayingSong: LiveData<MediaMetadataCompat>
    /**
     * Stays null until getSongsByCategoryId assigns the repository's lock-state LiveData.
     */
    var isCategoryLocked: LiveData<Boolean>? = null
    lateinit var classicalMusicRepository: ClassicalMusicRepository
    lateinit var repeatMode: LiveData<Int>
    var itemsForPlay: MutableList<SongItem?>? = null


    /**
     * Must be called before any other method, since every lateinit field is set here. The
     * playback, now-playing and repeat fields take the LiveData objects the connection exposes,
     * and both flags start at false.
     */
    fun initDependencies(
        inH: InAppHelper,
        aEH: AppEventsHelper,
        u: Utils,
        mSC: MusicServiceConnection,
        cMR: ClassicalMusicRepository
    ) {
        this.inAppHelper = inH
        this.appEventsHelper = aEH
        this.utils = u
        this.isUserPremium = this.inAppHelper.isUserPremium
        this.musicServiceConnection = mSC
        this.classicalMusicRepository = cMR
        this.playbackState = this.musicServiceConnection.playbackState
        this.currentPlayingSong = this.musicServiceConnection.nowPlaying
        this.repeatMode = this.musicServiceConnection.repeatMode
        this.isSoundsPlaying = false
        this.isSoundsLoading = false
    }

    fun RetryPlayingLastUrl() {

    }

    override fun getCurrentSongId(): String? {
        return currentSongid
    }

    override fun resetCurrentSongId() {
        currentSongid = ""
    }


    override fun playStopSoundsClicked(songItem: SongItem, position: Int) {
        appEventsHelper.logClassicalMusicSongPlayed(songItem.id)
        // Nothing has been playing yet, so bring up the full-screen player
        if (currentPlayingSong.value == null) {
            utils.playerViewEvent.postValue(PlayerViewEvent.AutoOpenFullScreenPlayer)
        } else if (currentPlayingSong.value?.description?.mediaId == null) {
            utils.playerViewEvent.postValue(PlayerViewEvent.AutoOpenFullScreenPlayer)
        }
        // The id is stored before the event is posted, so getCurrentSongId already returns the
        // tapped song when the screen handles PlayStopSound.
        currentSongid = songItem.id
        event.postValue(SongListViewEvent.PlayStopSound(songItem, position))

        // The category id goes in with the song id, so the command names both the list and the
        // song within it.
        val playNewSongBundle = Bundle()
        playNewSongBundle.putString(
            "PLAY_NEW_CAT_LIST_BUNDLE_KEY",
            songItem.categoryID
        )
        playNewSongBundle.putString("PLAY_NEW_SONG_BUNDLE_KEY", songItem.id)
        musicServiceConnection.sendCommand(
            "PLAY_NEW_SONG_COMMAND",
            playNewSongBundle
        )

        // Sent right after the play command, with no arguments.
        musicServiceConnection.sendCommand(
            "START_STILL_LISTENING_TIMER",
            null
        )
    }


    override fun isSoundPlaying(): Boolean {
        return isSoundsPlaying
    }

    override fun isSoundLoading(): Boolean {
        return isSoundsLoading
    }

    override fun songClicked(songItem: SongItem) {
        event.postValue(SongListViewEvent.OpenSingleSong(songItem))
    }

    override fun updateFavoriteState(songItem: SongItem) {
    }


    fun OpenGoPremiumDialog(
        frag: Fragment,
        categoryName: String,
        categoryImage: String,
        ringtoneNumber: String
    ) {
        // The three strings go in as dialog arguments. ringtoneNumber travels under the key
        // itemNum. The dialog is shown through the fragment's child manager, so it is tied to that
        // fragment.
        val goPremiumDialogFrag = DialogGoPremium()
        val bundle = Bundle()
        bundle.putString("categoryName", categoryName)
        bundle.putString("categoryImage", categoryImage)
        bundle.putString("itemNum", ringtoneNumber)
        goPremiumDialogFrag.setArguments(bundle)
        goPremiumDialogFrag.show(
            frag.childFragmentManager,
            BaseDialogClass.DialogTags.GoPremium.toString()
        )
    }

    fun updateCategoryLockState(categoryId: String, lockState: Boolean) {
        // The write runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            classicalMusicRepository.updateCategoryLockState(categoryId, lockState)
        }
    }

    fun getSongsByCategoryId(categoryId: String) {
        // data is reassigned inside the coroutine, while isCategoryLocked below is assigned at
        // once on the calling thread.
        viewModelScope.launch {
            data = classicalMusicRepository.getAllSongsById(categoryId)
        }
        isCategoryLocked = classicalMusicRepository.isCategoryLocked(categoryId)
    }

    /**
     * Returns the repository's LiveData directly, without keeping it in this view model.
     */
    fun getCategoryNameInEnglish(categoryId: String): LiveData<String?> {
        return classicalMusicRepository.getCategoryNameInEnglishLiveData(categoryId)
    }

    fun getCategoryLockType(categoryId: String): LiveData<Int?> {
        return classicalMusicRepository.getCategoryLockType(categoryId)
    }
}
