package com.landetor.wallpapers.models;

import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * A wallpaper category of the content: its names per two-letter language and the days it stays
 * locked. Its unlock is kept in the preferences WallpapersRepository hands it, under its id, so
 * new content does not lock it again.
 */
public class WallapersCategoryModel {

    private static final String UNLOCKED_PREFS_KEY = "WALLPAPER_CATEGORY_UNLOCKED_";

    private final int categoryID;
    private final HashMap<String, String> categoryNameHashTable;
    private final int lockedForDays;
    private transient SharedPreferences preferences;

    public WallapersCategoryModel(int categoryID, HashMap<String, String> categoryNameHashTable, int lockedForDays) {
        this.categoryID = categoryID;
        this.categoryNameHashTable = categoryNameHashTable;
        this.lockedForDays = lockedForDays;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public int getLockedForDays() {
        return lockedForDays;
    }

    /**
     * Lookup order is the requested language, then "en", then the literal "category".
     */
    public String getCategoryName(String languageId) {
        if (categoryNameHashTable.containsKey(languageId))
            return categoryNameHashTable.get(languageId);

        if (categoryNameHashTable.containsKey("en"))
            return categoryNameHashTable.get("en");

        return "category";
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void SetCategoryUnlocked() {
        preferences.edit().putBoolean(UNLOCKED_PREFS_KEY + categoryID, true).apply();
    }

    public boolean isCategoryUnlocked() {
        return preferences.getBoolean(UNLOCKED_PREFS_KEY + categoryID, false);
    }
}
