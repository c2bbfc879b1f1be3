/*
 * Backs a favorites song list screen. initDependencies fetches the repository, billing helper,
 * music service connection and helpers from a Hilt entry point, then exposes the favorites, an
 * empty-or-listed view state and the playback LiveData. List item clicks become one-shot UI events
 * or commands to the music service. initDependencies must run before any other member, since most
 * fields are lateinit and would throw if read first. This class only resets the loading and
 * playing flags and reads them back through the interface getters.
 */
package com.landetor.classical_music.ui.viewmodel

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.classical_music.interfaces.ClassicalMusicInterfaces
import com.landetor.classical_music.ui.events.SongListViewEvent
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.common.ui.viewstate.FavoritesViewState
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.PlayerViewEvent
import com.landetor.core.ui.model.classicalmusic.data.CategoryCMItem
import com.landetor.core.ui.model.classicalmusic.data.SongItem
import com.landetor.core.utils.Utils
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch

class FavoritesViewModel : ViewModel(),
    ClassicalMusicInterfaces.SongListItem {

    lateinit var context: Context
    lateinit var classicalMusicRepository: ClassicalMusicRepository
    lateinit var inAppHelper: InAppHelper
    lateinit var isCategoryLocked: LiveData<Boolean>
    var isSoundsPlaying: Boolean = false
    var isSoundsLoading: Boolean = false
    var currentSongid: String = ""
    var itemsForPlay: List<SongItem>? = null
    lateinit var isUserPremium: LiveData<Boolean>
    lateinit var state: LiveData<FavoritesViewState>
    var favoritesData: LiveData<List<SongItem>> = MutableLiveData()
    val event: SingleLiveData<SongListViewEvent> = SingleLiveData()
    lateinit var musicServiceConnection: MusicServiceConnection
    lateinit var playbackState: LiveData<PlaybackStateCompat?>
    lateinit var currentPlayingSong: LiveData<MediaMetadataCompat?>
    lateinit var repeatMode: LiveData<Int>
    lateinit var utils: Utils
    lateinit var appEventsHelper: AppEventsHelper

    fun initDependencies(ctx: Context) {
        context = ctx
        val appModuleInteractorEntryPoint = EntryPoints.get(
            ctx,
            DynamicModuleDependencies::class.java
        )
        classicalMusicRepository = appModuleInteractorEntryPoint.classicalMusicRepository()
        inAppHelper = appModuleInteractorEntryPoint.inAppHelper()
        musicServiceConnection = appModuleInteractorEntryPoint.musicServiceConnection()
        utils = appModuleInteractorEntryPoint.utils()
        appEventsHelper = appModuleInteractorEntryPoint.appEventsHelper()
        isUserPremium = inAppHelper.isUserPremium()

        viewModelScope.launch {
            favoritesData = classicalMusicRepository.getFavorites()
        }

        // An empty list maps to Empty and any other list to Listed, so three favorites give
        // Listed.
        state = Transformations.map(favoritesData) { list ->
            if (list.isEmpty()) FavoritesViewState.Empty else FavoritesViewState.Listed
        }

        // These are passed through from the service connection, so observers here see the same
        // playback data as any other screen using that connection.
        playbackState = musicServiceConnection.playbackState
        currentPlayingSong = musicServiceConnection.nowPlaying
        repeatMode = musicServiceConnection.repeatMode
        isSoundsLoading = false
        isSoundsPlaying = false
    }


    /**
     * Must be called from a coroutine; the category is always requested with the fixed "en"
     * argument.
     */
    suspend fun getClickedCategory(categoryId: String?): CategoryCMItem {
        return classicalMusicRepository.getCategoryById(categoryId, "en")
    }

    /**
     * Each call replaces isCategoryLocked with a new LiveData, so observers must attach after this
     * call to see the state for this category.
     */
    fun isClickedSongCategoryLocked(categoryId: String) {
        this.isCategoryLocked = this.classicalMusicRepository.isCategoryLocked(categoryId)
    }

    /**
     * postValue can be called off the main thread, and SingleLiveData delivers the event once.
     */
    override fun songClicked(songItem: SongItem) {
        this.event.postValue(SongListViewEvent.OpenSingleSong(songItem))
    }

    override fun updateFavoriteState(songItem: SongItem) {

    }

    /**
     * Runs in viewModelScope, so the write is cancelled if the view model is cleared before it
     * finishes.
     */
    fun updateCategoryLockState(
        categoryId: String,
        lockState: Boolean
    ) {
        viewModelScope.launch {
            classicalMusicRepository.updateCategoryLockState(categoryId, lockState)
        }
    }

    override fun playStopSoundsClicked(songItem: SongItem, position: Int) {
        appEventsHelper.logClassicalMusicSongPlayed(songItem.id)
        // If nothing is playing, or the current metadata has no media id, the full-screen player
        // is asked to open. If a song with a media id is already playing, the player view is left
        // unchanged.
        var currentPlayingMediaId: String? = ""
        if (currentPlayingSong.value != null) {
            currentPlayingMediaId = currentPlayingSong.value?.description?.mediaId
            if (currentPlayingMediaId == null) {
                utils.getPlayerViewEvent().postValue(PlayerViewEvent.AutoOpenFullScreenPlayer)
            }
        } else utils.getPlayerViewEvent().postValue(PlayerViewEvent.AutoOpenFullScreenPlayer)
        // Stored before the event is posted, so getCurrentSongId already returns this id when the
        // list reacts to PlayStopSound.
        currentSongid = songItem.id
        event.postValue(SongListViewEvent.PlayStopSound(songItem, position))
        // The command carries a true favorites flag, the song's category id and the song id under
        // fixed keys.
        val favoritesListBundle = Bundle()
        favoritesListBundle.putBoolean("PLAY_NEW_FAVORITES_LIST_BUNDLE_KEY", true)
        favoritesListBundle.putString("PLAY_NEW_CAT_LIST_BUNDLE_KEY", songItem.categoryID)
        favoritesListBundle.putString("PLAY_NEW_SONG_BUNDLE_KEY", songItem.id)

        musicServiceConnection.sendCommand("PLAY_NEW_SONG_COMMAND", favoritesListBundle)
        // The timer command is sent after the play command on every click, even when the same song
        // is tapped again.
        musicServiceConnection.sendCommand("START_STILL_LISTENING_TIMER", null)
    }

    /**
     * Returns the id from the last play/stop click, or an empty string before any click or after
     * resetCurrentSongId.
     */
    override fun getCurrentSongId(): String {
        return currentSongid
    }

    override fun isSoundLoading(): Boolean {
        return isSoundsLoading
    }

    override fun isSoundPlaying(): Boolean {
        return isSoundsPlaying
    }

    override fun resetCurrentSongId() {
        currentSongid = ""
    }
}
