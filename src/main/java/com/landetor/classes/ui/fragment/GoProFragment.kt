/*
 * Go-pro screen built on a data-binding layout that gets this fragment as its fragment variable;
 * the GoProInterface methods are its actions. onCreateView gets InAppHelper through the Hilt entry
 * point, observes the prices of the three products and highlights the chosen subscription.
 * fireBuyFlow turns a flow into a product id and starts billing. The selection lives only in this
 * fragment instance, so a new instance starts at monthly again.
 */
package com.landetor.classes.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.landetor.classes.R
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.databinding.ViewGoProV1Binding
import com.landetor.common.ui.interfaces.CommonInterfaces
import com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import dagger.hilt.EntryPoints

/**
 * The go-pro screen: the monthly and yearly subscriptions (of the remote config price tier) and the
 * durable full version, bought through InAppHelper's purchase flow, with the legal pages.
 */
class GoProFragment : Fragment(), CommonInterfaces.GoProInterface {
    private lateinit var inAppHelper: InAppHelper
    private lateinit var binding: ViewGoProV1Binding

    /** The subscription the activate button buys: monthly until the user picks the other. */
    private var selectedSubscription = BuyFlow.MONTHLY_SUBSCRIPTION

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read through the entry point because this fragment is not injected; it needs the
        // activity's application, so it runs once the fragment is attached.
        inAppHelper = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java).inAppHelper()
        binding = ViewGoProV1Binding.inflate(inflater, container, false)
        // Lets LiveData read by the layout update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // Uses the same ids that fireBuyFlow buys, so each shown price matches its purchase.
        showPrice(inAppHelper.returnSubscriptionMonthlyDetailClicked().subsId, binding.monthlyPrice)
        showPrice(inAppHelper.returnSubscriptionYearlyDetailClicked().subsId, binding.yearlyPrice)
        showPrice(InAppHelper.DURABLE_INAPPID, binding.priceDurable)
        showSelection()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells MainActivity to hide the header settings button while this screen is shown.
        NavigationStateManager.navigationState.postValue(NavigationState.BackButtonNoSettings)
    }

    /** Following a price also has InAppHelper fetch the product's details, which its purchase flow needs. */
    private fun showPrice(sku: String, priceView: TextView) {
        // asLiveData collects the flow only while the observer is active, and observing with
        // viewLifecycleOwner stops when the view is destroyed, so no dead view is written.
        inAppHelper.getSkuPrice(sku).asLiveData().observe(viewLifecycleOwner) { priceView.text = it }
    }

    private fun showSelection() {
        binding.monthly.isSelected = selectedSubscription == BuyFlow.MONTHLY_SUBSCRIPTION
        binding.yearly.isSelected = selectedSubscription == BuyFlow.YEARLY_SUBSCRIPTION
    }

    override fun setBuyFlowSelection(buyFlow: BuyFlow) {
        selectedSubscription = buyFlow
        // Any flow is stored, but only the monthly and yearly values highlight a row.
        showSelection()
    }

    override fun fireBuyFlow(buyFlow: BuyFlow) {
        // Only DURABLE_INAPP uses the passed flow; for any other the stored selection decides, so
        // fireBuyFlow(MONTHLY) after the user picked yearly buys yearly.
        val sku = if (buyFlow == BuyFlow.DURABLE_INAPP) {
            InAppHelper.DURABLE_INAPPID
        } else if (selectedSubscription == BuyFlow.YEARLY_SUBSCRIPTION) {
            // The click is logged per subscription kind before billing starts; the durable
            // purchase logs nothing here.
            inAppHelper.logYearlyClicked()
            inAppHelper.returnSubscriptionYearlyDetailClicked().subsId
        } else {
            inAppHelper.logMonthlyClicked()
            inAppHelper.returnSubscriptionMonthlyDetailClicked().subsId
        }
        // The billing flow is shown over the host activity.
        inAppHelper.launchBillingFlow(requireActivity(), sku)
    }

    /**
     * Uses the same URL resources as the settings screen's legal links.
     */
    override fun openTermsOfUse() = openUrl(getString(R.string.terms_of_use_url))

    override fun openPrivacyPolicy() = openUrl(getString(R.string.privacy_policy_url))

    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // no browser on the device: nothing to open it with
        }
    }
}
