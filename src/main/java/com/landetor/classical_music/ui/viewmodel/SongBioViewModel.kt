/*
 * Loads a song's biography for the UI and publishes its progress as LiveData. refreshBiodata
 * stores the song, cancels queued requests, posts LOADING and starts two chained GET requests: the
 * bio text first, then the external link. SET is posted only after both succeed, and ERROR if
 * either fails. initDependencies must run first, because the requests read the context and queue
 * it sets.
 */
package com.landetor.classical_music.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.landetor.classical_music.utils.CMUtils
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.core.ui.model.classicalmusic.data.SongItem
import com.landetor.core.utils.webrequests.StringCacheRequest
import com.landetor.core.utils.webrequests.StringCacheRequestUtf8

class SongBioViewModel : ViewModel() {

    var currentSong: SongItem? = null

    var currentExternalWikipediaLink: String? = null

    /**
     * Starts at NOT_INITIALIZED, and postValue delivers it to observers on the main thread.
     */
    private val _bioState = MutableLiveData<BioData>()
        .apply {
            postValue(
                BioData(BioState.NOT_INITIALIZED)
            )
        }
    val bioState: LiveData<BioData> = _bioState

    private lateinit var requestQueue: RequestQueue
    lateinit var context: Context

    /**
     * Nothing in this class changes it; both click actions read it to choose between acting and
     * posting the no-internet event.
     */
    var userIsOnline = true

    data class BioData(
        val currentBioState: BioState,
        val bioText: String? = null,
        val bioExternalLink: String? = null
    )

    @Suppress("unused")
    enum class BioState (val type: Int, val span: Int) {
        NOT_INITIALIZED(0,1),
        LOADING(1,2),
        SET(2,3),
        ERROR(4,5);

        companion object {
            /**
             * Returns the first constant whose type matches, so a number with no match, such as 3,
             * makes first throw NoSuchElementException.
             */
            fun valueOf(type: Int) = values().first { it.type == type }
        }
    }

    /**
     * Must run before refreshBiodata, since requestQueue and context are lateinit and the requests
     * read both.
     */
    fun initDependencies(ctx: Context) {
        context = ctx
        requestQueue = Volley.newRequestQueue(context)
    }


    fun refreshBiodata(songItem: SongItem?) {
        // Cancels every queued request so that a late response for an earlier song cannot
        // overwrite the new state.
        requestQueue.cancelAll { true }
        currentSong = songItem
        if (songItem == null) {
            _bioState.postValue(BioData(BioState.ERROR))
            return
        }
        _bioState.postValue(BioData(BioState.LOADING))
        makeNewBioDataRequest(songItem)
    }

    ////////////////////////
    /////CLICK ACTIONS//////
    ////////////////////////

    fun retryLoadingBioData() {
        // Reloads the last requested song; if that was null, refreshBiodata posts ERROR again.
        if(userIsOnline) refreshBiodata(currentSong)
        else InterFragmentCommunicationModel.fireNoInternetDialogFromCustomViewModel.postValue(true)
    }

    fun goToWikipediaPage() {
        //if user is online, we open the wikipedia page
        if(userIsOnline) InterFragmentCommunicationModel.fireWikipediaExternalDialog.postValue(currentExternalWikipediaLink)
        //if not, we warn the user about no connection
        else InterFragmentCommunicationModel.fireNoInternetDialogFromCustomViewModel.postValue(true)
    }

    ///////////////////////////
    //BACKGROUND OPERATIONS////
    ///////////////////////////

    private fun makeNewBioDataRequest(song: SongItem) {
        val stringRequest = StringCacheRequestUtf8(
            Request.Method.GET,
            CMUtils.returnBioDataWebLink( song, context ),
            { response1: String? ->
                makeNewBioExternalLinkRequest(song, response1!!)
            },
            {
                _bioState.postValue(BioData(BioState.ERROR))

            }
        )
        requestQueue.add(stringRequest)
    }

    /**
     * Called only from the bio text callback, which passes that text on so text and link arrive
     * together in one SET state.
     */
    private fun makeNewBioExternalLinkRequest(song: SongItem, previousString: String) {
        val stringRequest2 =  StringCacheRequest(
            Request.Method.GET,
            CMUtils.returnBioExternalWebLink(song, context ),
            {
                // Kept for goToWikipediaPage, and it stays null until a link response first
                // succeeds.
                currentExternalWikipediaLink = it
                _bioState.postValue(BioData(
                    BioState.SET,
                    previousString,
                    currentExternalWikipediaLink
                ))
            },
            {
                _bioState.postValue(BioData(BioState.ERROR))
            }
        )
        requestQueue.add(stringRequest2)
    }

}
