package com.landetor.common.ui.communication.viewevents

/** Premium requests a screen passes to its host activity. */
sealed class PremiumUserEvents {
    object GoProFromDialog : PremiumUserEvents()
}
