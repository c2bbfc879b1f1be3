/*
 * Shows one category's ringtones in a list with native ads mixed in. The user can play previews,
 * open a ringtone by tap or left swipe, and unlock a locked category with a rewarded video or the
 * premium offer. Dependencies come from a Hilt entry point in onInitDependencyInjection and are
 * handed to the view model in onInitDataBinding, which must run after it. onViewCreated then wires
 * the observers that feed the list, the header lock UI and the dialogs. The lock UI is recomputed
 * from three shared fields, lockType, categoryIsLocked and premiumUser, and dialog and navigation
 * requests reach the activity through the activity-scoped InterFragmentCommunicationModel.
 */
package com.landetor.ringtones.ui.fragments

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.constants.CategoryLockTypeEnum
import com.landetor.common.ui.extensions.observe
import com.landetor.common.ui.livedata.ConnectionLiveData
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.ads.video.RewardedVideoHelper
import com.landetor.core.ads.video.RewardedVideoState
import com.landetor.core.ads.video.RewardedVideoUIStates
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.Utils
import com.landetor.ringtones.R
import com.landetor.ringtones.databinding.FragmentRingtonesBinding
import com.landetor.ringtones.ui.adapter.RingtonesListAdapter
import com.landetor.ringtones.ui.adapter.holder.RingtoneViewHolder
import com.landetor.ringtones.ui.dialogs.DialogCategoryUnlocked
import com.landetor.ringtones.ui.viewevent.RingtoneListViewEvent
import com.landetor.ringtones.ui.viewmodels.RingtonesViewModel
import dagger.hilt.EntryPoints
import timber.log.Timber

/**
 * Dependencies are lateinit fields filled from an entry point rather than injected, so any use
 * before onInitDependencyInjection throws UninitializedPropertyAccessException.
 */
class RingtonesFragment : BaseFragment<FragmentRingtonesBinding, RingtonesViewModel>(R.layout.fragment_ringtones) {
    lateinit var rewardedVideoManager: RewardedVideoHelper
    lateinit var adsManager: AdsManager
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var ringtonesRepository: RingtonesRepository
    lateinit var musicService: MusicService
    lateinit var inAppHelper: InAppHelper
    lateinit var utils: Utils

    private lateinit var linearLayoutManager: LinearLayoutManager


    /**
     * Shared with the host activity, which consumes the posted navigation, dialog and go-pro
     * events.
     */
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()


    lateinit var viewAdapter: RingtonesListAdapter
    private val args: RingtonesFragmentArgs by navArgs()
    /**
     * This is a fragment field, not view state, so it survives view recreation on return from the
     * back stack and the category-opened event is logged once per fragment instance.
     */
    var catOpenedEventFired = false

    var categoryIsLocked: Boolean = false
    var premiumUser: Boolean = false
    var parcable: Parcelable? = null
    /**
     * Adapter position of the last row whose play/stop was tapped; songProgressChanged repaints
     * only this row.
     */
    var positionInList = 0

    /**
     * First visible row captured in onPause. It is restored whenever a motion scene is reloaded,
     * because reloading the layout description can reset the list's scroll.
     */
    private var savedPositionInList: Int = 0

    /**
     * Ringtone count as text, set in onViewDataChange and shown in the go-premium dialog; it stays
     * empty until the first list arrives.
     */
    var numOfItemsLabel: String = ""

    override fun onInitDependencyInjection() {
        // Looks up the entry point on the application object, so the same dependency graph is
        // reached from this module without field injection.
        val hiltEntryPoint = EntryPoints.get(
            requireActivity().application,
            DynamicModuleDependencies::class.java
        )
        rewardedVideoManager = hiltEntryPoint.rewardedVideoHelper()
        adsManager = hiltEntryPoint.adsManager()
        appEventsHelper = hiltEntryPoint.appEventsHelper()
        remoteConfigHelper = hiltEntryPoint.remoteConfigHelper()
        ringtonesRepository = hiltEntryPoint.ringtonesRepository()
        musicService = hiltEntryPoint.musicService()
        inAppHelper = hiltEntryPoint.inAppHelper()
        utils = hiltEntryPoint.utils()
    }

