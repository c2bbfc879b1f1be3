package com.landetor.core.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the device's Firebase Cloud Messaging token and writes subscriptions to Firestore, where
 * they are matched with that token.
 */
@Singleton
class FirebaseManager @Inject constructor() {
    /** Null until Firebase has handed out the token. */
    var fireBaseToken: String? = null
        private set

    init {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { fireBaseToken = it }
    }

    fun sendSubsDataToFirestore(purchaseToken: String, fireBaseToken: String, purchaseTimeMillis: String) {
        FirebaseFirestore.getInstance().collection(SUBSCRIPTIONS_COLLECTION).document(purchaseToken)
            .set(mapOf("purchaseToken" to purchaseToken, "fireBaseToken" to fireBaseToken, "purchaseTimeMillis" to purchaseTimeMillis))
    }

    companion object {
        const val SUBSCRIPTIONS_COLLECTION = "subscriptions"
    }
}
