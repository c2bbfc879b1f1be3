/*
 * Builds the settings screen: it gets its dependencies from the application's Hilt entry point,
 * hands them to a fragment-scoped SettingsViewModel, and then binds switches, labels and click
 * rows to that view model. The lateinit fields are filled in onInitDependencyInjection and read in
 * onInitDataBinding, so that call must come first. The manage-consent row reads and writes the
 * shared BaseApplication.consentForm. After loading, after the form is dismissed, and after a
 * failed load, its visibility is worked out again. Cache clearing takes a round trip: a dialog
 * event goes out through the activity-scoped model, and the label is refreshed when
 * UserSettings.clearCacheRefresher emits true.
 */
package com.landetor.classes.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.landetor.classes.BaseApplication
import com.landetor.classes.R
import com.landetor.classes.databinding.FragmentSettingsBinding
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.classes.ui.viewmodel.SettingsViewModel
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.Utils
import com.google.android.ump.UserMessagingPlatform
import dagger.hilt.EntryPoints
import timber.log.Timber

class SettingsFragment: BaseFragment<FragmentSettingsBinding, SettingsViewModel>(R.layout.fragment_settings) {

    companion object {
        /**
         * A process-wide flag kept in the companion, so it outlives any one instance; this class
         * only resets it, in onDestroy.
         */
        var settingsClicked = false
    }

    init {
        Timber.v(SettingsFragment::class.java.name)
    }

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and can
     * see the events posted here.
     */
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()
    /**
     * Reading any of these lateinit fields before onInitDependencyInjection has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var userSettings: UserSettings
    lateinit var utils: Utils

    override fun onInitDependencyInjection() {
        val baseDependencies = EntryPoints.get(
            requireActivity().application,
            DynamicModuleDependencies::class.java
        )
        remoteConfigHelper = baseDependencies.remoteConfigHelper()
        userSettings = baseDependencies.userSettings()
        utils = baseDependencies.utils()
    }

    override fun onInitDataBinding() {
        val settingsViewModel: SettingsViewModel by viewModels()
        viewModel = settingsViewModel
        // Passes the injected fields, which is why dependency injection has to run before data
        // binding.
        viewModel.initDependencies(
            userSettings,
            utils
        )
        viewBinding.viewModel = viewModel

        viewBinding.manageConsentWrap.setOnClickListener {
            tryToInvokeGdprFormAgain()
        }
        setManageConsentBtnVisibility()
    }

    private fun tryToInvokeGdprFormAgain() {
        // The shared form is cleared before a fresh load.
        BaseApplication.consentForm = null
        setManageConsentBtnVisibility()
        UserMessagingPlatform.loadConsentForm(
            requireContext().applicationContext,
            {
                // The loaded form is stored before the isAdded check, so it is kept even when it
                // is not shown.
                BaseApplication.consentForm = it
                // The user may have left the screen while the form loaded: then it is not shown.
                if (!isAdded) return@loadConsentForm
                // The dismiss callback recomputes the row's visibility once the user has answered.
                BaseApplication.consentForm?.show(requireCompatActivity()) {
                    setManageConsentBtnVisibility()
                }
            },
            {
                // On a load failure, only the visibility is refreshed; the error itself is not
                // used.
                setManageConsentBtnVisibility()
            }
        )
    }

    private fun setManageConsentBtnVisibility() {
        if (BaseApplication.isManageConsentBtnRequired(remoteConfigHelper.isRevokeGdprSettingsBtnRequired())) {
            viewBinding.manageConsentWrap.visibility = View.VISIBLE
        } else {
            viewBinding.manageConsentWrap.visibility = View.GONE
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // postValue delivers later on the main thread, not right away.
        NavigationStateManager.navigationState.postValue(NavigationState.BackButtonNoSettings)
        viewModel.userThemeSelection.postValue(UserSettings.GetUserActiveTheme(requireContext()))

        viewBinding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // The stored value is set before the listener is attached, so this first assignment does
        // not call setNotifsOn.
        viewBinding.notifSwitch.isChecked = viewModel.areNotifsOn()
        // Setting isChecked inside the listener fires it again only if the stored value differs.
        // For example, the user turns it on and the store keeps false: the switch is set to false,
        // the listener runs with false, and then the values match, so it stops.
        viewBinding.notifSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setNotifsOn(isChecked)

            // show the value actually stored
            viewBinding.notifSwitch.isChecked = viewModel.areNotifsOn()
        }

        viewBinding.csDefaultContactPhotoSwitch.isChecked = viewModel.isDefaultCsContactPhotoOn()
        viewBinding.csDefaultContactPhotoSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setCsDefaultContactPhotoOn(isChecked)

            // show the value actually stored
            viewBinding.csDefaultContactPhotoSwitch.isChecked = viewModel.isDefaultCsContactPhotoOn()
        }

        // Each emission calls refreshClearCacheLabel, bound to the view lifecycle so it stops when
        // the view is destroyed.
        observe(viewLifecycleOwner, UserSettings.clearCacheRefresher, ::refreshClearCacheLabel)

        viewModel.userThemeSelection.observe(viewLifecycleOwner) {
            when (it) {
                UserSettings.SystemThemeType.Dark -> {
                    viewBinding.themeChoice.text =
                        resources.getString(R.string.dialog_theme_dark)
                }
                UserSettings.SystemThemeType.Light -> {
                    viewBinding.themeChoice.text =
                        resources.getString(R.string.dialog_theme_light)
                }
                else -> { // SystemDefault or no selection
                    viewBinding.themeChoice.text =
                        resources.getString(R.string.dialog_theme_default)
                }
            }
        }

        viewBinding.themeWrap.setOnClickListener {
            viewModel.activateThemeSelection(this)
        }

        viewBinding.languageWrap.setOnClickListener {
            openLanguageFragment()
        }
        // A fixed string resource, so the label follows the locale the resources resolve to, not a
        // stored value.
        viewBinding.languageChoice.text = resources.getString(R.string.settings_language_current_choise)

        // The size is read once here, and after that it changes only when refreshClearCacheLabel
        // receives true.
        viewBinding.clCacheLabel.text = viewModel.returnCurrentCacheSizeLabel(requireContext())

        viewBinding.clCacheWrap.setOnClickListener {
            // The dialog is not shown by this fragment; whoever observes moduleNavigation at
            // activity scope handles the event.
            communicationModel.moduleNavigation.postValue( NavigationUserEvents.ClearCacheDialog )
        }

        viewBinding.appVersion.text = viewModel.returnCurrentAppVersion()

        viewBinding.rateWrap.setOnClickListener {
            viewModel.rateApp(requireCompatActivity())
        }
        viewBinding.shareWrap.setOnClickListener {
            viewModel.shareApp(requireCompatActivity())
        }
        viewBinding.moreAppsWrap.setOnClickListener {
            viewModel.moreApps(requireCompatActivity())
        }
        viewBinding.privacyWrap.setOnClickListener {
            viewModel.privacyPolicy(requireCompatActivity())
        }
        viewBinding.termsOfUseWrap.setOnClickListener {
            viewModel.termsOfUse(requireCompatActivity())
        }
    }

    private fun openLanguageFragment() {
        findNavController().navigate(R.id.action_settingsFragment_to_languagesFragment)
    }

    internal fun refreshClearCacheLabel(cleared: Boolean) {
        // A false emission leaves the current label as it is.
        if(cleared)
            viewBinding.clCacheLabel.text = viewModel.returnCurrentCacheSizeLabel(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is reset in onDestroy, not in onDestroyView, so it stays set while the fragment
        // sits on the back stack without a view.
        settingsClicked = false
    }
}
