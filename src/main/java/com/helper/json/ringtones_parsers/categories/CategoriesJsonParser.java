/*
 * Builds the category list from JSON, preferring the copy stored in default shared preferences
 * under KEY_SHARED_PREFS_CATEGORIES_JSON_V2 and falling back to the bundled asset. While walking
 * the entries, ParseJson also gathers two sets of category IDs: reward-video premium and
 * not-in-premium-order. After the loop the two Mark methods save these sets as JSON maps in
 * AppClass's preferences. Any parse error returns an empty list and skips both saves, leaving the
 * earlier stored maps unchanged.
 */
package com.helper.json.ringtones_parsers.categories;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.landetor.ringtones.models.CategoryModel;
import com.landetor.template.AppClass;
import com.google.gson.Gson;
import com.helper.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoriesJsonParser {

  private static final String LOG_TAG = CategoriesJsonParser.class.getSimpleName();

  private static final String categoriesRoot_JSON_TAG = "categories";
  private static final String categoryName_JSON_TAG = "category_name";
  private static final String numOfRingtones_JSON_TAG = "number_of_ringtones";
  private static final String categoryColor_JSON_TAG = "category_color";
  private static final String categoryIcon_JSON_TAG = "category_icon";
  private static final String packageUrl_JSON_TAG = "package_link";
  private static final String categorySpecialCategoryID_JSON_TAG = "cat_id";
  private static final String categoryVersion_JSON_TAG = "category_version";
  private static final String first_version_for_lock = "first_version_for_lock";
  private static final String categoryPremium_order_JSON_TAG = "premium_order";
  private static final String categoryRewardVideoType_JSON_TAG = "premium_reward_video";
  private static final String defaultCategory_TAG = "deafult_category";


  public static ArrayList<CategoryModel> ParseJson(Context context) {
    ArrayList<CategoryModel> mModalArrayList = new ArrayList<>();
    ArrayList<Integer> premiumRewardVideoCategories = new ArrayList<>();
    ArrayList<Integer> premiumNotOrderCategories = new ArrayList<>();

    String defaultCategoriesJsonFilePath = "categories_default_json/categories.json";
    String defaultCategoriesJsonString = Utils.loadJSONFromAsset(context, defaultCategoriesJsonFilePath);
    // A stored string wins whenever present, and null reaches the check below only when both the
    // preference and the asset are missing.
    String categoriesJsonString = PreferenceManager.getDefaultSharedPreferences(context)
        .getString("KEY_SHARED_PREFS_CATEGORIES_JSON_V2", defaultCategoriesJsonString);

    if (categoriesJsonString != null) {
      try {
        JSONObject jsonObject = new JSONObject(categoriesJsonString);

        // Getting JSON Array node
        JSONArray categories = jsonObject.getJSONArray(categoriesRoot_JSON_TAG);
        // Every field except the localized name values, first_version_for_lock,
        // premium_reward_video and premium_order is required. A missing key, or a color string
        // that Color.parseColor rejects, throws into the catch, which discards the whole list.
        for (int i = 0; i < categories.length(); i++) {

          JSONObject entity = categories.getJSONObject(i);

          CategoryModel mModal = new CategoryModel();
          //ID
          String packageUrlFromJson = entity.getString(packageUrl_JSON_TAG);
          // The numeric category ID comes from the package link, not from cat_id, which is stored
          // separately as the special category ID.
          mModal.setCategoryID(Utils.GenerateCategoryIDFromLink(packageUrlFromJson));

          HashMap<String, String> tempCategoryNamesHashMap = new HashMap<>();

          //For Localized category names
          JSONObject jsonObjectLanguage = entity.getJSONObject(categoryName_JSON_TAG);
          Iterator<?> keysJsonObjectLanguage = jsonObjectLanguage.keys();

          while (keysJsonObjectLanguage.hasNext()) {
            String languageFromJson = (String) keysJsonObjectLanguage.next();

            // A value that can't be read as a string drops only that language; the other names are
            // kept.
            try {
              String categoryName = jsonObjectLanguage.getString(languageFromJson);
              //category Name
              tempCategoryNamesHashMap.put(languageFromJson, Utils.RemoveUnwantedSpaces(categoryName));
            } catch (Exception ex) {

            }
          }

          //is Category Default
          mModal.setDefaultCategory(entity.getBoolean(defaultCategory_TAG));

          //category Names
          mModal.setCategoryNameHashTable(tempCategoryNamesHashMap);

          //Number of ringtones in category
          mModal.setNumOfRingtones(entity.getInt(numOfRingtones_JSON_TAG));

          //category Color
          mModal.setCategoryColor(Color.parseColor(entity.getString(categoryColor_JSON_TAG)));

          //category Image Urls
          mModal.setCategoryIconUrl(entity.getString(categoryIcon_JSON_TAG));

          //category Version
          mModal.setCategoryVersionFromJson(entity.getInt(categoryVersion_JSON_TAG));

          //special Category id
          mModal.setSpecial_category_ID(entity.getInt(categorySpecialCategoryID_JSON_TAG));

          //packageUrl
          mModal.setPackageUrl(packageUrlFromJson);

          //JsonPositionInList
          mModal.setJsonPositionInList(i);

          // Defaults to true: a category counts as version-premium unless first_version_for_lock
          // is present and larger than the install version. Example: FirstInstallBgVersionCode 10
          // with lock 12 gives 10 < 12, so false; with lock 10 the check fails and it stays true.
          boolean thisCategoryBgVersionPremmium = true;
          if (entity.has(first_version_for_lock)) {
            int first_version_for_lock_number = entity.getInt(first_version_for_lock);
            if (AppClass.FirstInstallBgVersionCode < first_version_for_lock_number) {
              thisCategoryBgVersionPremmium = false;
            }
          }

          //is Category has reward Video Type
          if (entity.has(categoryRewardVideoType_JSON_TAG)) {
            // A category joins the reward-video set only when it is version-premium and
            // premium_reward_video is true; it is added to the returned list either way.
            if (thisCategoryBgVersionPremmium) {
              if (entity.getBoolean(categoryRewardVideoType_JSON_TAG)) {
                premiumRewardVideoCategories.add(mModal.getCategoryID());
              }
            }
          }

          //is Categoy not in my order premium categories
          if (entity.has(categoryPremium_order_JSON_TAG)) {
            // Only an explicit false puts the ID in the not-order set; true or a missing key
            // leaves it out.
            if (!entity.getBoolean(categoryPremium_order_JSON_TAG)) {
              premiumNotOrderCategories.add(mModal.getCategoryID());
            }
          }


          mModalArrayList.add(mModal);
        }
        // Both saves run only after every entry has parsed, and they overwrite the previous maps
        // even when the lists are empty.
        MarkCategoriesAsPremiumRewardVideo(premiumRewardVideoCategories);
        MarkCategoriesAsNotPremiumOrder(premiumNotOrderCategories);

        return mModalArrayList;

      } catch (final Exception e) {
        return new ArrayList<>();
      }
    } else {
      return new ArrayList<>();
    }
  }

  /**
   * Turns the ID list into an id-to-true map, so duplicates collapse. Gson writes the Integer keys
   * as strings, so [4, 7] becomes {"4":true,"7":true}. apply() writes asynchronously.
   */
  private static void MarkCategoriesAsPremiumRewardVideo(ArrayList<Integer> premiumRewardVideoCategories) {


    HashMap<Integer, Boolean> premiumCategoriesHashMap = new HashMap<>();
    for (int i = 0; i < premiumRewardVideoCategories.size(); i++) {
      premiumCategoriesHashMap.put(premiumRewardVideoCategories.get(i), true);
    }
    Gson gson = new Gson();
    String hashMapToJson = gson.toJson(premiumCategoriesHashMap);
    SharedPreferences mPrefs = AppClass.getSharedPreferences();
    SharedPreferences.Editor prefsEditor = mPrefs.edit();
    prefsEditor.putString(Utils.PREMIUM_CATEGORIES_HASH_MAP_PREFS_KEY, hashMapToJson).apply();

  }

  /**
   * Same encoding as the reward-video map, stored under the not-premium-order key; an empty list
   * stores {}.
   */
  private static void MarkCategoriesAsNotPremiumOrder(ArrayList<Integer> premiumNotOrderCategories) {

    HashMap<Integer, Boolean> tempNotOrderCategoriesHashMap = new HashMap<>();
    for (int i = 0; i < premiumNotOrderCategories.size(); i++) {
      tempNotOrderCategoriesHashMap.put(premiumNotOrderCategories.get(i), true);
    }
    Gson gson = new Gson();
    String hashMapToJson = gson.toJson(tempNotOrderCategoriesHashMap);
    SharedPreferences mPrefs = AppClass.getSharedPreferences();
    SharedPreferences.Editor prefsEditor = mPrefs.edit();
    prefsEditor.putString(Utils.NO_PREMIUM_ORDER_CATEGORIES_HASH_MAP_PREFS_KEY, hashMapToJson).apply();


  }

}
