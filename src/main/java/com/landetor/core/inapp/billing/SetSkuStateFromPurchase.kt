/*
 * Stores each SKU of a purchase in the repository. When the purchase counts as newly bought, it
 * also logs revenue and subscription or in-app events and sends subscription data through the
 * Firebase manager. InAppHelper.setSkuStateFromPurchase launches it in the background and passes
 * whether the purchase came from the purchase flow. A PURCHASED item counts as bought only when it
 * came from the flow or its SKU was in the pending snapshot, so restored purchases are stored
 * without being logged again.
 */
package com.landetor.core.inapp.billing

import com.android.billingclient.api.Purchase
import com.landetor.core.events.AppEventsHelper
import db.PurchaseObject

/**
 * Handles each SKU on its own, so a purchase with several SKUs is inserted and logged once per
 * SKU.
 */
suspend fun Purchase.setSkuStateFromPurchase(helper: InAppHelper, fromPurchaseFlow: Boolean) {
    skus.forEach { sku ->
        InAppHelper.purchasesRepo.insert(PurchaseObject(sku, purchaseTime, purchaseState))
        var isBought = purchaseState == Purchase.PurchaseState.PURCHASED
        // True when the snapshot taken at the start of processPurchaseList holds a row with this
        // skuID. Example: a SKU stored as pending earlier that comes back PURCHASED in a refresh
        // is logged as bought.
        val isPreviouslyPending = helper.previoslyPendingPurchasess.firstOrNull { it.skuID == sku } != null
        // Only purchases made in the purchase flow or previously pending ones are reported as bought
        if (fromPurchaseFlow || isPreviouslyPending) {
            isBought = isBought && true
        } else {
            isBought = isBought && false
        }
        when {
            helper.inappDetailMonthlyLowPrice.subsId == sku -> {
                if (isBought) {
                    helper.logRevenueForSpecigicSku(helper.inappDetailMonthlyLowPrice)
                    helper.logUserMonthlySubscribed()
                }
            }
            helper.inappDetailMonthlyMiddlePrice.subsId == sku -> {
                if (isBought) {
                    helper.logRevenueForSpecigicSku(helper.inappDetailMonthlyMiddlePrice)
                    helper.logUserMonthlySubscribed()
                }
            }
            helper.inappDetailMonthlyHighPrice.subsId == sku -> {
                if (isBought) {
                    helper.logRevenueForSpecigicSku(helper.inappDetailMonthlyHighPrice)
                    helper.logUserMonthlySubscribed()
                }
            }
            helper.inappDetailYearlyLowPrice.subsId == sku -> {
                if (isBought) {
                    helper.logRevenueForSpecigicSku(helper.inappDetailYearlyLowPrice)
                    helper.logUserYearlySubscribed()
                }
            }
            helper.inappDetailYearlyMiddlePrice.subsId == sku -> {
                if (isBought) {
                    helper.logRevenueForSpecigicSku(helper.inappDetailYearlyMiddlePrice)
                    helper.logUserYearlySubscribed()
                }
            }
            helper.inappDetailYearlyHighPrice.subsId == sku -> {
                if (isBought) {
                    helper.logRevenueForSpecigicSku(helper.inappDetailYearlyHighPrice)
                    helper.logUserYearlySubscribed()
                }
            }
            helper.newInappDetailYearlyLowPrice.subsId == sku -> {
                if (isBought) {
                    helper.logRevenueForSpecigicSku(helper.newInappDetailYearlyLowPrice)
                    helper.logUserYearlySubscribed()
                }
            }
            helper.newInappDetailYearlyMiddlePrice.subsId == sku -> {
                if (isBought) {
                    helper.logRevenueForSpecigicSku(helper.newInappDetailYearlyMiddlePrice)
                    helper.logUserYearlySubscribed()
                }
            }
            helper.newInappDetailYearlyHighPrice.subsId == sku -> {
                if (isBought) {
                    helper.logRevenueForSpecigicSku(helper.newInappDetailYearlyHighPrice)
                    helper.logUserYearlySubscribed()
                }
            }
            // The durable item logs in_app_bought and an inapp LTV event instead of the
            // subscription events.
            helper.inAppDetailDurable.subsId == sku -> {
                if (isBought) {
                    helper.logRevenueForSpecigicSku(helper.inAppDetailDurable)
                    helper.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase, AppEventsHelper.AnalyticsType.AppsFlyer), false, "in_app_bought")
                    // The value is getSubsPriceInUSD() divided by million. With million at 1,000,000,
                    // 2,990,000 would report 2.99.
                    helper.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "ltv_iap",
                        AppEventsHelper.ParameterObject("type", "inapp"),
                        AppEventsHelper.ParameterObject(
                            "value",
                            helper.getSubsPriceInUSD() / helper.million
                        ),
                        AppEventsHelper.ParameterObject(
                            "currency",
                            "USD"
                        )
                    )
                }
            }
        }
        // Logged once for each bought SKU, the durable one included.
        if (isBought) {
            helper.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase, AppEventsHelper.AnalyticsType.AppsFlyer), false, "in_app_purchase_completed")
        }
        // Sends data only for bought non-durable SKUs and only while a Firebase token exists;
        // without a token nothing is sent.
        if (isBought && helper.inAppDetailDurable.subsId != sku) {
            val fireBaseToken = InAppHelper.fireBaseManager.fireBaseToken
            if (fireBaseToken != null) {
                InAppHelper.fireBaseManager.sendSubsDataToFirestore(purchaseToken, fireBaseToken, purchaseTime.toString())
            }
        }
    }
}
