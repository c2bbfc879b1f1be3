// Stands in for Google Play Billing (com.android.billingclient:billing and billing-ktx 4.x), which
// is not served here. Only the members the app calls, including the ktx suspend forms. It connects,
// answers the details of the products in its catalogue below and keeps the purchases of the device's
// Play account, which is empty: nobody pays here, so a purchase flow ends as cancelled by the user.
// Test code (never the app) may hand the account a purchase with BillingClient.deliverPurchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class BillingClient private constructor(context: Context, private val listener: PurchasesUpdatedListener) {
    private val account = PlayAccount.of(context)
    private val main = Handler(Looper.getMainLooper())

    @Volatile
    var isReady = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        main.post {
            isReady = true
            account.clients.add(this)
            stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    suspend fun querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
        if (!isReady) return SkuDetailsResult(disconnected(), null)
        val details = params.skusList.mapNotNull { sku ->
            CATALOGUE[sku]?.takeIf { it.type == params.type }?.let { product ->
                SkuDetails(sku, product.type, product.title, product.title, PRICE_FORMAT.format(product.priceMicros / 1_000_000.0),
                    product.priceMicros, CURRENCY.currencyCode)
            }
        }
        return SkuDetailsResult(BillingResult(BillingResponseCode.OK), details)
    }

    suspend fun queryPurchasesAsync(skuType: String): PurchasesResult {
        if (!isReady) return PurchasesResult(disconnected(), emptyList())
        return PurchasesResult(BillingResult(BillingResponseCode.OK), account.owned(skuType))
    }

    suspend fun acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
        if (!isReady) return disconnected()
        return BillingResult(if (account.acknowledge(params.purchaseToken)) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)
    }

    suspend fun consumePurchase(params: ConsumeParams): ConsumeResult {
        if (!isReady) return ConsumeResult(disconnected(), null)
        return if (account.consume(params.purchaseToken)) ConsumeResult(BillingResult(BillingResponseCode.OK), params.purchaseToken)
        else ConsumeResult(BillingResult(BillingResponseCode.ITEM_NOT_OWNED), null)
    }

    /** Opens the purchase sheet for the product; no one pays, so it closes as cancelled. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return disconnected()
        if (CATALOGUE[params.skuDetails.sku] == null) return BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)
        main.post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "No payment made"), null) }
        return BillingResult(BillingResponseCode.OK)
    }

    private fun disconnected() = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = apply { }
        fun build() = BillingClient(context, listener ?: throw IllegalArgumentException("Please provide a valid listener"))
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    private class Product(val type: String, val priceMicros: Long, val title: String)

    /** The Play account of the device the app runs on: one per application, so each test run starts empty. */
    private class PlayAccount(val app: Context) {
        val clients = mutableListOf<BillingClient>()
        private val purchases = LinkedHashMap<String, Purchase>()
        val acknowledgements = HashMap<String, Int>()

        @Synchronized
        fun owned(skuType: String) = purchases.values.filter { CATALOGUE[it.skus.first()]?.type == skuType }.map { it.copy() }

        @Synchronized
        fun acknowledge(token: String): Boolean {
            val purchase = purchases[token] ?: return false
            purchase.acknowledged = true
            acknowledgements[token] = (acknowledgements[token] ?: 0) + 1
            return true
        }

        @Synchronized
        fun consume(token: String) = purchases.remove(token) != null

        @Synchronized
        fun add(purchase: Purchase) {
            purchases[purchase.purchaseToken] = purchase
        }

        companion object {
            private var current: PlayAccount? = null

            @Synchronized
            fun of(context: Context): PlayAccount {
                val app = context.applicationContext
                return current?.takeIf { it.app === app } ?: PlayAccount(app).also { current = it }
            }

            @Synchronized
            fun current() = current ?: throw IllegalStateException("No billing client was built")
        }
    }

    companion object {
        private val CURRENCY = Currency.getInstance("USD")
        private val PRICE_FORMAT = NumberFormat.getCurrencyInstance(Locale.US).apply { currency = CURRENCY }

        /** The app's products as set up in the Play Console, with their prices in US dollars. */
        private val CATALOGUE = mapOf(
            "cmr_buy_full_version" to Product(SkuType.INAPP, 9_990_000, "Full version"),
            "monthly_subscription_lower_price" to Product(SkuType.SUBS, 1_990_000, "Monthly subscription"),
            "monthly_subscription_new" to Product(SkuType.SUBS, 2_990_000, "Monthly subscription"),
            "monthly_subscription_higher_price" to Product(SkuType.SUBS, 3_990_000, "Monthly subscription"),
            "yearly_subscription_lower_price" to Product(SkuType.SUBS, 14_990_000, "Yearly subscription"),
            "yearly_subscription_new" to Product(SkuType.SUBS, 19_990_000, "Yearly subscription"),
            "yearly_subscription_higher_price" to Product(SkuType.SUBS, 24_990_000, "Yearly subscription"),
            "new_yearly_subscription_low" to Product(SkuType.SUBS, 11_990_000, "Yearly subscription"),
            "new_yearly_subscription_new" to Product(SkuType.SUBS, 17_990_000, "Yearly subscription"),
            "new_yearly_subscription_high" to Product(SkuType.SUBS, 22_990_000, "Yearly subscription")
        )

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /**
         * Test code only: the account gets [purchase] (bought outside the app's flow, or a pending
         * one completed) and Play announces it to the app's connected clients.
         */
        @JvmStatic
        fun deliverPurchase(purchase: Purchase) {
            val account = PlayAccount.current()
            account.add(purchase)
            account.clients.forEach { client ->
                client.main.post { client.listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase.copy())) }
            }
        }

        /** Test code only: how many times the app acknowledged the purchase with [purchaseToken]. */
        @JvmStatic
        fun acknowledgements(purchaseToken: String): Int = synchronized(PlayAccount.current()) {
            PlayAccount.current().acknowledgements[purchaseToken] ?: 0
        }
    }
}

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)
class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)
class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

class SkuDetailsParams private constructor(val type: String, val skusList: List<String>) {
    class Builder internal constructor() {
        private var type = ""
        private var skus = emptyList<String>()
        fun setType(type: String) = apply { this.type = type }
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun build() = SkuDetailsParams(type, skus)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails, val subscriptionUpdateParams: SubscriptionUpdateParams?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        private var updateParams: SubscriptionUpdateParams? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun setSubscriptionUpdateParams(params: SubscriptionUpdateParams) = apply { updateParams = params }
        fun build() = BillingFlowParams(skuDetails ?: throw IllegalArgumentException("SkuDetails must be set"), updateParams)
    }

    class SubscriptionUpdateParams private constructor(val oldSkuPurchaseToken: String) {
        class Builder internal constructor() {
            private var token = ""
            fun setOldSkuPurchaseToken(token: String) = apply { this.token = token }
            fun build() = SubscriptionUpdateParams(token)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
