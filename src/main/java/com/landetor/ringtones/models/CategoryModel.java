/*
 * Describes one ringtone category for list display. Values parsed from JSON sit in fields, while
 * per-category state lives in the app's SharedPreferences. The download flag, unzip flag,
 * download-manager ID and premium-unlock flag are stored under keys that Utils derives from
 * packageUrl, so two objects with the same package URL share that state. The installed version is
 * keyed by category ID instead. Instances pass between components as Parcelables, so writeToParcel
 * and the Parcel constructor must use the same field order. Premium checks combine remote config
 * with Utils maps keyed by category ID.
 */
package com.landetor.ringtones.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.landetor.template.AppClass;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.remoteconfig.RemoteConfigHelper;
import com.helper.utils.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class CategoryModel extends RecyclerAbstractItemModel implements Parcelable {

    private boolean defaultCategory;
    private int categoryID;
    private int numOfRingtones;
    private String packageUrl;
    int categoryColor;
    /**
     * Starts at -1 and is not parceled, so a copy read back from a Parcel also holds -1 until
     * setCurrentDownloadProgres runs.
     */
    double currentDownloadProgres = -1;
    String categoryIconUrl;
    /**
     * Defaults to 1 when the JSON gives no version.
     */
    int categoryVersionFromJson = 1;
    int jsonPositionInList;
    /**
     * Maps a language code to a display name. getCategoryName assumes it is non-null.
     */
    private HashMap<String, String> categoryNameHashTable;
    //ringtones category special ID
    int special_category_ID;


    public int getSpecial_category_ID() {
        return special_category_ID;
    }

    public void setSpecial_category_ID(int special_category_ID) {
        this.special_category_ID = special_category_ID;
    }

    /**
     * Fallback chain: the requested language, then "en", then the literal "category". With
     * {"en":"Pop"}, asking for "fr" returns "Pop". With an empty map it returns "category".
     */
    public String getCategoryName(String languageId) {

        if (categoryNameHashTable.containsKey(languageId))
            return categoryNameHashTable.get(languageId);

        if (categoryNameHashTable.containsKey("en")) //if default language wasnt found in categories name hash table we return default english language
            return categoryNameHashTable.get("en");


        return "category";
    }


    public void setCategoryNameHashTable(HashMap<String, String> categoryNameHashTable) {
        this.categoryNameHashTable = categoryNameHashTable;
    }

    /**
     * Category ID 12 gives the key "cat_version12".
     */
    private String returnCategortVersionPrefsKey() {

        return "cat_version" + this.categoryID;
    }


    public void setCategoryVersionFromJson(int categoryVersionFromJson) {
        this.categoryVersionFromJson = categoryVersionFromJson;
    }

    public int getCategoryVersionFromJson() {
        return this.categoryVersionFromJson;
    }

    public int getJsonPositionInList() {
        return jsonPositionInList;
    }

    public void setJsonPositionInList(int jsonPositionInList) {
        this.jsonPositionInList = jsonPositionInList;
    }

    /**
     * The stored version counts only once the package is downloaded and unzipping has finished.
     * Otherwise, or when nothing was stored yet, the JSON version is returned.
     */
    public int getAppCategoryVersion() {

        if (this.isDownloaded() && !this.isCategoryUnziping()) //only return real category version if its downloaded and already unziped our prev unziped version
            return AppClass.getSharedPreferences().getInt(returnCategortVersionPrefsKey(), this.categoryVersionFromJson);

        return this.categoryVersionFromJson;
    }

    /**
     * Stored right away. getAppCategoryVersion reports it only after the download flag is set and
     * the unzip flag is cleared.
     */
    public void setLastIniatedDownloadCategoryVersion(int categoryVersionFromJson) {
        AppClass.getSharedPreferences().edit().putInt(returnCategortVersionPrefsKey(), categoryVersionFromJson).apply();
    }


    public String getCategoryIconUrl() {
        return categoryIconUrl;
    }

    public void setCategoryIconUrl(String categoryIconUrl) {
        this.categoryIconUrl = categoryIconUrl;
    }

    public int getCategoryColor() {
        return categoryColor;
    }

    public void setCategoryColor(int categoryColor) {
        this.categoryColor = categoryColor;
    }

    public boolean isDefaultCategory() {
        return defaultCategory;
    }


    public void setDefaultCategory(boolean defaultCategory) {
        this.defaultCategory = defaultCategory;
    }

    /**
     * False when never set for this package URL.
     */
    public boolean isCategoryUnziping() {

        return AppClass.getSharedPreferences().getBoolean(returnUnzipingStatePrefsKey(), false);
    }

    public void setCategoryUnziping(boolean categoryStartedUnziping) {
        AppClass.getSharedPreferences().edit().putBoolean(returnUnzipingStatePrefsKey(), categoryStartedUnziping).apply();
    }

    /**
     * Returns -1 when no download-manager ID was stored for this package URL.
     */
    public long getAssignedDMID() {

        return AppClass.getSharedPreferences().getLong(returnAssignedIDPrefsKey(), (long) -1);

    }

    public void setAssignedDMID(long downloadManagerID) {
        AppClass.getSharedPreferences().edit().putLong(returnAssignedIDPrefsKey(), downloadManagerID).apply();

    }


    public double getCurrentDownloadProgres() {
        return this.currentDownloadProgres;
    }

    public void setCurrentDownloadProgres(double currentDownloadProgres) {
        this.currentDownloadProgres = currentDownloadProgres;
    }


    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public int getNumOfRingtones() {
        return numOfRingtones;
    }

    public void setNumOfRingtones(int numOfRingtones) {
        this.numOfRingtones = numOfRingtones;
    }

    /**
     * Three outcomes: false when remote config turns locking off, membership of this ID in the
     * premium map when that map exists, and false when the map is null. The map is fetched twice,
     * once to test it and once to look up the ID.
     */
    public boolean isCategoryPremium(Context mContext) {

        if (!RemoteConfigHelper.AreCategoriesLockedOnVideo()) //if this feature is currently turned off, then just return that all categories are free
            return false;

        if (Utils.ReturnRingtonePremiumCategoriesHashMap(mContext) != null)
            return Utils.ReturnRingtonePremiumCategoriesHashMap(mContext).containsKey(this.getCategoryID());


        return false;
    }

    /**
     * Same membership test as isCategoryPremium, but with no remote-config gate.
     */
    public boolean isCategoryNoPremiumOrder(Context mContext) {

        if (Utils.ReturnRingtoneNoPremiumOrderCategoriesHashMap(mContext) != null)
            return Utils.ReturnRingtoneNoPremiumOrderCategoriesHashMap(mContext).containsKey(this.getCategoryID());

        return false;
    }


    public boolean isPremiumCategoryUnlocked() {
        return AppClass.getSharedPreferences().getBoolean(returnPremiumUnlockedPrefsKey(), false);
    }

    /**
     * Persists the given flag under the unlock key for this package URL.
     */
    public void setPremiumCategoryUnlocked(boolean navigateToUrl) {
        AppClass.getSharedPreferences().edit().putBoolean(returnPremiumUnlockedPrefsKey(), navigateToUrl).apply();
    }

    private String returnPremiumUnlockedPrefsKey() {
        return Utils.GeneratePremiumCategoryUnlockedKeyFromLink(this.packageUrl);
    }


    public boolean isDownloaded() {
        return AppClass.getSharedPreferences().getBoolean(returnDownloadedPrefsKey(), false);
    }

    public void setDownloaded(boolean navigateToUrl) {
        AppClass.getSharedPreferences().edit().putBoolean(returnDownloadedPrefsKey(), navigateToUrl).apply();
    }


    private String returnDownloadedPrefsKey() {
        return Utils.GenerateDownloadKeyFromLink(this.packageUrl);
    }

    private String returnAssignedIDPrefsKey() {
        return Utils.GenerateAssignedKeyFromLink(this.packageUrl);
    }

    private String returnUnzipingStatePrefsKey() {
        return Utils.GenerateUnzipingStateKeyFromLink(this.packageUrl);
    }

    /**
     * Sets the recycler view type so list adapters render this as a category row.
     */
    public CategoryModel() {

        setRecycler_view_type(RECYCLER_VIEW_TYPE.CATEGORY_ITEM_TYPE);

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A mismatch would shift every
     * later value. Progress is not carried over and stays at -1.
     */
    public CategoryModel(Parcel in) {
        this();

        // The boolean travels as an int, where 1 means true.
        defaultCategory = in.readInt() > 0;
        categoryID = in.readInt();
        numOfRingtones = in.readInt();
        packageUrl = in.readString();
        categoryColor = in.readInt();
        categoryIconUrl = in.readString();


        Gson deserializer = new Gson();
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        // Parses the name map back from the JSON string written by writeToParcel.
        categoryNameHashTable = deserializer.fromJson(in.readString(), type);

        categoryVersionFromJson = in.readInt();

        jsonPositionInList = in.readInt();

        special_category_ID = in.readInt();

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        Gson serializer = new Gson();
        // The name map crosses the Parcel as one JSON string, not as a Parcel map.
        String tempString = serializer.toJson(categoryNameHashTable);

        dest.writeInt(defaultCategory ? 1 : 0);
        dest.writeInt(categoryID);
        dest.writeInt(numOfRingtones);
        dest.writeString(packageUrl);
        dest.writeInt(categoryColor);
        dest.writeString(categoryIconUrl);
        dest.writeString(tempString);
        dest.writeInt(categoryVersionFromJson);
        dest.writeInt(jsonPositionInList);

        dest.writeInt(special_category_ID);


    }


    /**
     * The Creator field must be named CREATOR for Android to rebuild CategoryModel from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };


}
