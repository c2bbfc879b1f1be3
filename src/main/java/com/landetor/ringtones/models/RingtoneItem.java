/*
 * Describes one ringtone: its sound, given as a resource ID or a file path, a language-to-name
 * map, its category, and its position in the source JSON list. Favorite flag, color index and
 * user-reordered position are kept in SharedPreferences under keys built from ringtoneID. They
 * outlive any single object and are shared by objects with the same ID. As a Parcelable, it writes
 * ten fields in a fixed order that the Parcel constructor reads back. The remaining fields, such
 * as categoryID, JSON position, author and privacy details, take their defaults on the reading
 * side.
 */
package com.landetor.ringtones.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.landetor.template.AppClass;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class RingtoneItem extends RecyclerAbstractItemModel implements Parcelable {


    /**
     * The int values are the codes written to a Parcel. fromInteger maps them back.
     */
    public enum RINGTONE_TYPE {

        RESOURCE_TYPE(1),
        LOCAL_PATH_TYPE(2);

        private final int value;

        private RINGTONE_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static RINGTONE_TYPE fromInteger(int x) {
            switch (x) {
                case 1:
                    return RESOURCE_TYPE;
                case 2:
                    return LOCAL_PATH_TYPE;
            }
            // Any code other than 1 or 2 yields null.
            return null;
        }
    }


    private int categoryID;
    private RINGTONE_TYPE ringtone_type;

    private int soundFileRid;
    private String soundFilePath;
    private String soundFileName;

    private String imageURL;

    private String ringtoneDurration;

    private HashMap<String, String> ringtoneNameHashTable;

    private int ringtoneID;
    private int ringtoneJsonPositionInList;


    /**
     * Starts as an empty string, so an item that was never assigned a composer still has non-null
     * text.
     */
    private String compositorName = "";
    private String authorName;
    private String authorUrl;

    private String privacyPolicyName;
    private String privacyPolicyLink;
    private int specialCategoryID;

    // offset added to the json position of ringtones that have no stored reordered position
    private static final int NOT_EVENTED_RINGTONES_PRIORITY_BORDER = 100000;


    /**
     * Ringtone ID 42 gives the key "42ringtones_color_index".
     */
    private String returnRingtoneColorIndexprefsKey() {

        return ringtoneID + "ringtones_color_index";
    }

    /**
     * When no index was stored, the JSON list position is used, so items without a choice cycle
     * through colors by position.
     */
    public int ReturnRingtoneColorIndex() {

        return AppClass.getSharedPreferences().getInt(returnRingtoneColorIndexprefsKey(), ringtoneJsonPositionInList); // ringtone json position in list as default
    }

    public void SetRingtoneColorIndex(int index) {
        AppClass.getSharedPreferences().edit().putInt(returnRingtoneColorIndexprefsKey(), index).apply();
    }


    /**
     * Static so callers can build the key without an instance. 42 gives "42position". Inside this
     * class it is called with ringtoneID.
     */
    public static String returnReoderedPositionKey(int originalPosition) {

        return Integer.toString(originalPosition) + "position";
    }

    public RingtoneItem() {

        setRecycler_view_type(RECYCLER_VIEW_TYPE.RINGTONE_ITEM_TYPE);
    }

    /**
     * Must read in the same order writeToParcel writes. The first int goes through fromInteger, so
     * an unknown code leaves the type null.
     */
    public RingtoneItem(Parcel in) {
        this();

        ringtone_type = RINGTONE_TYPE.fromInteger(in.readInt());

        ringtoneID = in.readInt();

        soundFileRid = in.readInt();


        soundFilePath = in.readString();

        ringtoneDurration = in.readString();


        Gson deserializer = new Gson();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // Rebuilds the name map from the JSON string, using a TypeToken for the generic type.
        ringtoneNameHashTable = deserializer.fromJson(in.readString(), type);


        soundFileName = in.readString();

        imageURL = in.readString();

        specialCategoryID = in.readInt();

        compositorName = in.readString();

    }

    public int getSpecialCategoryID() {
        return specialCategoryID;
    }

    public void setSpecialCategoryID(int specialCategoryID) {
        this.specialCategoryID = specialCategoryID;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }


    /**
     * False for any ringtone ID that was never marked.
     */
    public boolean isFavorite() {
        return AppClass.getSharedPreferences().getBoolean(returnRingtoneFavoriteSharedPrefsKey(), false);
    }

    public void setFavorite(boolean favorite) {
        AppClass.getSharedPreferences().edit().putBoolean(returnRingtoneFavoriteSharedPrefsKey(), favorite).apply();
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getRingtoneDurration() {
        return ringtoneDurration;
    }

    public void setRingtoneDurration(String ringtoneDurration) {
        this.ringtoneDurration = ringtoneDurration;
    }


    public int getRingtoneID() {
        return ringtoneID;
    }

    public void setRingtoneID(int ringtoneID) {
        this.ringtoneID = ringtoneID;
    }

    public int getRingtoneJsonPositionInList() {
        return ringtoneJsonPositionInList;
    }

    public void setRingtoneJsonPositionInList(int ringtoneJsonPositionInList) {
        this.ringtoneJsonPositionInList = ringtoneJsonPositionInList;
    }

    /**
     * With no stored reordered position, JSON position 5 yields 100005. This sorts every
     * unreordered item after any stored position below 100000, while keeping their JSON order
     * among themselves.
     */
    public int returnRingtoneFinalPositionInList() {

        int defaultPlace = ringtoneJsonPositionInList + NOT_EVENTED_RINGTONES_PRIORITY_BORDER;

        return AppClass.getSharedPreferences().getInt(returnReoderedPositionKey(ringtoneID), defaultPlace);
    }


    public String getSoundFileName() {
        return soundFileName;
    }

    public void setSoundFileName(String soundFileName) {
        this.soundFileName = soundFileName;
    }

    public RINGTONE_TYPE getRingtone_type() {
        return ringtone_type;
    }

    public void setRingtone_type(RINGTONE_TYPE ringtone_type) {
        this.ringtone_type = ringtone_type;
    }

    public int getSoundFileRid() {
        return soundFileRid;
    }

    public void setSoundFileRid(int soundFileRid) {
        this.soundFileRid = soundFileRid;
    }

    public String getSoundFilePath() {
        return soundFilePath;
    }

    public void setSoundFilePath(String soundFilePath) {
        this.soundFilePath = soundFilePath;
    }


    /**
     * Fallback chain: the requested language, then "en", then the literal "ringtone". The search
     * database relies on this for its "en" column.
     */
    public String getRingtoneName(String languageId) {

        if (ringtoneNameHashTable.containsKey(languageId))
            return ringtoneNameHashTable.get(languageId);

        if (ringtoneNameHashTable.containsKey("en")) //if default language wasnt found in ringtone name hash table we return default english language
            return ringtoneNameHashTable.get("en");

        return "ringtone";
    }

    public HashMap<String, String> getRingtoneNameHashTable() {
        return ringtoneNameHashTable;
    }

    public void setRingtoneNameHashTable(HashMap<String, String> ringtoneNameHashTable) {
        this.ringtoneNameHashTable = ringtoneNameHashTable;
    }


    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }


    public String getCompositorName() {
        return compositorName;
    }

    public void setCompositorName(String compositorName) {
        this.compositorName = compositorName;
    }


    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public String getPrivacyPolicyName() {
        return privacyPolicyName;
    }

    public void setPrivacyPolicyName(String privacyPolicyName) {
        this.privacyPolicyName = privacyPolicyName;
    }

    public String getPrivacyPolicyLink() {
        return privacyPolicyLink;
    }

    public void setPrivacyPolicyLink(String privacyPolicyLink) {
        this.privacyPolicyLink = privacyPolicyLink;
    }

    /**
     * Ringtone ID 42 gives the key "42favorite".
     */
    private String returnRingtoneFavoriteSharedPrefsKey() {
        return Integer.toString(this.ringtoneID) + "favorite";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // ringtone_type must be set before parceling, because its int code is written first
        // through getValue.
        dest.writeInt(ringtone_type.getValue());

        dest.writeInt(ringtoneID);

        dest.writeInt(soundFileRid);

        dest.writeString(soundFilePath);
        dest.writeString(ringtoneDurration);

        Gson serializer = new Gson();
        // Gson writes the whole name map as one JSON string, which the Parcel constructor parses
        // back.
        String tempString = serializer.toJson(ringtoneNameHashTable);
        dest.writeString(tempString);


        dest.writeString(soundFileName);

        dest.writeString(imageURL);

        dest.writeInt(specialCategoryID);

        dest.writeString(compositorName);
    }


    /**
     * The Creator field must be named CREATOR for Android to rebuild RingtoneItem from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public RingtoneItem createFromParcel(Parcel in) {
            return new RingtoneItem(in);
        }

        public RingtoneItem[] newArray(int size) {
            return new RingtoneItem[size];
        }
    };

}
