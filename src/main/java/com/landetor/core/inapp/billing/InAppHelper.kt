/*
 * Wraps the Play Billing client for a fixed set of in-app and subscription SKUs. It keeps each
 * SKU's purchase state and product details in state flows, and turns purchases into stored records
 * and analytics events. The constructor starts the connection; a successful setup loads SKU
 * details and then owned purchases, and a failed setup or a disconnect schedules a retry with a
 * doubling delay. Purchases from a refresh or from onPurchasesUpdated go through
 * processPurchaseList. Purchases from the purchase flow are first sent to AppsFlyer validation,
 * whose listener resumes them; refreshed purchases resume directly in
 * continuePurchaseHandlingAfterAppsFlyerValidation, which consumes or acknowledges them. The
 * InappDetailData holders take their prices from SKU details and are read when the extension in
 * SetSkuStateFromPurchase logs revenue.
 */
package com.landetor.core.inapp.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.android.billingclient.api.*
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener
import com.appsflyer.AppsFlyerLib
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.events.AppEventsHelper.ParameterObject
import com.landetor.core.firebase.FirebaseManager
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.utils.Utils
import com.currencyconv.currencyconverter.CurrencyConversionHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import db.PurchaseObject
import db.PurchasesRepository
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One shared instance acts as both the purchases-updated listener and the connection-state
 * listener of the single BillingClient it builds, so every purchase result and connection event
 * comes back through the override methods below.
 */
