/*
 * Fills the go-premium screen from its arguments and injected helpers, then wires its buttons. The
 * view model gets its dependencies and labels before the binding is inflated, because the binding
 * and the label assignment read them. Each watch-video variant and the premium button act and then
 * dismiss the dialog. The premium choice goes through the activity-scoped communication model, so
 * another screen can react to it.
 */
package com.landetor.ringtones.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.ringtones.databinding.FullscreenPremiumWithCategoriesRtBinding
import com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel
import dagger.hilt.EntryPoints

/**
 * The full-screen choice for a locked category: watch a rewarded video (enabled while one can be
 * shown; its reward unlocks the category on the screen below) or go premium (the go-pro screen).
 * Arguments: "categoryName", "categoryImage" and "itemNum", its number of ringtones.
 */
class DialogGoPremium : BaseDialogClass() {
    private val viewModel: DialogGoPremiumViewModel by viewModels()
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the full-screen theme without a
        // title to apply.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Looks the dependencies up from the application through a Hilt entry point, because this
        // class has no injected fields.
        val dependencies = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        val arguments = requireArguments()
        val categoryName = arguments.getString("categoryName", "")
        // Before the binding reads the model's lateinit values.
        viewModel.initDependencies(dependencies.userSettings(), dependencies.rewardedVideoHelper(),
            dependencies.remoteConfigHelper(), requireContext().applicationContext)
        viewModel.categoryImageUrl = arguments.getString("categoryImage", "")
        viewModel.setupRingtoneUnlockLabel(requireContext(), categoryName)
        viewModel.setupCategoryUnlockLabel(requireContext(), categoryName, arguments.getString("itemNum", ""))

        val binding = FullscreenPremiumWithCategoriesRtBinding.inflate(inflater, container, false)
        // Lets observable values used by the layout be observed for as long as the view lifecycle
        // lasts.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.unlockAllPremiumLabel.text = viewModel.categoryUnlockLabel
        binding.priceDurable.text = dependencies.inAppHelper().getDurrablePrice()
        // All three variant roots get the same handler. The var_2 and var_3 roots are visible only
        // for their own viewState, so whichever one is visible does the work.
        for (watchVideo in listOf(binding.viewWatchRVVar1.root, binding.viewWatchRVVar2.root, binding.viewWatchRVVar3.root)) {
            watchVideo.setOnClickListener {
                viewModel.WatchRewardedVideo()
                dismiss()
            }
        }
        binding.goPremiumBtn.setOnClickListener {
            // postValue delivers on the main thread after this handler returns, so after dismiss;
            // the activity-scoped model outlives the dialog.
            communicationModel.goProEvent.postValue(PremiumUserEvents.GoProFromDialog)
            dismiss()
        }
        binding.backBtn.setOnClickListener { dismiss() }
        return binding.root
    }
}
