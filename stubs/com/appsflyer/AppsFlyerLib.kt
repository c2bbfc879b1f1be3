// Stands in for the AppsFlyer SDK (com.appsflyer:af-android-sdk). The real SDK is served, but it
// validates in-app purchases on AppsFlyer's servers, which cannot be reached here, so a purchase
// would never come back validated. Only the members the app calls. It keeps, in order, the events
// it is given (there is no server to send them to) and validates a purchase that carries its
// signed record and signature, logging it as an af_purchase event.
package com.appsflyer

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

class AppsFlyerLib private constructor() {
    private var validatorListener: AppsFlyerInAppPurchaseValidatorListener? = null

    /** Name and values of each event logged, oldest first. */
    val loggedEvents = CopyOnWriteArrayList<Pair<String, Map<String, Any>>>()

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        loggedEvents.add(eventName to (eventValues ?: emptyMap()))
    }

    fun registerValidatorListener(context: Context, listener: AppsFlyerInAppPurchaseValidatorListener) {
        validatorListener = listener
    }

    fun validateAndLogInAppPurchase(context: Context, publicKey: String, signature: String, purchaseData: String,
                                    price: String, currency: String, additionalParameters: Map<String, String>?) {
        if (signature.isEmpty() || purchaseData.isEmpty()) {
            validatorListener?.onValidateInAppFailure("Missing purchase data or signature")
            return
        }
        logEvent(context, "af_purchase", (additionalParameters ?: emptyMap()) + mapOf("af_revenue" to price, "af_currency" to currency))
        validatorListener?.onValidateInApp()
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance() = instance
    }
}

interface AppsFlyerInAppPurchaseValidatorListener {
    fun onValidateInApp()
    fun onValidateInAppFailure(error: String)
}
