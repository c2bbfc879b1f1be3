/*
 * Gson maps one category object onto this class through the SerializedName keys, which match the
 * strings in JsonTagConstants.
 */
package com.landetor.core.network.parser.classicalmusic.dataclasses

import com.google.gson.annotations.SerializedName

/**
 * lock_type_id is a var so the parser can overwrite it after decoding; the other fields stay
 * fixed.
 */
data class ClassicalMusicBase(
    @SerializedName("internal_id")
    val internal_id: String,
    @SerializedName("catname")
    val catname: CategoryName,
    @SerializedName("image_url")
    val image_url: String,
    @SerializedName("lock_type_id")
    var lock_type_id: Int,
    @SerializedName("number_of_items")
    val number_of_items: Int,
    @SerializedName("primary_color")
    val primary_color: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("contents")
    val contents: List<Contents>
)
