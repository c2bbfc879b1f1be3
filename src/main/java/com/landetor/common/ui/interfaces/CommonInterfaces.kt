package com.landetor.common.ui.interfaces

/** Contracts between the shared layouts and the screens that bind them. */
interface CommonInterfaces {

    /** What the go-pro screen (view_go_pro_v1) asks of its fragment. */
    interface GoProInterface {
        /** A monthly or yearly tile was picked: the subscription the activate button buys. */
        fun setBuyFlowSelection(buyFlow: BuyFlow)

        /** Starts the purchase of the selected subscription or of the durable product. */
        fun fireBuyFlow(buyFlow: BuyFlow)

        fun openTermsOfUse()

        fun openPrivacyPolicy()
    }

    enum class BuyFlow { MONTHLY_SUBSCRIPTION, YEARLY_SUBSCRIPTION, SELECTED_SUBSCRIPTION, DURABLE_INAPP }
}
