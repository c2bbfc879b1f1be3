/*
 * Gson models of a decrypted content-server catalogue, which NetworkService maps to Room rows for
 * ringtones and to preference entries for wallpapers. A CatalogueBase holds its CategoryBase list,
 * and each category may hold RingtoneBase items and a free-form additionalFields map. The JSON
 * keys come from JsonTagConstants. Gson can leave a missing key as null even in a non-null field;
 * NetworkService then fails inside its try and keeps the stored content. Numbers inside
 * additionalFields are parsed as Double, so NetworkService casts them to Number.
 */
package com.landetor.core.network.parser.dataclasses

import com.google.gson.annotations.SerializedName
import com.landetor.core.network.parser.JsonTagConstants

/** A catalogue of the content server: its categories, each with its items. */
class CatalogueBase(
    @SerializedName(JsonTagConstants.CATEGORIES_TAG)
    val categories: List<CategoryBase>
)

/**
 * A ringtone or wallpaper category. [names] are per two-letter language; wallpaper categories
 * carry "locked_for_days" in [additionalFields].
 */
class CategoryBase(
    @SerializedName(JsonTagConstants.CATEGORIES_ID_TAG)
    val id: String,
    @SerializedName(JsonTagConstants.CATEGORIES_NAME_TAG)
    val names: Map<String, String>,
    @SerializedName(JsonTagConstants.CATEGORIES_IMAGE_URL_TAG)
    val imageUrl: String,
    @SerializedName(JsonTagConstants.CATEGORIES_LOCK_TYPE_TAG)
    val lockType: Int,
    @SerializedName(JsonTagConstants.CATEGORIES_NUMBER_OF_RT_TAG)
    val numberOfItems: Int,
    @SerializedName(JsonTagConstants.CATEGORIES_CATEGORY_COLOR)
    val primaryColor: String,
    @SerializedName(JsonTagConstants.CATEGORIES_ORDER)
    val order: Int,
    @SerializedName(JsonTagConstants.RINGTONES_TAG)
    val contents: List<RingtoneBase>?,
    @SerializedName(JsonTagConstants.ADDITIONAL_FIELDS)
    val additionalFields: Map<String, Any>?
)

/**
 * One ringtone of a category; its index in the category's contents list becomes its stored
 * position.
 */
class RingtoneBase(
    @SerializedName(JsonTagConstants.RINGTONES_ID_TAG)
    val id: String,
    @SerializedName(JsonTagConstants.RINGTONES_NAME_TAG)
    val name: String,
    @SerializedName(JsonTagConstants.RINGTONES_COMPOSITOR_TAG)
    val compositor: String,
    @SerializedName(JsonTagConstants.RINGTONES_DURATION_TAG)
    val duration: String,
    @SerializedName(JsonTagConstants.RINGTONES_AUTHOR_TAG)
    val author: String,
    @SerializedName(JsonTagConstants.RINGTONES_LICENCE_TAG)
    val licence: String,
    @SerializedName(JsonTagConstants.RINGTONES_IMAGE_TAG)
    val imageUrl: String,
    @SerializedName(JsonTagConstants.RINGTONES_AUTHOR_URL_TAG)
    val authorUrl: String,
    @SerializedName(JsonTagConstants.RINGTONES_LICENCE_URL_TAG)
    val licenceUrl: String,
    @SerializedName(JsonTagConstants.RINGTONES_URL_TAG)
    val ringtoneUrl: String
)
