// Stands in for Google Play Billing (com.android.billingclient:billing 4.x): a purchase and a
// product's details as Play answers them. Only the members the app reads.
package com.android.billingclient.api

import org.json.JSONObject

/**
 * A purchase as Play returns it: [originalJson] is the signed record, [signature] its Base64
 * signature. The fields are read from the record; acknowledgement is known to Play, which sets it
 * on the purchases it hands out.
 */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    internal var acknowledged = json.optBoolean("acknowledged")

    val skus: ArrayList<String>
        get() = json.getJSONArray("productIds").let { ids -> ArrayList((0 until ids.length()).map { ids.getString(it) }) }
    val purchaseToken: String get() = json.getString("purchaseToken")
    val purchaseTime: Long get() = json.getLong("purchaseTime")
    val purchaseState: Int get() = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)
    val isAcknowledged: Boolean get() = acknowledged

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class SkuDetails internal constructor(
    val sku: String,
    val type: String,
    val title: String,
    val description: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String
)
