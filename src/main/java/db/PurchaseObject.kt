package db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A purchased or pending product, as last seen from Play; [purchaseState] is a
 * Purchase.PurchaseState value.
 */
@Entity(tableName = "purchases")
data class PurchaseObject(
    @PrimaryKey val skuID: String,
    val purchaseTime: Long,
    val purchaseState: Int
)
