package com.landetor.core.database.ringtones.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.room.Room
import com.landetor.core.database.ringtones.dao.RingtonesDatabase
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.entity.RingtoneCategory
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The ringtone categories and ringtones of the content, kept in Room, with the user's unlocks.
 * The category values are emitted once the category is stored (the content may still be loading).
 */
@Singleton
class RingtonesRepository @Inject constructor(@ApplicationContext context: Context) {
    private val dao = Room.databaseBuilder(context, RingtonesDatabase::class.java, "ringtones.db").build().ringtonesDao()

    /** The category's ringtones in the content's order, each with its category. */
    fun getRingtonesByCategoryId(categoryId: String): LiveData<MutableList<RingtoneFullData>> = dao.getRingtonesByCategoryId(categoryId)

    /** The category the catalogue ranks first (lowest order), or null while nothing is stored. */
    suspend fun getFirstCategory(): RingtoneCategory? = dao.getCategoriesInOrder().firstOrNull()

    fun getCategoryNameInEnglish(categoryId: String): LiveData<String> = dao.getCategoryNameInEnglish(categoryId).stored()

    /** The content's lock_type_id of the category (CategoryLockTypeEnum values). */
    fun getCategoryLockType(categoryId: String): LiveData<Int> = dao.getCategoryLockType(categoryId).stored()

    /**
     * The stored flag, which is the inverse of the name: true once the user unlocked the category
     * (RingtonesFragment turns it back), false while it is not unlocked.
     */
    fun IscategoryLocked(categoryId: String): LiveData<Boolean> = dao.isCategoryUnlocked(categoryId).stored()

    /** [lockState] false unlocks the category, true locks it again. */
    suspend fun updateCategoryLockState(categoryId: String, lockState: Boolean) = dao.setCategoryUnlocked(categoryId, !lockState)

    /** Writes the database: call it off the main thread. */
    fun replaceContent(categories: List<RingtoneCategory>, ringtones: List<Ringtone>) = dao.replaceContent(categories, ringtones)

    private fun <T : Any> LiveData<T?>.stored(): LiveData<T> = MediatorLiveData<T>().also { result ->
        result.addSource(this) { if (it != null) result.value = it }
    }
}
