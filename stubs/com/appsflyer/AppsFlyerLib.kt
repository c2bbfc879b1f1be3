// Stands in for the AppsFlyer SDK (com.appsflyer:af-android-sdk). The real SDK is served, but it
// validates in-app purchases on AppsFlyer's servers, which cannot be reached here, so a purchase
// would never come back validated. Only the members the app calls. Events go nowhere (there is no
// server to send them to); it validates a purchase that carries its signed record and signature.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {
    private var validatorListener: AppsFlyerInAppPurchaseValidatorListener? = null

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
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
