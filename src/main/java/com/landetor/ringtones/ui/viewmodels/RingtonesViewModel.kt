package com.landetor.ringtones.ui.viewmodels

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.PlaybackException
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.Utils
import com.landetor.ringtones.ui.dialogs.DialogGoPremium
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces
import com.landetor.ringtones.ui.viewevent.RingtoneListViewEvent
import kotlinx.coroutines.launch

/**
 * Backs the ringtones list of a category: its data from the repository, playback through
 * MusicService, and the lock and premium states.
 */
class RingtonesViewModel : ViewModel(), RingtoneInterfaces.RingtoneListItem {
    lateinit var repository: RingtonesRepository
    lateinit var musicService: MusicService
    lateinit var inAppHelper: InAppHelper
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var utils: Utils
    lateinit var exoPlayerState: LiveData<Int>

    /** Each player error from the time this model started listening, delivered once. */
    val exoPlayerStateError = SingleLiveData<PlaybackException>()
    private val event = SingleLiveData<RingtoneListViewEvent?>()

    /** The ringtone the list shows as playing; null when none. */
    private var currentRingtoneId: String? = null
    private var lastClicked: RingtoneListViewEvent.PlayStopSound? = null
    private var isOnline = true
    private var songProgress = "0"

    /** The player keeps its last error, which belongs to an earlier play; it is not passed on. */
    private var staleError: PlaybackException? = null
    private val playerErrorObserver = Observer<PlaybackException> {
        if (it !== staleError) exoPlayerStateError.setValue(it)
    }

    /**
     * Must run before any other member is used. The view calls it again for each view it creates;
     * the player's errors are followed from the first call on.
     */
    fun initDependencies(
        repository: RingtonesRepository,
        musicService: MusicService,
        inAppHelper: InAppHelper,
        appEventsHelper: AppEventsHelper,
        utils: Utils
    ) {
        val firstCall = !this::musicService.isInitialized
        this.repository = repository
        this.musicService = musicService
        this.inAppHelper = inAppHelper
        this.appEventsHelper = appEventsHelper
        this.utils = utils
        this.exoPlayerState = musicService.exoPlayerState
        if (firstCall) {
            staleError = musicService.exoPlayerStateError.value
            musicService.exoPlayerStateError.observeForever(playerErrorObserver)
        }
    }

    override fun onCleared() {
        if (this::musicService.isInitialized) musicService.exoPlayerStateError.removeObserver(playerErrorObserver)
    }

    /** Taps the last tapped row again: after an error or without a connection, it plays it. */
    fun RetryPlayingLastUrl() {
        lastClicked?.let { playStopSoundsClicked(it.ringtone, it.position) }
    }

    fun resetCurrentSongId() {
        currentRingtoneId = null
    }

    fun setOnline(online: Boolean) {
        isOnline = online
    }

    fun getCategoryNameInEnglish(categoryId: String): LiveData<String> = repository.getCategoryNameInEnglish(categoryId)

    fun getRingtonesByCategoryId(categoryId: String): LiveData<MutableList<RingtoneFullData>> =
        repository.getRingtonesByCategoryId(categoryId)

    fun getEvent(): LiveData<RingtoneListViewEvent?> = event

    fun getCategoryLockType(categoryId: String): LiveData<Int> = repository.getCategoryLockType(categoryId)

    fun isUserPremium(): LiveData<Boolean> = inAppHelper.isUserPremium

    fun getDurationProgress(): LiveData<String> = musicService.durationProgress

    /** Runs in viewModelScope, so the update is cancelled if the ViewModel is cleared first. */
    fun updateCategoryLockState(categoryId: String, lockState: Boolean) {
        viewModelScope.launch {
            repository.updateCategoryLockState(categoryId, lockState)
        }
    }

    fun IscategoryLocked(categoryId: String): LiveData<Boolean> = repository.IscategoryLocked(categoryId)

    fun setSongProgress(progress: String) {
        songProgress = progress
    }

    /** Stops [ringtone] if it is the one playing, else plays it. */
    fun playStopSounds(ringtone: RingtoneFullData) {
        if (isSoundPlaying(ringtone.ringtone.id)) {
            stopPlayer()
        } else {
            currentRingtoneId = ringtone.ringtone.id
            songProgress = "0"
            musicService.play(ringtone.ringtone.id, ringtone.ringtone.ringtoneUrl)
        }
    }

    fun getCurrentRingtoneid(): String? = currentRingtoneId

    fun stopPlayer() {
        currentRingtoneId = null
        musicService.stop()
    }

    fun OpenGoPremiumDialog(frag: Fragment, categoryName: String, categoryImage: String, numberOfRingtones: String) {
        val goPremiumDialogFrag = DialogGoPremium()
        val bundle = Bundle()
        bundle.putString("categoryName", categoryName)
        bundle.putString("categoryImage", categoryImage)
        bundle.putString("itemNum", numberOfRingtones)
        goPremiumDialogFrag.setArguments(bundle)
        goPremiumDialogFrag.show(frag.childFragmentManager, BaseDialogClass.DialogTags.GoPremium.toString())
    }

    override fun RingtoneClickToSinglePage(ringtone: RingtoneFullData?) {
        if (ringtone != null) event.setValue(RingtoneListViewEvent.OpenSingleRingtone(ringtone))
    }

    /** The list keeps no favourites; its rows do not show the button. */
    override fun updateFavoriteStateRingtone(ringtone: RingtoneFullData?) {
    }

    /** Without a connection the screen is asked for the no-internet dialog, whose retry taps again. */
    override fun playStopSoundsClicked(ringtone: RingtoneFullData, position: Int) {
        val click = RingtoneListViewEvent.PlayStopSound(ringtone, position)
        lastClicked = click
        event.setValue(if (isOnline) click else RingtoneListViewEvent.FireNoInternetDialog)
    }

    /** Shown as playing from the tap until it is stopped, ends or fails. */
    override fun isSoundPlaying(ringtoneId: String): Boolean =
        ringtoneId == currentRingtoneId && ringtoneId == musicService.currentRingtoneId

    override fun getSongProgress(): String = songProgress
}
