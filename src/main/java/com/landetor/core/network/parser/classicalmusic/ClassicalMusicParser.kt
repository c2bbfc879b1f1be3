/*
 * Turns a JSON array of classical music categories into a list and rewrites their lock types from
 * the remote config unlock variant before returning them. Parsing and rewriting share one try
 * block, so a malformed payload yields an empty list rather than an exception.
 */
package com.landetor.core.network.parser.classicalmusic

import android.content.Context
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.firebase.RemoteConfigHelper.UnlockCategoryVariants.CURRENT_FROM_JSON
import com.landetor.core.firebase.RemoteConfigHelper.UnlockCategoryVariants.MOST_POPULAR_INAPP
import com.landetor.core.firebase.RemoteConfigHelper.UnlockCategoryVariants.MOST_POPULAR_REWORDED
import com.landetor.core.network.parser.classicalmusic.dataclasses.ClassicalMusicBase
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClassicalMusicParser @Inject constructor(
    @ApplicationContext val context: Context,
    val remoteConfigHelper: RemoteConfigHelper
) {

    /**
     * Returns the parsed categories, or an empty list when decoding or the rewrite loop throws,
     * because the list is filled only after the loop ends.
     */
    fun parseData(json: String): ArrayList<ClassicalMusicBase> {
        val itemList = ArrayList<ClassicalMusicBase>()
        try {
            val classicalMusicArray = Gson().fromJson(json, Array<ClassicalMusicBase>::class.java)
            // Lock types from the JSON are replaced according to the remote config variant
            for (index in 0 until classicalMusicArray.size - 1) {
                // The variant is read again for each index. CURRENT_FROM_JSON keeps lock_type_id
                // as sent, and any variant other than the two named ones sets it to 3.
                if (remoteConfigHelper.getUnlockCategoryVariant() != CURRENT_FROM_JSON) {
                    if (remoteConfigHelper.getUnlockCategoryVariant() == MOST_POPULAR_INAPP) {
                        // Example with MOST_POPULAR_INAPP and three items: index 0 gets 3 and
                        // index 1 gets 2, while MOST_POPULAR_REWORDED swaps those values.
                        if (index == 0) {
                            classicalMusicArray[0].lock_type_id = 3
                        } else {
                            classicalMusicArray[index].lock_type_id = 2
                        }
                    } else if (remoteConfigHelper.getUnlockCategoryVariant() == MOST_POPULAR_REWORDED) {
                        if (index == 0) {
                            classicalMusicArray[0].lock_type_id = 2
                        } else {
                            classicalMusicArray[index].lock_type_id = 3
                        }
                    } else {
                        classicalMusicArray[index].lock_type_id = 3
                    }

                }
            }

            itemList.addAll(classicalMusicArray)
        } catch (e: Exception) {
        }

        return itemList
    }
}