    /**
     * Relies on fields set in onInitDependencyInjection (repository, music service, ads manager),
     * so that hook must have run first.
     */
    override fun onInitDataBinding() {
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        // The view model is scoped to this fragment and also acts as the adapter's item listener,
        // so row taps come back as view events through getEvent.
        val ringtonesViewModel: RingtonesViewModel by viewModels()
        ringtonesViewModel.initDependencies(
            repository = ringtonesRepository,
            musicService = musicService,
            inAppHelper = inAppHelper,
            appEventsHelper,
            utils
        )
        viewModel = ringtonesViewModel
        viewBinding.viewModel = viewModel
        viewAdapter = RingtonesListAdapter(
            ringtonesItemListener = viewModel,
            context = requireContext().applicationContext,
            adsManager = adsManager
        )

        viewBinding.includeRingonesList.ringtonesList.apply {
            adapter = viewAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper.attachToRecyclerView(viewBinding.includeRingonesList.ringtonesList)
    }

    private fun retryFunctionMusicPlayer() {
        // Shared retry for both the player error dialog and the no-internet dialog: it replays the
        // last URL the view model tried.
        viewModel.RetryPlayingLastUrl()
    }

    private fun cancelFunctionMusicPlayer() {
    }

    private fun onInternetConnected() {
    }

    private fun cancelFunctionNoInternet() {
    }

    private fun goToWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun fireNoInternetDialog() {
        // postValue lets the activity show the dialog; the callbacks are references into this
        // fragment, so they act on its current view model.
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.NoInternetConnection(
                onCancel = ::cancelFunctionNoInternet,
                onRetry = ::retryFunctionMusicPlayer,
                onWifiSettings = ::goToWifiSettings,
                showConfirmBtn = true
            )
        )
    }

