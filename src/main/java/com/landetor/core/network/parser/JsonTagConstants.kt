/*
 * Collects the JSON key strings for categories, ringtones, wallpapers and live wallpapers as
 * compile-time constants, so each key is spelled in one place. Several names map to the same
 * string, so a change to one value does not carry over to its twins.
 */
package com.landetor.core.network.parser

object JsonTagConstants {

    const val CATEGORIES_ID_TAG = "internal_id"
    const val CATEGORIES_NAME_TAG = "catname"
    const val CATEGORIES_IMAGE_URL_TAG = "image_url"
    const val CATEGORIES_LOCK_TYPE_TAG = "lock_type_id"
    const val CATEGORIES_TAG = "categories"
    /**
     * Ringtone and wallpaper item counts are read from the same key, so these two constants must
     * stay equal.
     */
    const val CATEGORIES_NUMBER_OF_RT_TAG = "number_of_items"
    const val CATEGORIES_NUMBER_OF_WP_TAG = "number_of_items"
    const val CATEGORIES_CATEGORY_COLOR = "primary_color"
    const val CATEGORIES_ORDER = "order"
    const val LIVE_WALLPAPERS_VIDEO_URL_TAG = "video_url"

    /**
     * Both item lists sit under one key, and each ID tag repeats the category one.
     */
    const val RINGTONES_TAG = "contents"
    const val WALLPAPERS_TAG = "contents"

    const val RINGTONES_ID_TAG = "internal_id"
    const val RINGTONES_NAME_TAG = "name"
    const val RINGTONES_IMAGE_TAG = "image_url"
    const val RINGTONES_AUTHOR_TAG = "author"
    const val RINGTONES_LICENCE_TAG = "licence"
    const val RINGTONES_COMPOSITOR_TAG = "compositor"
    const val RINGTONES_DURATION_TAG = "duration"
    const val RINGTONES_AUTHOR_URL_TAG = "author_url"
    const val RINGTONES_LICENCE_URL_TAG = "licence_url"
    const val RINGTONES_URL_TAG = "ringtone_url"
    const val ADDITIONAL_FIELDS = "additional_fields"

    const val WALLPAPERS_ID_TAG = "internal_id"
    const val WALLPAPERS_NAME_TAG = "name"
    const val WALLPAPERS_IMAGE_TAG = "image_url"
    const val WALLPAPERS_AUTHOR_TAG = "author"
    const val WALLPAPERS_DURATION_TAG = "duration"
    const val WALLPAPERS_LICENCE_TAG = "licence"
    const val WALLPAPERS_AUTHOR_URL_TAG = "author_url"
    const val WALLPAPERS_LICENCE_URL_TAG = "licence_url"

}
