package com.landetor.core.database.ringtones.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import java.io.Serializable

/**
 * A ringtone of one category; the same ringtone may be listed in several categories.
 * [positionInCategory] keeps the content's order.
 */
@Entity(tableName = "ringtones", primaryKeys = ["id", "categoryId"], indices = [Index("categoryId")])
data class Ringtone(
    val id: String,
    val categoryId: String,
    val positionInCategory: Int,
    val name: String,
    val compositor: String,
    val duration: String,
    val author: String,
    val licence: String,
    val imageUrl: String,
    val authorUrl: String,
    val licenceUrl: String,
    val ringtoneUrl: String
) : Serializable {
    /** The row number the list shows, from 1; set by the list, not stored. */
    @Ignore
    var listNumberIndicator: Int = 0
}
