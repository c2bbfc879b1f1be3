/*
 * Hosts the app's single navigation graph and turns shared events into dialogs, confetti and
 * navigation. On a fresh launch onCreate starts the content load. It then sets the graph either at
 * once from the launching intent, or with the first category's arguments once that load is over.
 * NavigationStateManager shows or hides the header settings button, and every destination change
 * resets it to null first. Events from InterFragmentCommunicationModel are consumed by setting
 * their LiveData back to null, then handled, so each one acts only once.
 */
package com.landetor.classes

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.network.NetworkService
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.Utils
import com.landetor.ringtones.ui.fragments.RingtonesFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var networkService: NetworkService

    @Inject
    lateinit var ringtonesRepository: RingtonesRepository

    @Inject
    lateinit var inAppHelper: InAppHelper

    /**
     * Scoped to this activity, so its moduleNavigation and goProEvent values outlive any single
     * fragment and survive configuration changes.
     */
    private val communicationModel: InterFragmentCommunicationModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The content is loaded once per launch, in the background.
        if (savedInstanceState == null) networkService.loadContent()

        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val settingsButton = findViewById<View>(R.id.header_settings_btn)
        // The settings button is wired only when the graph is set, so its navigate call can never
        // run before the graph exists.
        fun start(args: Bundle?) {
            navController.setGraph(R.navigation.main_navigation, args)
            settingsButton.setOnClickListener { navController.navigate(R.id.action_global_settingsFragment) }
        }
        // The start screen shows the launching intent's category; started without one (launcher,
        // notification), the content's first category once the load is over and the activity started.
        if (intent.hasExtra("categoryId") || savedInstanceState != null) start(intent.extras)
        else lifecycleScope.launchWhenStarted {
            // A null job skips the wait, and the repository is read as it stands;
            // launchWhenStarted keeps this suspended while the activity is stopped.
            networkService.contentLoad?.join()
            val first = ringtonesRepository.getFirstCategory()
            // With no category in the repository the intent extras, possibly null, are passed
            // instead, so start still runs and the graph is always set.
            start(first?.let {
                RingtonesFragmentArgs.Builder().setCategoryId(it.id).setCategoryName(it.nameInEnglish)
                    .setCategoryImageUrl(it.imageUrl).setNumberofRingtones(it.numberOfItems)
                    .setHeaderBackgroundColor(it.primaryColor).build().toBundle()
            } ?: intent.extras)
        }

        // Each destination starts from the plain header; its screen may then post its own state.
        navController.addOnDestinationChangedListener { _, _, _ -> NavigationStateManager.navigationState.value = null }
        // Only BackButtonNoSettings hides the button; null and every other state show it.
        NavigationStateManager.navigationState.observe(this) {
            settingsButton.visibility = if (it == NavigationState.BackButtonNoSettings) View.GONE else View.VISIBLE
        }

        // Null values, including the ones written back below, are ignored.
        communicationModel.moduleNavigation.observe(this) { event ->
            if (event == null) return@observe
            // Cleared before handling, so re-observing after a configuration change gets null and
            // the dialog is not shown a second time.
            communicationModel.moduleNavigation.value = null
            when (event) {
                NavigationUserEvents.ClearCacheDialog -> showClearCacheDialog()
                is NavigationUserEvents.NoInternetConnection -> showNoInternetDialog(event)
                is NavigationUserEvents.ErrorGettingDataEvent -> showErrorGettingDataDialog(event)
                NavigationUserEvents.CategoryUnlockedKonfetti -> showKonfetti()
            }
        }
        communicationModel.goProEvent.observe(this) { event ->
            if (event == null) return@observe
            communicationModel.goProEvent.value = null
            // Other premium events are consumed but cause nothing here.
            if (event == PremiumUserEvents.GoProFromDialog) navController.navigate(R.id.action_global_goProFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        inAppHelper.onResume()
    }

    /** Confetti over the whole window, removed when it has fallen. */
    private fun showKonfetti() {
        // The window's content frame, so the full-size view added below overlays everything,
        // header included.
        val content = findViewById<ViewGroup>(android.R.id.content)
        val konfetti = LottieAnimationView(this)
        konfetti.id = R.id.konfetti
        konfetti.setAnimation(R.raw.konfetti)
        konfetti.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removing itself when the animation ends keeps repeated unlocks from piling
                // finished views into the window.
                content.removeView(konfetti)
            }
        })
        content.addView(konfetti, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        konfetti.playAnimation()
    }

    /** The retry (confirm) button is shown only when the event asks for it. */
    private fun showNoInternetDialog(event: NavigationUserEvents.NoInternetConnection) {
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.no_internet_title)
            .setMessage(R.string.no_internet_message)
            .setNegativeButton(android.R.string.cancel) { _, _ -> event.onCancel() }
            .setNeutralButton(R.string.no_internet_wifi_settings) { _, _ -> event.onWifiSettings() }
        if (event.showConfirmBtn) builder.setPositiveButton(R.string.retry) { _, _ -> event.onRetry() }
        builder.show()
    }

    /** The retry (confirm) button is shown only when the event asks for it. */
    private fun showErrorGettingDataDialog(event: NavigationUserEvents.ErrorGettingDataEvent) {
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.error_getting_data_title)
            .setMessage(R.string.error_getting_data_message)
            .setNegativeButton(android.R.string.cancel) { _, _ -> event.onCancel() }
        if (event.showConfirmBtn) builder.setPositiveButton(R.string.retry) { _, _ -> event.onRetry() }
        builder.show()
    }

    /**
     * Only the confirm button clears; cancel just closes the dialog.
     */
    private fun showClearCacheDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.settings_clear_cache)
            .setMessage(R.string.settings_clear_cache_question)
            .setPositiveButton(R.string.settings_clear_cache_confirm) { _, _ ->
                utils.clearCache()
                // Posted after clearCache has been called, so observers of clearCacheRefresher
                // react to the clearing; postValue may be used from any thread.
                UserSettings.clearCacheRefresher.postValue(true)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
