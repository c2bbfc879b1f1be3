/*
 * Decodes a JSON array of sticker entries into a list with Gson, with no post-processing.
 */
package com.landetor.core.network.parser.stickers

import android.content.Context
import com.landetor.core.network.parser.stickers.dataclasses.StickersBase
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class StickersParser @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * Swallows any decoding exception and returns the list, which is then empty because addAll
     * runs only after fromJson succeeds.
     */
    fun parseStickersData(json: String): ArrayList<StickersBase> {
        val itemList = ArrayList<StickersBase>()
        try {
            val stickersJsonElement = Gson().fromJson(json, Array<StickersBase>::class.java)
            itemList.addAll(stickersJsonElement)
        } catch (e: Exception) {
        }

        return itemList
    }
}
