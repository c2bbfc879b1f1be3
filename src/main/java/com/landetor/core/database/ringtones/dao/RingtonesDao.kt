/*
 * Room access to the ringtone content. LiveData queries for the screens emit again whenever their
 * tables change. Suspend calls handle one-shot reads and the unlock write. replaceContent swaps in
 * a fresh content set inside a single transaction, and the protected queries are used only as its
 * steps. RingtonesDatabase ties both entities to this DAO.
 */
package com.landetor.core.database.ringtones.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.entity.RingtoneCategory
import com.landetor.core.database.ringtones.relations.RingtoneFullData

@Dao
abstract class RingtonesDao {
    @Transaction
    @Query("SELECT * FROM ringtones WHERE categoryId = :categoryId ORDER BY positionInCategory")
    abstract fun getRingtonesByCategoryId(categoryId: String): LiveData<MutableList<RingtoneFullData>>

    @Query("SELECT * FROM ringtone_categories ORDER BY `order`")
    abstract suspend fun getCategoriesInOrder(): List<RingtoneCategory>

    @Query("SELECT nameInEnglish FROM ringtone_categories WHERE id = :categoryId")
    abstract fun getCategoryNameInEnglish(categoryId: String): LiveData<String?>

    /**
     * Emits null when no category has that id.
     */
    @Query("SELECT lockType FROM ringtone_categories WHERE id = :categoryId")
    abstract fun getCategoryLockType(categoryId: String): LiveData<Int?>

    @Query("SELECT unlocked FROM ringtone_categories WHERE id = :categoryId")
    abstract fun isCategoryUnlocked(categoryId: String): LiveData<Boolean?>

    @Query("UPDATE ringtone_categories SET unlocked = :unlocked WHERE id = :categoryId")
    abstract suspend fun setCategoryUnlocked(categoryId: String, unlocked: Boolean)

    @Query("SELECT id FROM ringtone_categories WHERE unlocked = 1")
    protected abstract fun unlockedCategoryIds(): List<String>

    @Query("DELETE FROM ringtone_categories")
    protected abstract fun deleteCategories()

    @Query("DELETE FROM ringtones")
    protected abstract fun deleteRingtones()

    @Insert
    protected abstract fun insertCategories(categories: List<RingtoneCategory>)

    @Insert
    protected abstract fun insertRingtones(ringtones: List<Ringtone>)

    /** Replaces the content with [categories] and [ringtones]; the categories the user unlocked stay unlocked. */
    @Transaction
    open fun replaceContent(categories: List<RingtoneCategory>, ringtones: List<Ringtone>) {
        // Read before deleting, because otherwise the user's unlocks would be lost along with the
        // rows.
        val unlocked = unlockedCategoryIds().toSet()
        deleteCategories()
        deleteRingtones()
        // A category keeps its unlock only if its id is still in the new content; for example,
        // unlocked {a, b} and new categories a, c give a unlocked and c locked.
        insertCategories(categories.map { it.copy(unlocked = it.id in unlocked) })
        insertRingtones(ringtones)
    }
}

@Database(entities = [RingtoneCategory::class, Ringtone::class], version = 1, exportSchema = false)
abstract class RingtonesDatabase : RoomDatabase() {
    abstract fun ringtonesDao(): RingtonesDao
}