@Singleton
class InAppHelper @Inject constructor(@ApplicationContext val context: Context,
                                      purchasesRepository: PurchasesRepository,
                                      fBaseManager:FirebaseManager,
                                      val remoteConfigHelper:RemoteConfigHelper,
                                      val currencyConversionHelper:CurrencyConversionHelper,
                                      val adsRevenueHelper:AdsRevenueHelper,
                                      val appEventsHelper:AppEventsHelper
) : PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Current reconnect delay in milliseconds. It doubles after each scheduled retry, up to
     * fifteen minutes, and goes back to one second after a successful setup.
     */
    private var reconnectMilliseconds = 1000L

    /**
     * Holds one state flow per known SKU, filled once in init and never extended. Purchased SKUs
     * that are missing from this map are logged as unknown and skipped during state updates.
     */
    private val skuStateMap = HashMap<String, MutableStateFlow<SkuState>>()
    /**
     * Latest SkuDetails for each known SKU, null until a details query returns it.
     * launchBillingFlow does nothing but log while this value is null.
     */
    private val skuDetailsMap = HashMap<String, MutableStateFlow<SkuDetails?>>()
    /**
     * Guards consumePurchase so that a second consume of the same purchase does not start while
     * the first is still in flight.
     */
    private val purchaseConsumptionInProcess = HashSet<Purchase>()
    /**
     * Emits the SKUs of each purchase once its consume or acknowledge step has run. With replay 0
     * only collectors active at that moment see the value, and the single buffer slot lets tryEmit
     * succeed while a collector is briefly busy.
     */
    private val newPurchaseFlow = MutableSharedFlow<List<String>>(replay = 0, extraBufferCapacity = 1)
    /**
     * Has no replay and no buffer, so a value emitted while nothing collects is dropped; callers
     * read it through getConsumedPurchases.
     */
    internal val purchaseConsumedFlow = MutableSharedFlow<List<String>>()
    /**
     * True from a successful launchBillingFlow until 500 ms after the next onPurchasesUpdated.
     * onResume skips its purchase refresh while this is true.
     */
    private val billingFlowInProcess = MutableStateFlow(false)
    private val knownInappSKUs : List<String>
    private val knownSubscriptionSKUs : List<String>
    private val knownAutoConsumeSKUs : MutableSet<String>
    private val billingClient : BillingClient
    /**
     * Elapsed-realtime stamp of the last successful details query. Starting at minus four hours
     * makes the first staleness check pass: any positive clock value minus -14,400,000 is more
     * than 14,400,000.
     */
    private var skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME
    /**
     * Derived from the repository's stored purchased items through Utils.isUserPremium, not from
     * the SKU state flows.
     */
    val isUserPremium: LiveData<Boolean>
    /**
     * Number of micros in one currency unit, used to turn priceAmountMicros and logged LTV values
     * into decimal amounts.
     */
    internal val million = 1_000_000.00

    /**
     * PURCHASED means bought but not yet acknowledged. Only PURCHASED_AND_ACKNOWLEDGED makes
     * isPurchased emit true.
     */
    enum class SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * Holds the repository and manager used by the top-level extension, the SKU ids, the arrays
     * that seed each instance's known-SKU lists, and the timing constants.
     */
    companion object {
        /**
         * Both must be assigned before any purchase is processed.
         * Set only in init; reading these before the first instance exists throws.
         */
        lateinit var purchasesRepo:PurchasesRepository
        lateinit var fireBaseManager: FirebaseManager
        const val DURABLE_INAPPID="cmr_buy_full_version"

        const val MONTHLY_SUBSCRIPTION_LOW_PRICE_ID="monthly_subscription_lower_price"
        const val MONTHLY_SUBSCRIPTION_MIDDLE_PRICE_ID="monthly_subscription_new"
        const val MONTHLY_SUBSCRIPTION_HIGH_PRICE_ID="monthly_subscription_higher_price"

        const val YEARLY_SUBSCRIPTION_LOW_PRICE_ID="yearly_subscription_lower_price"
        const val YEARLY_SUBSCRIPTION_MIDDLE_PRICE_ID="yearly_subscription_new"
        const val YEARLY_SUBSCRIPTION_HIGH_PRICE_ID="yearly_subscription_higher_price"

        const val NEW_YEARLY_SUBSCRIPTION_LOW_PRICE_ID="new_yearly_subscription_low"
        const val NEW_YEARLY_SUBSCRIPTION_MIDDLE_PRICE_ID="new_yearly_subscription_new"
        const val NEW_YEARLY_SUBSCRIPTION_HIGH_PRICE_ID="new_yearly_subscription_high"

        /**
         * Copied into knownInappSKUs in init; a null array would give an empty list, which skips
         * the in-app details query.
         */
        private var inappSKUs: Array<String>? = arrayOf(DURABLE_INAPPID)
        private var subscriptionSKUs: Array<String>? = arrayOf(MONTHLY_SUBSCRIPTION_LOW_PRICE_ID,MONTHLY_SUBSCRIPTION_MIDDLE_PRICE_ID,MONTHLY_SUBSCRIPTION_HIGH_PRICE_ID,YEARLY_SUBSCRIPTION_LOW_PRICE_ID,YEARLY_SUBSCRIPTION_MIDDLE_PRICE_ID,YEARLY_SUBSCRIPTION_HIGH_PRICE_ID,NEW_YEARLY_SUBSCRIPTION_LOW_PRICE_ID,NEW_YEARLY_SUBSCRIPTION_MIDDLE_PRICE_ID,NEW_YEARLY_SUBSCRIPTION_HIGH_PRICE_ID)
        /**
         * Empty, so continuePurchaseHandlingAfterAppsFlyerValidation never consumes a purchase and
         * instead acknowledges any unacknowledged one.
         */
        private var autoConsumeSKUs: Array<String>? = arrayOf()
        /**
         * Four hours in milliseconds: 1000 * 60 * 60 * 4 = 14,400,000.
         */
        private const val SKU_DETAILS_REQUERY_TIME = 1000 * 60 * 60 * 4L
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
        /**
         * Fifteen minutes: 1000 * 60 * 15 = 900,000 ms, the upper bound for the reconnect delay.
         */
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L
        private const val TAG = "InAppHelper"

        /**
         * Posts reconnect attempts on the main looper; nothing else here uses it.
         */
        private val handler = Handler(Looper.getMainLooper())
    }

    /**
     * Set just before AppsFlyer validation or direct continuation. The validator listener reads it
     * back when validation succeeds, and reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var purchaseBeforeValidation: Purchase
    /**
     * SKU list that goes with purchaseBeforeValidation. It is null when the purchase came from
     * onPurchasesUpdated.
     */
    var skusBeforeValidation: List<String>? =null

    /**
     * Snapshot of the stored pending items, taken at the start of each processPurchaseList
     * coroutine. The extension checks SKUs against it to report a formerly pending purchase as
     * newly bought.
     */
    var previoslyPendingPurchasess:List<PurchaseObject> = ArrayList()

    /**
     * One price holder per subscription SKU, matched by subsId. setInappDetailInformation fills
     * revenue, revenueValue, currency and price when details arrive; until then each holder
     * carries only its SKU id.
     */
    var inappDetailMonthlyLowPrice = InappDetailData(MONTHLY_SUBSCRIPTION_LOW_PRICE_ID, "", "", "", 0)
    var inappDetailMonthlyMiddlePrice = InappDetailData(MONTHLY_SUBSCRIPTION_MIDDLE_PRICE_ID,"", "", "", 0)
    var inappDetailMonthlyHighPrice=InappDetailData(MONTHLY_SUBSCRIPTION_HIGH_PRICE_ID,"", "", "", 0)

    var inappDetailYearlyLowPrice = InappDetailData(YEARLY_SUBSCRIPTION_LOW_PRICE_ID, "", "", "", 0)
    var inappDetailYearlyMiddlePrice = InappDetailData(YEARLY_SUBSCRIPTION_MIDDLE_PRICE_ID,"", "", "", 0)
    var inappDetailYearlyHighPrice=InappDetailData(YEARLY_SUBSCRIPTION_HIGH_PRICE_ID,"", "", "", 0)

    var newInappDetailYearlyLowPrice=InappDetailData(NEW_YEARLY_SUBSCRIPTION_LOW_PRICE_ID,"", "", "", 0)
    var newInappDetailYearlyMiddlePrice=InappDetailData(NEW_YEARLY_SUBSCRIPTION_MIDDLE_PRICE_ID,"", "", "", 0)
    var newInappDetailYearlyHighPrice=InappDetailData(NEW_YEARLY_SUBSCRIPTION_HIGH_PRICE_ID,"","", "", 0)

    /**
     * Points to the holder that matched the last processed or logged SKU. getSubsPriceInUSD and
     * the AppsFlyer validation call read its currency and amounts.
     */
    var inappDetailBought = InappDetailData("", "", "", "", 0)

    var inAppDetailDurable=InappDetailData(DURABLE_INAPPID,"","","",0)


    /**
     * Order matters here. The known lists must be filled before initializeFlows builds the maps
     * from them, and the maps must exist before startConnection, whose callback writes details and
     * states into them.
     */
    init {
        Timber.tag(javaClass.simpleName)
        Timber.i("********************************Initializing new object")
        knownInappSKUs = inappSKUs?.toList() ?: ArrayList()
        knownSubscriptionSKUs = subscriptionSKUs?.toList() ?: ArrayList()
        knownAutoConsumeSKUs = HashSet()
        knownAutoConsumeSKUs.addAll(autoConsumeSKUs?.toList() ?: ArrayList())
        initializeFlows()
        billingClient = BillingClient.newBuilder(context)
            .setListener(this@InAppHelper).enablePendingPurchases()
            .build()
        // The result arrives in onBillingSetupFinished, which either loads data or schedules a
        // retry.
        billingClient.startConnection(this@InAppHelper)
        // Published through the companion, where the extension in SetSkuStateFromPurchase reads
        // it.
        purchasesRepo=purchasesRepository
        fireBaseManager=fBaseManager
        // Must be registered before purchases from the purchase flow reach
        // validateAndLogInAppPurchase, because only this listener resumes their handling.
        setAppFlyerValidationListener()
        // Recomputed each time the stored purchased items emit.
        isUserPremium=purchasesRepo.allPurchasedItems.map { Utils.isUserPremium(it) }
    }

    /**
     * Both getters return read-only views, so callers can collect but not emit.
     */
    fun getNewPurchases():SharedFlow<List<String>>{
        return newPurchaseFlow.asSharedFlow()
    }

    fun getConsumedPurchases():SharedFlow<List<String>>{
        return purchaseConsumedFlow.asSharedFlow()
    }

    /**
     * On OK, resets the backoff and starts one coroutine that loads details before purchases; any
     * other response code schedules a retry.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
                // Runs in sequence: both details queries finish and fill the price holders before
                // owned purchases are queried and matched.
                GlobalScope.launch {
                    querySkuDetailsAsync()
                    refreshPurchases()
                }
            }
            else -> retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    override fun onBillingServiceDisconnected() {
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    /**
     * Schedules one reconnect after the current delay, then doubles the delay for the next call.
     * Example: 1000, 2000, 4000 … 512,000, then 1,024,000 is capped to 900,000 and stays there.
     */
    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed(
            { billingClient.startConnection(this@InAppHelper) },
            reconnectMilliseconds
        )
        reconnectMilliseconds = min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }

    /**
     * Creates the state and details flows for each SKU; the list must be non-null or the !!
     * throws. Each details flow watches its own subscriber count and requeries all details when it
     * gains subscribers while the last success is more than four hours old.
     */
    private fun addSkuFlows(skuList: List<String>?) {
        for (sku in skuList!!) {
            val skuState = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val details = MutableStateFlow<SkuDetails?>(null)
            details.subscriptionCount.map { count -> count > 0 }
                .distinctUntilChanged() // Only react to changes in whether the flow has subscribers
                .onEach { active ->
                    if (active && SystemClock.elapsedRealtime() - skuDetailsResponseTime > SKU_DETAILS_REQUERY_TIME) {
                        // Stamped before querying, so details flows that gain subscribers in the
                        // meantime see fresh data and do not start more queries;
                        // onSkuDetailsResponse then overwrites the stamp with the result.
                        skuDetailsResponseTime = SystemClock.elapsedRealtime()
                        Log.v(TAG, "Skus not fresh, requerying")
                        querySkuDetailsAsync()
                    }
                }
                .launchIn(GlobalScope)
            skuStateMap[sku] = skuState
            skuDetailsMap[sku] = details
        }
    }

    private fun initializeFlows() {
        addSkuFlows(knownInappSKUs)
        addSkuFlows(knownSubscriptionSKUs)
    }

    /**
     * Throws for a SKU outside the known lists. An unacknowledged PURCHASED state maps to false.
     */
    fun isPurchased(sku: String): Flow<Boolean> {
        val skuStateFlow = skuStateMap[sku]
        return skuStateFlow!!.map { skuState -> skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }
    }

    /**
     * True only while the SKU is unpurchased and its details have loaded. combine emits at once
     * because both inputs are state flows that always hold a value.
     */
    fun canPurchase(sku: String): Flow<Boolean> {
        val skuDetailsFlow = skuDetailsMap[sku]
        val skuStateFlow = skuStateMap[sku]
        return combine(skuStateFlow!!, skuDetailsFlow!!) { skuState: SkuState?, skuDetails: SkuDetails? -> skuState == SkuState.SKU_STATE_UNPURCHASED && skuDetails != null }
    }

    /**
     * mapNotNull drops the initial null, so this and the two getters below emit nothing until
     * details arrive; each one throws for an unknown SKU.
     */
    fun getSkuTitle(sku: String): Flow<String> {
        val skuDetailsFlow = skuDetailsMap[sku]
        return skuDetailsFlow!!.mapNotNull { skuDetails -> skuDetails?.title }
    }

    fun getSkuPrice(sku: String): Flow<String> {
        val skuDetailsFlow = skuDetailsMap[sku]
        return skuDetailsFlow!!.mapNotNull { skuDetails -> skuDetails?.price }
    }

    fun getSkuDescription(sku: String): Flow<String> {
        val skuDetailsFlow = skuDetailsMap[sku]
        return skuDetailsFlow!!.mapNotNull { skuDetails -> skuDetails?.description }
    }

    /**
     * Pushes each returned SkuDetails into its flow and copies its price data into the matching
     * holder. It then sets the freshness stamp from the response code, so a failure makes the next
     * subscriber check requery.
     */
    private fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.ERROR, BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> Timber.e(
                "onSkuDetailsResponse: $responseCode $debugMessage"
            )
            BillingClient.BillingResponseCode.OK -> {
                // An OK response with no details changes no flow or holder, but still counts as a
                // successful query for the four-hour freshness window.
                if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    Timber.e(
                        "onSkuDetailsResponse: " +
                                "Found null or empty SkuDetails. " +
                                "Check to see if the SKUs you requested are correctly published " +
                                "in the Google Play Console."
                    )
                } else {
                    for (skuDetails in skuDetailsList) {
                        val sku = skuDetails.sku
                        val detailsFlow = skuDetailsMap[sku]
                        if (detailsFlow != null) {
                            // tryEmit on a state flow never suspends and always succeeds,
                            // replacing the previous value.
                            detailsFlow.tryEmit(skuDetails)
                        } else {
                            Timber.e("Unknown sku: $sku")
                        }
                        Timber.i("sku sku---> ${skuDetails.sku}")
                        Timber.i("sku title---> ${skuDetails.title}")
                        Timber.i("sku description---> ${skuDetails.description}")
                        Timber.i("sku price---> ${skuDetails.price}")

                        // At most one holder matches each SKU. A known SKU with no holder only
                        // updates its details flow.
                        if (inappDetailMonthlyLowPrice.subsId == sku) {
                            setInappDetailInformation(inappDetailMonthlyLowPrice,skuDetails)
                        }else if (inappDetailMonthlyMiddlePrice.subsId == sku) {
                            setInappDetailInformation(inappDetailMonthlyMiddlePrice,skuDetails)
                        }else if (inappDetailMonthlyHighPrice.subsId == sku) {
                            setInappDetailInformation(inappDetailMonthlyHighPrice,skuDetails)
                        }else if (inappDetailYearlyLowPrice.subsId == sku) {
                            setInappDetailInformation(inappDetailYearlyLowPrice,skuDetails)
                        }else if (inappDetailYearlyMiddlePrice.subsId == sku) {
                            setInappDetailInformation(inappDetailYearlyMiddlePrice,skuDetails)
                        }else if (inappDetailYearlyHighPrice.subsId == sku) {
                            setInappDetailInformation(inappDetailYearlyHighPrice,skuDetails)
                        }else if(newInappDetailYearlyLowPrice.subsId==sku){
                            setInappDetailInformation(newInappDetailYearlyLowPrice,skuDetails)
                        }else if(newInappDetailYearlyMiddlePrice.subsId==sku){
                            setInappDetailInformation(newInappDetailYearlyMiddlePrice,skuDetails)
                        }else if(newInappDetailYearlyHighPrice.subsId==sku){
                            setInappDetailInformation(newInappDetailYearlyHighPrice,skuDetails)
                        }else if (inAppDetailDurable.subsId == sku) {
                            setInappDetailInformation(inAppDetailDurable,skuDetails)
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> Timber.i(
                "onSkuDetailsResponse: $responseCode $debugMessage"
            )
            else -> {}
        }
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            skuDetailsResponseTime = SystemClock.elapsedRealtime()
        } else {
            // Going back to minus four hours makes the next subscriber check treat the details as
            // stale again.
            skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME
        }
    }

    /**
     * Runs the in-app query and then the subscription query, each only when its list is non-empty,
     * and hands each result to onSkuDetailsResponse.
     */
    private suspend fun querySkuDetailsAsync() {
        if (knownInappSKUs.isNotEmpty()) {
            val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(knownInappSKUs)
                .build()
            val skuDetails = billingClient.querySkuDetails(params)
            onSkuDetailsResponse(skuDetails.billingResult, skuDetails.skuDetailsList)
        }

        if (knownSubscriptionSKUs.isNotEmpty()) {
            val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(knownSubscriptionSKUs)
                .build()
            val skuDetails = billingClient.querySkuDetails(params)
            onSkuDetailsResponse(skuDetails.billingResult, skuDetails.skuDetailsList)
        }
    }

    /**
     * Queries owned in-app items and then subscriptions, and passes each successful list along
     * with the SKU list it covers. The non-null list marks these as restored purchases and lets
     * SKUs that are absent fall back to unpurchased. A failed in-app query is skipped without a
     * log.
     */
    suspend fun refreshPurchases(){
        val purchaseResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        if (purchaseResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchaseList(purchaseResult.purchasesList,knownInappSKUs)
        }

        val subsResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        if (subsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.e("Problem getting subscriptions: " + subsResult.billingResult.debugMessage)
        } else {
           Timber.e("refreshPurchases for SUBS--> ")
            processPurchaseList(subsResult.purchasesList, knownSubscriptionSKUs)
        }
    }

    /**
     * Returns the owned purchases of the given type that contain any listed SKU. A purchase is
     * added once per matching SKU, and a failed query returns an empty list.
     */
    private suspend fun getPurchases(skus: Array<String>, skuType: String): List<Purchase> {
        val purchaseResult = billingClient.queryPurchasesAsync(skuType)
        val billingResult = purchaseResult.billingResult
        val filteredList = LinkedList<Purchase>()
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.e("Problem getting purchases: " + billingResult.debugMessage)
        } else {
            for (purchase in purchaseResult.purchasesList) {
                for (sku in skus) {
                    for (purchasedSku in purchase.skus) {
                        if (purchasedSku == sku) {
                            filteredList.add(purchase)
                        }
                    }
                }
            }
        }
        return filteredList
    }

    /**
     * Consumes only the first owned in-app purchase that contains the SKU. The final log is
     * reached both when the query fails and when no purchase matches.
     */
    suspend fun consumeInappPurchase(sku: String) {
        val purchaseResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        val billingResult = purchaseResult.billingResult
        val purchasesList = purchaseResult.purchasesList
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.e("Problem getting purchases: " + billingResult.debugMessage)
        } else {
            for (purchase in purchasesList) {
                if (purchase.skus.contains(sku)) {
                    consumePurchase(purchase)
                    return
                }
            }
        }
        Timber.e("Unable to consume SKU: $sku Sku not found.")
    }

    /**
     * Starts the persistence and analytics extension in the background, then sets each known SKU's
     * state: PURCHASED maps by isAcknowledged, PENDING to pending, UNSPECIFIED_STATE to
     * unpurchased. The extension runs concurrently with this loop.
     */
    private fun setSkuStateFromPurchase(purchase: Purchase, fromPurchaseFlow:Boolean) {
        // Used for both inapps and subscriptions
        GlobalScope.launch {
            purchase.setSkuStateFromPurchase(this@InAppHelper,fromPurchaseFlow)
        }
        for (purchasedSku in purchase.skus) {
            val skuStateFlow = skuStateMap[purchasedSku]
            if (skuStateFlow == null) {
                Timber.e("Unknown SKU $purchasedSku. Check to make sure SKU matches SKUS in the Play developer console.")
                continue
            }
            val newSkuState: SkuState
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    newSkuState =
                        if (purchase.isAcknowledged) {
                            SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                        } else SkuState.SKU_STATE_PURCHASED
                }
                Purchase.PurchaseState.PENDING -> newSkuState = SkuState.SKU_STATE_PENDING
                Purchase.PurchaseState.UNSPECIFIED_STATE -> newSkuState = SkuState.SKU_STATE_UNPURCHASED
                else -> {
                    Timber.e("Purchase in unknown state: " + purchase.purchaseState)
                    continue
                }
            }
            skuStateFlow.tryEmit(newSkuState)
        }
    }

    /**
     * Unknown SKUs are logged and otherwise ignored.
     */
    private fun setSkuState(sku: String, newSkuState:SkuState) {
        val skuStateFlow = skuStateMap[sku]
        if (skuStateFlow != null) {
            skuStateFlow.tryEmit(newSkuState)
        } else {
            Timber.e("Unknown SKU $sku. Check to make sure SKU matches SKUS in the Play developer console.")
        }
    }

    /**
     * A null skusToUpdate marks purchases from onPurchasesUpdated; a list marks a full refresh,
     * whose stored rows for those SKUs are deleted so that only purchases still owned are written
     * back. Example: a refresh covering two SKUs that returns one owned purchase deletes both
     * rows, reinserts the owned SKU through the extension and sets the other SKU to unpurchased.
     */
    private fun processPurchaseList(purchases: List<Purchase>?, skusToUpdate: List<String>?) {
        if (skusToUpdate != null) {
            for (sku in skusToUpdate) {
                Timber.e("skusToUpdate list item--> $sku")
                purchasesRepo.deletePurchaseWithSku(sku)
            }
        }
        val fromPurchaseFlow=(skusToUpdate==null)
        GlobalScope.launch {
            previoslyPendingPurchasess=purchasesRepo.allPendingItemsList
            if (skusToUpdate != null) {
                for (sku in skusToUpdate) {
                    Timber.e("skusToUpdate list item--> $sku")
                    purchasesRepo.deletePurchaseWithSku(sku)
                }
            }
            // Filled with every known SKU seen in the result, whatever its state, so the closing
            // loop resets only SKUs that are missing from the result.
            val updatedSkus = HashSet<String>()
            if (purchases != null) {
                for (purchase in purchases) {
                    for (purchasedSku in purchase.skus) {
                        if (skuStateMap[purchasedSku] == null) {
                            Timber.e(
                                "Unknown SKU $purchasedSku. Check to make sure SKU matches SKUS in the Play developer console."
                            )
                            continue
                        }
                            updatedSkus.add(purchasedSku)
                            // Points inappDetailBought at the holder for this SKU; the AppsFlyer
                            // validation call below takes revenue and currency from it, so those
                            // values depend on details having loaded.
                            if (inappDetailMonthlyLowPrice.subsId == purchasedSku) {
                                inappDetailBought=inappDetailMonthlyLowPrice
                            }else if (inappDetailMonthlyMiddlePrice.subsId == purchasedSku) {
                                inappDetailBought=inappDetailMonthlyMiddlePrice
                            }else if (inappDetailMonthlyHighPrice.subsId == purchasedSku) {
                                inappDetailBought=inappDetailMonthlyHighPrice
                            }else if (inappDetailYearlyLowPrice.subsId == purchasedSku) {
                                inappDetailBought=inappDetailYearlyLowPrice
                            }else if (inappDetailYearlyMiddlePrice.subsId == purchasedSku) {
                                inappDetailBought=inappDetailYearlyMiddlePrice
                            }else if (inappDetailYearlyHighPrice.subsId == purchasedSku) {
                                inappDetailBought=inappDetailYearlyHighPrice
                            }else if (newInappDetailYearlyLowPrice.subsId == purchasedSku) {
                                inappDetailBought=newInappDetailYearlyLowPrice
                            }else if (newInappDetailYearlyMiddlePrice.subsId == purchasedSku) {
                                inappDetailBought=newInappDetailYearlyMiddlePrice
                            }else if (newInappDetailYearlyHighPrice.subsId == purchasedSku) {
                                inappDetailBought=newInappDetailYearlyHighPrice
                            }else if (inAppDetailDurable.subsId == purchasedSku) {
                                inappDetailBought=inAppDetailDurable
                            }
                    }
                    // Only PURCHASED items go on to validation and acknowledgment. A purchase that
                    // fails the signature check gets no state update and, already counted in
                    // updatedSkus, is not reset to unpurchased either.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!isSignatureValid(purchase)) {
                            continue
                        }
                        // Saved for the validator listener, which receives no purchase of its own
                        // when validation succeeds.
                        purchaseBeforeValidation=purchase
                        skusBeforeValidation = skusToUpdate
                        // New purchases are validated by AppsFlyer first; its listener continues the handling
                        if(fromPurchaseFlow) {
                            AppsFlyerLib.getInstance().validateAndLogInAppPurchase(context,
                                "YOUR_BASE64_ENCODED_PUBLIC_KEY",
                                purchase.signature, purchase.originalJson, inappDetailBought.revenue,inappDetailBought.currency, null)
                        }else{
                            // Refreshed purchases skip AppsFlyer validation and go straight to the
                            // continuation.
                            continuePurchaseHandlingAfterAppsFlyerValidation(purchase,skusToUpdate)
                        }
                        // Keeps PURCHASED items from also reaching the setSkuStateFromPurchase
                        // call below, since the continuation makes that call itself.
                        continue
                    }
                    setSkuStateFromPurchase(purchase,skusToUpdate==null)
                }
            }
            // Only refreshes reach this step. Example: a subscription SKU the user no longer owns
            // returns to SKU_STATE_UNPURCHASED.
            if (skusToUpdate != null) {
                for (sku in skusToUpdate) {
                    if (!updatedSkus.contains(sku)) {
                        setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
                    }
                }
            }
        }
    }

    /**
     * Skips a purchase whose consume is already running. The guard is cleared once the call
     * returns, whatever the result; on success the consumed notification runs in the background
     * and every SKU of the purchase returns to unpurchased.
     */
    private suspend fun consumePurchase(purchase: Purchase) {
        if (purchaseConsumptionInProcess.contains(purchase)) {
            return
        }
        purchaseConsumptionInProcess.add(purchase)
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            .build()
        val consumeResult = billingClient.consumePurchase(params)
        purchaseConsumptionInProcess.remove(purchase)
        if (consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            GlobalScope.launch{
                notifyPurchaseConsumed(this@InAppHelper,purchase)
            }

            for (sku in purchase.skus) {
                setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
            }
        } else {
            Timber.e("Error while consuming: " + consumeResult.billingResult.debugMessage)
        }
    }
    /**
     * Needs loaded details for the SKU and otherwise only logs. Owned subscriptions among the
     * upgrade SKUs decide the mode: none gives a plain purchase, exactly one supplies its token as
     * the subscription being replaced, and more than one logs and launches without replacement.
     */
    fun launchBillingFlow(activity: Activity?, sku: String, vararg upgradeSkusVarargs: String) {
        val skuDetailsFlow = skuDetailsMap[sku]
        val skuDetails = skuDetailsFlow?.value
        if (skuDetails != null) {
            val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            billingFlowParamsBuilder.setSkuDetails(skuDetails)
            val upgradeSkus = arrayOf(*upgradeSkusVarargs)
            GlobalScope.launch {
                val subs = getPurchases(upgradeSkus, BillingClient.SkuType.SUBS)
                if (subs.isEmpty()) {
                    // nothing to upgrade
                } else if (subs.size == 1) {
                    // Subscription upgrade/downgrade
                    val oldSku = subs[0]
                    val updateParams =
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldSkuPurchaseToken(oldSku.purchaseToken).build()
                    billingFlowParamsBuilder.setSubscriptionUpdateParams(updateParams)
                } else {
                    Timber.e(subs.size.toString() + " subscriptions subscribed to. Upgrade not possible.")
                }
                val flowParams = billingFlowParamsBuilder.build()
                // A null activity makes the !! throw inside this coroutine.
                val billingResult = billingClient.launchBillingFlow(activity!!, flowParams)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // onPurchasesUpdated clears this flag again.
                    billingFlowInProcess.emit(true)
                } else {
                    Timber.e("Billing failed: + " + billingResult.debugMessage)
                }
            }
        } else {
            Timber.e("SkuDetails not found for: $sku")
        }
    }

    fun getBillingFlowInProcess(): Flow<Boolean> {
        return billingFlowInProcess.asStateFlow()
    }

    /**
     * Clears billingFlowInProcess 500 ms after any result. An OK result goes to
     * processPurchaseList with a null SKU list, so it is handled as a new purchase from the flow;
     * the other codes are only logged.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        GlobalScope.launch{
            delay(500)
            billingFlowInProcess.emit(false)
        }

        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.DEVELOPER_ERROR ->
                Timber.e(
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            BillingClient.BillingResponseCode.OK -> purchases?.let {
                processPurchaseList(
                    it, null)
            }
            BillingClient.BillingResponseCode.USER_CANCELED ->
                Timber.i("onPurchasesUpdated: User canceled the purchase")
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                Timber.i("onPurchasesUpdated: The user already owns this item")
            else -> {}
        }
    }



    /**
     * Returns whatever Security.verifyPurchase gives for the purchase's original JSON and
     * signature.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        val signedData = purchase.originalJson
        val signature = purchase.signature
        val isSignatureValid = Security.verifyPurchase(signedData, signature)
        return isSignatureValid
    }

    /**
     * Refreshes purchases when the app resumes, unless a billing flow is open or the client is not
     * yet ready.
     */
    fun onResume() {
        Timber.v("on resume called")
        if (!billingFlowInProcess.value && billingClient.isReady) {
            GlobalScope.launch{
                refreshPurchases()
            }
        }
    }

     /**
      * Picks a holder by the remote-config monthly layer; any layer other than LOW or MIDDLE falls
      * through to HIGH. The price stays at its initial value until details load.
      */
     fun getMonthlySubsPrice():String{
        return if(remoteConfigHelper.subsMonthlyLayer==RemoteConfigHelper.SubscriptionLayerType.LOW){
            inappDetailMonthlyLowPrice.price
        }else if(remoteConfigHelper.subsMonthlyLayer==RemoteConfigHelper.SubscriptionLayerType.MIDDLE){
            inappDetailMonthlyMiddlePrice.price
        }else{
            inappDetailMonthlyHighPrice.price
        }
    }

     /**
      * Yearly prices come from the new_yearly holders, not from the older yearly ones, using the
      * same fallback to HIGH.
      */
     fun getYearlySubsPrice():String{
        return if(remoteConfigHelper.subsYearlyLayer==RemoteConfigHelper.SubscriptionLayerType.LOW){
           newInappDetailYearlyLowPrice.price
        }else if(remoteConfigHelper.subsYearlyLayer==RemoteConfigHelper.SubscriptionLayerType.MIDDLE){
            newInappDetailYearlyMiddlePrice.price
        }else{
            newInappDetailYearlyHighPrice.price
        }
    }

    fun getDurrablePrice():String{
        return inAppDetailDurable.price
    }

    /**
     * Uses the same layer choice as the price getters below and above, but returns the whole
     * holder.
     */
    fun returnSubscriptionMonthlyDetailClicked():InappDetailData{
        return if(remoteConfigHelper.subsMonthlyLayer==RemoteConfigHelper.SubscriptionLayerType.LOW){
            inappDetailMonthlyLowPrice
        }else if(remoteConfigHelper.subsMonthlyLayer==RemoteConfigHelper.SubscriptionLayerType.MIDDLE){
            inappDetailMonthlyMiddlePrice
        }else{
            inappDetailMonthlyHighPrice
        }
    }

    fun returnSubscriptionYearlyDetailClicked():InappDetailData{
        return if(remoteConfigHelper.subsYearlyLayer==RemoteConfigHelper.SubscriptionLayerType.LOW){
            newInappDetailYearlyLowPrice
        }else if(remoteConfigHelper.subsYearlyLayer== RemoteConfigHelper.SubscriptionLayerType.MIDDLE){
            newInappDetailYearlyMiddlePrice
        }else{
            newInappDetailYearlyHighPrice
        }
    }

    fun returnDurableDetailClicked():InappDetailData{
        return inAppDetailDurable
    }

    private fun convertRevenueToUSD(currency:String, revenue:Double):Double{
        return currencyConversionHelper.GetRevenueInUSD(currency,revenue)
    }

    /**
     * Fills a holder from SkuDetails. Example: priceAmountMicros 4,990,000 gives revenue 4.99,
     * formatted as "4.99", while revenueValue keeps 4,990,000. String.format uses the default
     * locale, so the decimal separator can be a comma.
     */
    private fun setInappDetailInformation(inappDetailData: InappDetailData, skuDetails: SkuDetails){
        val revenue=skuDetails.priceAmountMicros/million
        val revenueString=String.format("%.2f", revenue)
        inappDetailData.revenue=revenueString
        inappDetailData.revenueValue=skuDetails.priceAmountMicros
        inappDetailData.currency=skuDetails.priceCurrencyCode
        inappDetailData.price=skuDetails.price
    }



    /**
     * Sets the bought holder first, because getSubsPriceInUSD reads inappDetailBought.
     */
    internal fun logRevenueForSpecigicSku(inappDetail: InappDetailData){
        inappDetailBought=inappDetail
        adsRevenueHelper.setTotalRevenueForUser(getSubsPriceInUSD())
    }
    /**
     * Passes revenueValue, which holds micros, as the amount, so callers divide the result by
     * million before logging.
     */
    internal fun getSubsPriceInUSD():Double{
       return convertRevenueToUSD(inappDetailBought.currency,inappDetailBought.revenueValue.toDouble())
    }


    /**
     * Called once per bought monthly SKU from the extension. It stamps the subscription time, logs
     * the LTV value divided by million, minutes and days since first open, and then two completion
     * events.
     */
    internal fun logUserMonthlySubscribed(){
        Utils.setTimeOfSubscriptionPurchased(context)

        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase),false,"ltv_iap", ParameterObject("type", "subs"),
            ParameterObject("value", getSubsPriceInUSD()/million),
            ParameterObject("currency", "USD"))

        // Integer division: 7,259 seconds gives 120 minutes.
        val minutesTotal:Long = Utils.getTotalTimeSpentInAppInSeconds()/60
        val totalDaysFromFirstOpen:Long=Utils.getTotalDaysSpentUntilSubsPurchased(context)

        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase),true,"min_from_first_open_to_monthly_sub",
            ParameterObject("value",minutesTotal))

        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase),true,"days_from_first_open_to_monthly_sub",
            ParameterObject("value",totalDaysFromFirstOpen))

        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase,AppEventsHelper.AnalyticsType.AppsFlyer),true,
            "subs_monthly")

        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase,AppEventsHelper.AnalyticsType.AppsFlyer),true,
            "go_vip_sub_month_done")
    }
    /**
     * Same sequence as the monthly version, with the yearly event names.
     */
    internal fun logUserYearlySubscribed(){
        Utils.setTimeOfSubscriptionPurchased(context)
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase),false,"ltv_iap", ParameterObject("type", "subs"),
            ParameterObject("value", getSubsPriceInUSD()/million),
            ParameterObject("currency", "USD"))

        val minutesTotal:Long = Utils.getTotalTimeSpentInAppInSeconds()/60
        val totalDaysFromFirstOpen:Long=Utils.getTotalDaysSpentUntilSubsPurchased(context)

        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase),true,"min_from_first_open_to_yearly_sub",
            ParameterObject("value",minutesTotal))

        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase),true,"days_from_first_open_to_yearly_sub",
            ParameterObject("value",totalDaysFromFirstOpen))

        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase,AppEventsHelper.AnalyticsType.AppsFlyer),true,
            "subs_yearly")

        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase,AppEventsHelper.AnalyticsType.AppsFlyer),true,
            "go_vip_sub_year_done")
    }
    fun logMonthlyClicked(){
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase,AppEventsHelper.AnalyticsType.AppsFlyer),true,"go_vip_sub_month_cl")
    }
    fun logYearlyClicked(){
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase,AppEventsHelper.AnalyticsType.AppsFlyer),true,"go_vip_sub_year_cl")
    }

    /**
     * Registered once in init. On success it resumes whatever purchaseBeforeValidation and
     * skusBeforeValidation hold at that moment.
     */
    private fun setAppFlyerValidationListener(){
        AppsFlyerLib.getInstance().registerValidatorListener(context, object : AppsFlyerInAppPurchaseValidatorListener{
            override fun onValidateInApp() {
                continuePurchaseHandlingAfterAppsFlyerValidation(purchaseBeforeValidation,skusBeforeValidation)
            }

            override fun onValidateInAppFailure(error: String) {
            }
        })
    }


    /**
     * Updates state and runs the extension, then either consumes a purchase made of auto-consume
     * SKUs or acknowledges an unacknowledged one. An already acknowledged non-consumable purchase
     * returns before newPurchaseFlow emits.
     */
    fun continuePurchaseHandlingAfterAppsFlyerValidation(purchase: Purchase, skusToUpdate: List<String>?){
        GlobalScope.launch {
            setSkuStateFromPurchase(purchase,skusToUpdate==null)
            // Becomes true on an auto-consume SKU. A later non-consumable SKU resets it and stops
            // the loop, so a mixed purchase is acknowledged; a non-consumable SKU that comes first
            // does not stop the loop.
            var containsConsumable = false
            for (sku in purchase.skus) {
                if (knownAutoConsumeSKUs.contains(sku)) {
                    containsConsumable = true
                } else {
                    if (containsConsumable) {
                        Timber.e("Purchase cannot contain a mixture of consumable" +
                                "and non-consumable items: " + purchase.skus)
                        containsConsumable = false
                        break
                    }
                }
            }
            if (containsConsumable) {
                consumePurchase(purchase)
            } else if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                val ackPurchaseResult = billingClient.acknowledgePurchase(params)
                // On failure the SKU state stays SKU_STATE_PURCHASED, and execution still falls
                // through to the emit below.
                if (ackPurchaseResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    Timber.e("Error acknowledging purchase: " + purchase.skus.toString())
                }else{
                    for (sku in purchase.skus) {
                        setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                    }
                }
            }else{
                return@launch
            }
            // Reached after a consume or after an acknowledge attempt, whether or not it
            // succeeded.
            newPurchaseFlow.tryEmit(purchase.skus)
        }
    }

}
