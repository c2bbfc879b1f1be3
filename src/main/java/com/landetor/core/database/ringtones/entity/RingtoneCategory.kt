package com.landetor.core.database.ringtones.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A ringtone category as the content lists it. [lockType] is the content's lock_type_id
 * (CategoryLockTypeEnum values); [unlocked] is the user's own state, which a content refresh
 * keeps.
 */
@Entity(tableName = "ringtone_categories")
data class RingtoneCategory(
    @PrimaryKey val id: String,
    val nameInEnglish: String,
    val imageUrl: String,
    val lockType: Int,
    val primaryColor: String,
    val numberOfItems: Int,
    val order: Int,
    val unlocked: Boolean = false
) : Serializable
