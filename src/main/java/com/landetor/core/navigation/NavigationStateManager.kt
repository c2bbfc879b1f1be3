package com.landetor.core.navigation

import androidx.lifecycle.MutableLiveData

/** What the host activity's header shows for the current screen. */
sealed class NavigationState {
    /** A screen with its own back button: the header hides its settings button. */
    object BackButtonNoSettings : NavigationState()
}

/** The header state the current screen asked for; null is the plain header. */
object NavigationStateManager {
    val navigationState = MutableLiveData<NavigationState?>()
}