    private fun fireErrorDialogMusicPlayer() {
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.ErrorGettingDataEvent(
                onCancel = ::cancelFunctionMusicPlayer,
                onRetry = ::retryFunctionMusicPlayer,
                showConfirmBtn = true
            )
        )
    }

    override fun onStart() {
        // Ad loading runs on every start, so returning to this screen also asks the manager for
        // list, banner, rewarded and interstitial ads again.
        super.onStart()
        adsManager.addRingtoneListAds()
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()
        adsManager.loadRewardedAd()
        adsManager.loadScreenChangeInterstitialIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!catOpenedEventFired) {
            appEventsHelper.logCategoryOpened(args.categoryId)
            catOpenedEventFired = true
        }

        // Re-arms the navigation guard each time the view is created, so after coming back from
        // the single-ringtone screen one more navigation is allowed.
        oneTimeSwitchActive = true
        ViewCompat.setTranslationZ(requireView(), 100f)

        // Clears the current song id so no row shows as playing when the list is first bound.
        viewModel.resetCurrentSongId()

        Timber.tag(RingtonesFragment::class.java.name)

        // Null emissions are skipped, so the view model keeps its last online state until a real
        // value arrives.
        ConnectionLiveData(requireCompatActivity()).observe(viewLifecycleOwner) { isOnline ->
            if (isOnline != null) {
                viewModel.setOnline(isOnline)
            }
        }

        observe(viewModel.getCategoryNameInEnglish(args.categoryId)) {
            onCatEngNameReceived(it)
        }

        observe(viewModel.getRingtonesByCategoryId(args.categoryId)) {
            onViewDataChange(it)
        }

        observe(viewModel.getEvent(), ::onViewEvent)

        // The lock type arrives first; its handler then starts watching the locked flag, so
        // refreshUnlockVisibility never runs before lockType is known.
        observe(viewModel.getCategoryLockType(args.categoryId), ::categoryLockTypeReceived)

        observe(viewModel.isUserPremium(), ::userPremiumStateChanged)

        observe(viewModel.getDurationProgress(), ::songProgressChanged)

        observe(adsManager.nativeAdStateChanges, ::nativeAdStateChanges)

        // Any player error value, whatever it holds, opens the error dialog with a retry.
        viewModel.exoPlayerStateError.observe(viewLifecycleOwner) { fireErrorDialogMusicPlayer() }

        // Player state changes redraw every row, because play and stop icons can change on more
        // than one row.
        viewModel.exoPlayerState.observe(viewLifecycleOwner) { viewAdapter.notifyDataSetChanged() }

        // Applied once with the default lockType before the real type arrives, and again in
        // categoryLockTypeReceived.
        setHeaderLockState()

        viewBinding.mlUnlockButton.setOnClickListener {
            unlockCategory()
        }

        handleOnBackPressed()

        observe(rewardedVideoManager.videoAdState) { rewardedVideoStateChanged(it) }

        setCategoryUIDetails()
    }

    private fun rewardedVideoStateChanged(rewardedVideoStates: RewardedVideoUIStates) {
        // A finished reward both shows the unlocked dialog and tells the view model to mark this
        // category unlocked. The later locked-flag emission then hides the unlock button through
        // refreshCatLockState.
        if (rewardedVideoStates == RewardedVideoUIStates.Reworded) {
            Timber.v("Video Reworded")
            fireCategoryUnlockedDialog(args.categoryName, args.categoryImageUrl)
            viewModel.updateCategoryLockState(args.categoryId, false)
        } else if (rewardedVideoStates == RewardedVideoUIStates.Loaded) {
            Timber.v("Video Loaded")
        }
    }
    private var lockType: Int = 1
    /**
     * Each emission stores the type, redraws the header for it and adds another observer on the
     * locked flag for this category.
     */
    private fun categoryLockTypeReceived(lockType: Int) {
        this.lockType = lockType
        setHeaderLockState()
        observe(viewModel.IscategoryLocked(args.categoryId), ::refreshCatLockState)
    }

    private fun refreshCatLockState(categoryIsLocked: Boolean) {
        // the observed flag is stored inverted
        this.categoryIsLocked = !categoryIsLocked
        refreshUnlockVisibility()
    }

    /**
     * A premium user hides the unlock button for both VIDEO_LOCK and PREMIUM categories in
     * refreshUnlockVisibility.
     */
    private fun userPremiumStateChanged(userIsPremium: Boolean) {
        premiumUser = userIsPremium
        refreshUnlockVisibility()
        Timber.e("UserPremiumStateChanged fired %s", userIsPremium)
    }

    /**
     * Sets the header from lockType alone. Types other than FREE, VIDEO_LOCK and PREMIUM show the
     * button and use the locked motion scene. The ad label is hidden whenever getUnlockWithChoice
     * is on, because the button then opens a choice dialog instead of a video.
     */
    private fun setHeaderLockState() {
        if (lockType == CategoryLockTypeEnum.FREE.value) {
            viewBinding.mlUnlockButton.visibility = View.INVISIBLE
            viewBinding.adLabelForUnlockBtn.visibility = View.INVISIBLE
            setMotionLayoutWithUnlockButton(false)
        } else if (lockType == CategoryLockTypeEnum.VIDEO_LOCK.value) {
            viewBinding.mlUnlockButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            if (remoteConfigHelper.getUnlockWithChoice()) {
                viewBinding.adLabelForUnlockBtn.visibility = View.INVISIBLE
            } else {
                viewBinding.adLabelForUnlockBtn.visibility = View.VISIBLE
            }
        } else if (lockType == CategoryLockTypeEnum.PREMIUM.value) {
            viewBinding.mlUnlockButton.visibility = View.VISIBLE
            viewBinding.adLabelForUnlockBtn.visibility = View.INVISIBLE
        } else {
            viewBinding.mlUnlockButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            viewBinding.mlUnlockButton.visibility = View.VISIBLE

            if (remoteConfigHelper.getUnlockWithChoice()) {
                viewBinding.adLabelForUnlockBtn.visibility = View.INVISIBLE
            } else {
                viewBinding.adLabelForUnlockBtn.visibility = View.VISIBLE
            }
            setMotionLayoutWithUnlockButton(true)
        }
    }

    /**
     * Refines the header once the lock flag and premium state are known. For VIDEO_LOCK and
     * PREMIUM the button shows only when the user is not premium and categoryIsLocked is true.
     * Other types have no branch here and keep what setHeaderLockState set.
     */
    private fun refreshUnlockVisibility() {
        if (lockType == CategoryLockTypeEnum.FREE.value) {
            viewBinding.mlUnlockButton.visibility = View.INVISIBLE
            viewBinding.adLabelForUnlockBtn.visibility = View.INVISIBLE
            setMotionLayoutWithUnlockButton(false)
        } else if (lockType == CategoryLockTypeEnum.VIDEO_LOCK.value) {
            if (premiumUser || !categoryIsLocked) {
                viewBinding.mlUnlockButton.visibility = View.INVISIBLE
                viewBinding.adLabelForUnlockBtn.visibility = View.INVISIBLE
                setMotionLayoutWithUnlockButton(false)
            } else {
                viewBinding.mlUnlockButton.visibility = View.VISIBLE
                if (remoteConfigHelper.getUnlockWithChoice()) {
                    viewBinding.adLabelForUnlockBtn.visibility = View.INVISIBLE
                } else {
                    viewBinding.adLabelForUnlockBtn.visibility = View.VISIBLE
                }
                setMotionLayoutWithUnlockButton(true)
            }
        } else if (lockType == CategoryLockTypeEnum.PREMIUM.value) {
            if (premiumUser || !categoryIsLocked) {
                viewBinding.mlUnlockButton.visibility = View.INVISIBLE
                viewBinding.adLabelForUnlockBtn.visibility = View.INVISIBLE
                setMotionLayoutWithUnlockButton(false)
            } else {
                viewBinding.mlUnlockButton.visibility = View.VISIBLE
                viewBinding.adLabelForUnlockBtn.visibility = View.INVISIBLE
                setMotionLayoutWithUnlockButton(true)
            }
        }
    }

    /**
     * True loads the locked motion scene and adds top padding of Utils.getPx(28) for the unlock
     * button; false loads the unlocked scene with no padding.
     */
    private fun setMotionLayoutWithUnlockButton(mlLockedTransition: Boolean) {
        if (mlLockedTransition) {
            viewBinding.includeRingonesList.ringtonesList.setPadding(0, Utils.getPx(28), 0, 0)
            viewBinding.motionLayout.loadLayoutDescription(R.xml.fragment_ringtones_motion_layout_description)
            // findFirstVisibleItemPosition returns NO_POSITION (-1) on an empty list, so that
            // value is not used for scrolling.
            if (savedPositionInList >= 0) {
                viewBinding.includeRingonesList.ringtonesList.scrollToPosition(savedPositionInList)
            }
        } else {
            viewBinding.includeRingonesList.ringtonesList.setPadding(0, 0, 0, 0)
            viewBinding.motionLayout.loadLayoutDescription(R.xml.fragment_ringtones_motion_layout_description_unlocked)
            if (savedPositionInList >= 0) {
                viewBinding.includeRingonesList.ringtonesList.scrollToPosition(savedPositionInList)
            }
        }
    }

    /**
     * Progress text is kept in the view model, and only the row in positionInList is rebound to
     * show it.
     */
    fun songProgressChanged(progress: String) {
        viewModel.setSongProgress(progress)
        viewAdapter.notifyItemChanged(positionInList)
    }

    private fun onCatEngNameReceived(catEngName: String) {
        Timber.i("onCatEngNameReceived---> " + catEngName)
        // The event name is capped at 20 name characters: a cleaned name of 25 characters keeps
        // its first 20, giving "ringtones_" + 20 chars + "_opened".
        val saveNameWithUnderScore = Utils.specialCharactersRemover(catEngName)
        val eventName = "ringtones_" + (if (saveNameWithUnderScore.length > 20) saveNameWithUnderScore.subSequence(0, 20) else saveNameWithUnderScore) + "_opened"
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, eventName)
    }

    private fun onViewDataChange(ringtonesList: MutableList<RingtoneFullData>) {
        // Copies the ringtones into a list of Any so ad objects can be inserted beside them
        // without changing the list from the database.
        val ringtonesListTemp = mutableListOf<Any>().apply {
            addAll(ringtonesList)
        }
        // Numbers are set before ads are inserted, so ringtones are numbered 1..n no matter where
        // ads land.
        for (i in ringtonesList.indices) {
            ringtonesList[i].ringtone.listNumberIndicator = i + 1
        }
        val numOfRingtones = ringtonesList.size
        numOfItemsLabel = "$numOfRingtones"

        // Ads are inserted in the order the manager returns them, each at its index in the
        // already-grown list. Example: 10 ringtones with ads at 3 and 7 give ringtone 3 at index
        // 4, and the second ad lands at index 7 of the shifted list. Any ad whose position is at
        // or past the ringtone count (10 here) is left out.
        val adsList = adsManager.ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.RINGTONE_LIST_NATIVE)
        for (ad in adsList) {
            if (ad is BaseNativeAd.ListNativeInterface) {
                val adPosition = ad.positionInList
                if (adPosition < numOfRingtones) ringtonesListTemp.add(adPosition, ad)
            }
        }

        viewAdapter.submitList(ringtonesListTemp)
    }

    private fun setCategoryUIDetails() {
        viewBinding.categoryInfoCategoryName.text = args.categoryName
        viewBinding.headerCategoryName.text = args.categoryName
        // Fills the {ITEM_NUMBER} placeholder in the string resource: a label of "{ITEM_NUMBER}
        // ringtones" with 12 becomes "12 ringtones".
        viewBinding.categoryInfoNumberOfItems.text =
            resources.getString(
                com.landetor.core.R.string.item_number_ringtones_label
            ).replace(
                oldValue = "{ITEM_NUMBER}",
                newValue = args.numberofRingtones.toString()
            )

        val imageUrl = args.categoryImageUrl
        val headerBgColor = args.headerBackgroundColor

        // Color.parseColor throws IllegalArgumentException for unparseable text, so
        // headerBackgroundColor must be a valid color string such as "#RRGGBB".
        viewBinding.mlHeaderColor.setBackgroundColor(Color.parseColor(headerBgColor))
        viewBinding.mlHeader.setBackgroundColor(Color.parseColor(headerBgColor))

        viewBinding.imageUrl = imageUrl
        viewBinding.headerColor = headerBgColor
        // Applies imageUrl and headerColor to the binding right away, not on the next frame.
        viewBinding.executePendingBindings()
    }

    /**
     * Guard against double navigation, for example a tap and a swipe on the same frame. It is
     * cleared on the first navigation and set again in onViewCreated.
     */
    private var oneTimeSwitchActive: Boolean = true
    private fun onViewEvent(viewEvent: RingtoneListViewEvent?) {
        if (viewEvent is RingtoneListViewEvent.OpenSingleRingtone) {
            navigateToSingleRingtone(viewEvent.ringtoneFullData)
        } else if (viewEvent is RingtoneListViewEvent.PlayStopSound) {
            viewModel.playStopSounds(viewEvent.ringtone)
            // The position is stored after the play call; songProgressChanged uses it to find
            // which row to refresh.
            positionInList = viewEvent.position
        } else if (viewEvent is RingtoneListViewEvent.FireNoInternetDialog) {
            fireNoInternetDialog()
            // The whole list is redrawn so rows left in a loading state by the failed play are
            // reset.
            viewAdapter.notifyDataSetChanged()
        }
    }

    private fun navigateToSingleRingtone(ringtoneFullData: RingtoneFullData) {
        if (!oneTimeSwitchActive) return
        oneTimeSwitchActive = false

        // The tapped ringtone keeps playing when it is the one already playing; any other playback
        // stops before opening the detail screen.
        if (viewModel.getCurrentRingtoneid() != ringtoneFullData.ringtone.id) {
            viewModel.stopPlayer()
        }

        findNavController().navigate(RingtonesFragmentDirections.actionRingtonesFragmentToSingleRingtoneFragment(ringtoneFullData))
    }

    private fun unlockCategory() {
        // Playback stops before any unlock path, so no preview overlaps a video ad or dialog.
        viewModel.stopPlayer()
        if (lockType == CategoryLockTypeEnum.FREE.value) {
        } else if (lockType == CategoryLockTypeEnum.VIDEO_LOCK.value) {
            if (!remoteConfigHelper.getUnlockWithChoice()) {
                // The rewarded video plays only when it is loaded and allowed; otherwise, or when
                // choice mode is on, the go-premium dialog is shown. A finished video is handled
                // in rewardedVideoStateChanged.
                if ((rewardedVideoManager.currentRewardedVideoState == RewardedVideoState.Loaded) && rewardedVideoManager.isRewardedVideoAllowed) {
                    rewardedVideoManager.showRewardedVideoAd(false)
                } else {
                    FireGoPremiumDialog()
                }
            } else {
                FireGoPremiumDialog()
            }
        } else if (lockType == CategoryLockTypeEnum.PREMIUM.value) {
            // PREMIUM categories skip the dialog and post a go-pro event for the activity to open
            // the purchase flow.
            communicationModel.goProEvent.postValue(PremiumUserEvents.GoProFromDialog)
        } else {
            FireGoPremiumDialog()
        }
    }

    fun FireGoPremiumDialog() {
        viewModel.OpenGoPremiumDialog(this, args.categoryName, args.categoryImageUrl, numOfItemsLabel)
    }

    private fun fireCategoryUnlockedDialog(categoryName: String, categoryImageUrl: String) {
        // Shown on the child fragment manager with its name and image passed as arguments. The
        // confetti event is posted to the activity separately.
        DialogCategoryUnlocked().apply {
            arguments = Bundle().apply {
                putString("categoryName", categoryName)
                putString("categoryImage", categoryImageUrl)
            }
            show(this@RingtonesFragment.childFragmentManager, BaseDialogClass.DialogTags.CategoryUnlockedDialog.toString())
        }
        communicationModel.moduleNavigation.postValue(NavigationUserEvents.CategoryUnlockedKonfetti)
    }

    private fun nativeAdStateChanges(nativeAdStateChanges: BaseNativeAd.NativeAdStateChanges) {
        // The event payload is not read. Each configured ad position inside the current list size
        // is rebound, so rows at negative positions or past the list end are skipped.
        for (adId in remoteConfigHelper.getAdsRingtoneListConfiguration().getAdIDS()) {
            if (adId.position >= 0) {
                if (adId.position < viewAdapter.currentList.size) {
                    viewAdapter.notifyItemChanged(adId.position)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops playback when the view is torn down, but for the opened ringtone, which
        // navigateToSingleRingtone left playing.
        if (findNavController().currentDestination?.id != R.id.singleRingtoneFragment) {
            viewModel.stopPlayer()
        }
    }

    private fun handleOnBackPressed() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view. The screen-change
        // ad is requested before playback stops and the fragment navigates up; as the start
        // screen, with nothing to go up to, it closes the activity.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                adsManager.showAdOnScreenChange()
                viewModel.stopPlayer()
                if (!findNavController().navigateUp()) requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Drag directions are 0, so rows cannot be dragged; only a left swipe is enabled, and onSwiped
     * navigates instead of removing the row.
     */
    private val itemTouchCallback = object : ItemTouchHelper.SimpleCallback(
        0,
        ItemTouchHelper.LEFT
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return true
        }

        override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Non-ringtone rows such as native ads return 0, so they cannot be swiped.
            return if (viewHolder is RingtoneViewHolder) {
                super.getSwipeDirs(recyclerView, viewHolder)
            } else {
                0
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Ad rows give no RingtoneFullData and are ignored, and the shared navigation guard
            // stops a second swipe from navigating again.
            val pos = viewHolder.layoutPosition
            val listItem = viewAdapter.getItemAtPosition(pos)
            if (listItem is RingtoneFullData) {
                navigateToSingleRingtone(listItem)
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            val itemView = viewHolder.itemView
            val arrow = ContextCompat.getDrawable(requireContext(), com.landetor.core.R.drawable.ic_arrow_right)
            var colorDrawable = ColorDrawable(ContextCompat.getColor(requireContext(), com.landetor.core.R.color.green))

            // The gap above and below the arrow is reused as its horizontal inset. Example: a
            // 200px row with a 48px arrow gives a 76px gap, so the arrow sits 76px from the edge,
            // vertically centered.
            val iconMarginVertical = (itemView.height - arrow!!.intrinsicHeight) / 2
            val iconTop = itemView.top + (itemView.height - arrow.intrinsicHeight) / 2
            val iconBottom = iconTop + arrow.intrinsicHeight
            if (dX > 0) { // Swiping to the right
                val iconLeft = itemView.left + iconMarginVertical
                val iconRight = itemView.left + iconMarginVertical + arrow.intrinsicWidth
                arrow.setBounds(iconRight, iconTop, iconLeft, iconBottom)
                colorDrawable.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt() + 20, itemView.bottom)
            } else if (dX < 0) { // Swiping to the left
                val iconLeft = itemView.right - iconMarginVertical - arrow.intrinsicWidth
                val iconRight = itemView.right - iconMarginVertical
                arrow.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                // The background turns from gray to green once the swipe passes half of
                // itemView.right. Example: with right at 1080, dX of -300 stays gray and dX of
                // -600 turns green.
                colorDrawable = if (dX > -itemView.right / 2) {
                    ColorDrawable(
                        ContextCompat.getColor(
                            requireContext(),
                            com.landetor.core.R.color.gray_700
                        )
                    )
                } else {
                    ColorDrawable(
                        ContextCompat.getColor(
                            requireContext(),
                            com.landetor.core.R.color.green
                        )
                    )
                }
                // The colored strip extends 20px past the swiped edge so no gap shows between it
                // and the moving row.
                colorDrawable.setBounds(itemView.right + dX.toInt() - 20, itemView.top, itemView.right, itemView.bottom)
            } else { // view is unSwiped
                colorDrawable.setBounds(0, 0, 0, 0)
            }
            colorDrawable.draw(c)
            arrow.draw(c)
        }
    }

    override fun onPause() {
        super.onPause()
        // Saved on pause so a later motion scene reload can restore where the user was in the
        // list.
        savedPositionInList = linearLayoutManager.findFirstVisibleItemPosition()
    }
}
