package db

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.android.billingclient.api.Purchase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The local copy of the user's purchases, one row per product.
 */
@Singleton
class PurchasesRepository @Inject constructor(@ApplicationContext context: Context) {
    private val dao = Room.databaseBuilder(context, PurchasesDatabase::class.java, "purchases.db").build().purchaseDao()

    val allPurchasedItems: LiveData<List<PurchaseObject>> = dao.observeWithState(Purchase.PurchaseState.PURCHASED)

    /** Reads the database: call it off the main thread. */
    val allPendingItemsList: List<PurchaseObject>
        get() = dao.listWithState(Purchase.PurchaseState.PENDING)

    suspend fun insert(purchase: PurchaseObject) = dao.insert(purchase)

    fun deletePurchaseWithSku(sku: String) = dao.deleteWithSku(sku)
}
