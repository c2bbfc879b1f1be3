// Stands in for Google Play Billing (com.android.billingclient:billing and billing-ktx 4.x), which
// is not served here. Only the members the app calls, including the ktx suspend forms. It connects,
// answers the details of the products in its catalogue below and answers from the purchases the
// device's Play account owns, which it only reads, acknowledges and consumes: nobody pays here, so a
// purchase flow ends as cancelled by the user and nothing here ever adds a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import org.json.JSONObject

class BillingClient private constructor(context: Context, private val listener: PurchasesUpdatedListener) {
    private val account = PlayAccount(context.applicationContext.getSharedPreferences(PlayAccount.FILE, Context.MODE_PRIVATE))
    private val main = Handler(Looper.getMainLooper())

    @Volatile
    var isReady = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        main.post {
            isReady = true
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

    /**
     * The device's Play account: the purchases it owns, kept by Play in its own storage (here the
     * preferences file [FILE], which the app never writes), one record per purchase token:
     * {"originalJson", "signature", "acknowledgements"}.
     */
    private class PlayAccount(private val store: SharedPreferences) {
        fun owned(skuType: String) = store.all.values.map { purchase(JSONObject(it as String)) }
            .filter { CATALOGUE[it.skus.first()]?.type == skuType }

        fun acknowledge(token: String): Boolean = synchronized(store) {
            val record = store.getString(token, null)?.let(::JSONObject) ?: return false
            record.put("acknowledgements", record.optInt("acknowledgements") + 1)
            store.edit().putString(token, record.toString()).commit()
        }

        fun consume(token: String): Boolean = synchronized(store) {
            store.contains(token) && store.edit().remove(token).commit()
        }

        private fun purchase(record: JSONObject) = Purchase(record.getString("originalJson"), record.getString("signature"))
            .also { if (record.optInt("acknowledgements") > 0) it.acknowledged = true }

        companion object {
            const val FILE = "play_account"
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
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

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
