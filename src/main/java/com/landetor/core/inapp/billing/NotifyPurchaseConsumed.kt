package com.landetor.core.inapp.billing

import com.android.billingclient.api.Purchase

/**
 * Announces the skus of a consumed purchase to the collectors of [InAppHelper.getConsumedPurchases].
 */
suspend fun notifyPurchaseConsumed(helper: InAppHelper, purchase: Purchase) {
    helper.purchaseConsumedFlow.emit(purchase.skus)
}
