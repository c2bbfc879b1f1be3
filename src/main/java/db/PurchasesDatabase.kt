/*
 * Room schema for the purchases table. Rows are read by Purchase state, either as LiveData that
 * updates on each change or as a one-off list. Rows are inserted by replacing, and deleted by
 * product id.
 */
package db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase

@Dao
interface PurchaseDao {
    @Query("SELECT * FROM purchases WHERE purchaseState = :state")
    fun observeWithState(state: Int): LiveData<List<PurchaseObject>>

    /**
     * This is neither suspend nor LiveData, so Room runs it on the calling thread and rejects it
     * on the main thread.
     */
    @Query("SELECT * FROM purchases WHERE purchaseState = :state")
    fun listWithState(state: Int): List<PurchaseObject>

    /**
     * REPLACE overwrites the row with the same skuID, so each product keeps only its newest state.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(purchase: PurchaseObject)

    @Query("DELETE FROM purchases WHERE skuID = :sku")
    fun deleteWithSku(sku: String)
}

@Database(entities = [PurchaseObject::class], version = 1, exportSchema = false)
abstract class PurchasesDatabase : RoomDatabase() {
    abstract fun purchaseDao(): PurchaseDao
}
