/*
 * Turns the shared NavigationStateManager.navigationState into LiveData for the bottom navigation,
 * header, back button and credits button. navigationControllerChanged closes the loop: each
 * destination change posts a new navigation state, which then flows through every map here. It
 * also flags the go-pro screen so a blocking bottom ad can be shown. initDependencies must run
 * before isUserPremium or FireBuyFlow is used.
 */
package com.landetor.ringtones.ui.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.landetor.common.ui.viewstate.BottomNavigationState
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.ringtones.R
import com.landetor.ringtones.ui.viewstate.HeaderNavigationState
import timber.log.Timber

class HomeViewModel() : ViewModel(){

    init {
        Timber.tag(HomeViewModel::class.java.name)
    }


    val blockingBottomAdActive: MutableLiveData<Boolean> = MutableLiveData(false)
    val stateOfBottomNav: LiveData<BottomNavigationState> = Transformations.map(NavigationStateManager.navigationState, stateOfBottomNavMapper)
    val backBtnVisible: LiveData<Boolean> = Transformations.map(NavigationStateManager.navigationState, backBtnVisibleMapper)
    val creditsBtnVisible = Transformations.map(NavigationStateManager.navigationState){
        Timber.i(" creditsBtnVisible state ${NavigationStateManager.navigationState.value.toString()}")
        return@map it.isBackWithCredits()
    }
    /**
     * Order matters: a state matching several checks takes the first, so the dynamic-feature check
     * wins over the no-button checks.
     */
    val stateOfHeader: LiveData<HeaderNavigationState> = Transformations.map(NavigationStateManager.navigationState){
        when {
            it.isDynamicFeatureNavigation() -> HeaderNavigationState.DynamicFeatureNavigation
            it.isNoButtonInHeader() -> HeaderNavigationState.NoButton
            it.isNoBottomNavigation() -> HeaderNavigationState.NoButton
            else -> HeaderNavigationState.BackButton
        }
    }

    private val state:MutableLiveData<HeaderNavigationState> = MutableLiveData()

    lateinit var inAppHelper: InAppHelper

    lateinit var isUserPremium: LiveData<Boolean>


    /**
     * isUserPremium is lateinit and assigned only here, so reading it earlier throws.
     */
    fun initDependencies(iH: InAppHelper){
        inAppHelper = iH
        isUserPremium = inAppHelper.isUserPremium()
    }

    fun navigationControllerChanged(navController:NavController){
        // The listener fires on every destination change. postValue delivers on the main thread
        // later, so when several posts arrive before delivery, observers see only the last one.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->

            blockingBottomAdActive.postValue(
                destination.id == R.id.goProFragment
            )

            // Destinations not listed, goProFragment among them, get BackButton. Both
            // single-ringtone destinations share BackWithCredits.
            when(destination.id){
                R.id.categoryFragment2 -> {
                        NavigationStateManager.navigationState.postValue(NavigationState.FeatureNavigation)

                }
                R.id.favoritesFragment -> {
                        NavigationStateManager.navigationState.postValue(NavigationState.BackButton)

                }
                R.id.singleRingtoneFragment, R.id.singleRingtoneFragment2 -> {
                        NavigationStateManager.navigationState.postValue(NavigationState.BackWithCredits)

                }
                R.id.searchFragment -> {
                        NavigationStateManager.navigationState.postValue(NavigationState.BackButtonNoSettings)
                }
                else ->{
                    NavigationStateManager.navigationState.postValue(NavigationState.BackButton)
                }
            }

        }
    }


    /**
     * Delegates entirely to inAppHelper, so initDependencies must have been called first.
     */
    fun FireBuyFlow(activity: Activity, subSku: String){
        inAppHelper.launchBillingFlow(
            activity,
            subSku
        )
    }

}
