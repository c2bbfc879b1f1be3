package com.landetor.common.ui.communication.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents

/**
 * Activity-scoped channel from the screens to the host activity. The activity sets an event back
 * to null once handled, so a recreated activity does not handle it again.
 */
class InterFragmentCommunicationModel : ViewModel() {
    val moduleNavigation = MutableLiveData<NavigationUserEvents?>()
    val goProEvent = MutableLiveData<PremiumUserEvents?>()
}
