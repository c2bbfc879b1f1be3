package com.landetor.core.database.wallpapers.repository

import android.content.Context
import com.google.gson.Gson
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.wallpapers.models.WallapersCategoryModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The wallpaper categories of the content, in the app's preferences, where the notification
 * receivers read them synchronously. The unlocks are kept apart (WallapersCategoryModel), so
 * storing new content keeps them.
 */
@Singleton
class WallpapersRepository @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences(SharedPrefsManager.PREFS_NAME, Context.MODE_PRIVATE)

    fun saveCategories(categories: List<WallapersCategoryModel>) {
        prefs.edit().putString(CATEGORIES_KEY, Gson().toJson(categories)).apply()
    }

    /** The stored categories by id; empty before the content was first stored. */
    fun getCategoriesById(): HashMap<Int, WallapersCategoryModel> {
        val json = prefs.getString(CATEGORIES_KEY, null) ?: return HashMap()
        return Gson().fromJson(json, Array<WallapersCategoryModel>::class.java)
            .associateByTo(HashMap()) { it.setPreferences(prefs); it.categoryID }
    }

    companion object {
        private const val CATEGORIES_KEY = "WALLPAPER_CATEGORIES"
    }
}
