/*
 * Stores downloaded ringtone metadata in one SQLite table and rebuilds model objects from it. The
 * helper creates the table, migrates old schemas, and offers inserts, deletes, flag updates and
 * several read queries. Each read walks a cursor ordered by the stored list position and copies
 * every column onto a fresh item. Localized names travel as a Gson-serialized map, and one English
 * copy goes into a separate column so that LIKE searches can find it. The search method also
 * appends matches from a second database reached through AppClass.
 */
package com.landetor.ringtones.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.landetor.ringtones.models.RecyclerAbstractItemModel;
import com.landetor.ringtones.models.RingtoneItem;
import com.landetor.ringtones.models.RingtoneItem.RINGTONE_TYPE;
import com.landetor.ringtones.models.SearchedRingtoneItem;
import com.landetor.template.AppClass;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each public method opens the database through getWritableDatabase(), which SQLiteOpenHelper
 * caches, so the methods share one connection until something closes it.
 */
public class RingtonesDatabase extends SQLiteOpenHelper
{
	
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file and calls
     * onUpgrade when it is higher, so raising it without a matching branch in onUpgrade leaves
     * older schemas unchanged.
     */
    private static final int DATABASE_VERSION = 4;

    // Database Name
    private static final String DATABASE_NAME = "ringtones_database";

    // Ringtones table name
    private static final String TABLE_RINGTONES = "ringtones_table";

    // Ringtones table column names
    private static final String KEY_ID = "id";
    /**
     * Ringtone identifier supplied by the model. It is distinct from the auto-assigned id column,
     * and the schema does not make it unique.
     */
    private static final String KEY_RINGTONE_ID = "ringtone_id";
    private static final String KEY_CATEGORY_ID = "category_id";
    /**
     * Holds the whole language-to-name map as JSON text and is turned back into a HashMap on every
     * read.
     */
    private static final String KEY_RINGTONE_NAME_SERIALIZED_STRING = "ringtone_name_serialized_string";
    /**
     * Plain English name copied at insert time. It is the only name column the LIKE search can
     * scan, because the JSON column would also match on keys and quotes.
     */
    private static final String KEY_RINGTONE_NAME_FOR_SEARCH = "ringtone_name_for_search";
    /**
     * Stored as 0 or 1. The column defaults to 0, and reads treat only the exact value 1 as
     * favorite.
     */
    private static final String KEY_RINGTONE_FAVORITE = "ringtone_favorite";
    private static final String KEY_RINGTONE_DURRATION = "ringtone_durration";
    private static final String KEY_RINGTONE_TYPE = "ringtone_type";
    private static final String KEY_SOUND_FILE_LOCAL_PATH = "sound_file_local_path";
    private static final String KEY_SOUND_FILE_R_ID = "sound_file_r_id";
    /**
     * Every list query sorts on this column in ascending order, so it sets the order in which
     * ringtones are shown.
     */
    private static final String KEY_RINGTONE_JSON_POSITION_IN_LIST = "ringtone_json_position_in_list";
    private static final String KEY_RINGTONE_AUTHOR_NAME = "ringtone_author_name";
    private static final String KEY_RINGTONE_COMPOSITOR_NAME = "ringtone_compositor_name";
    private static final String KEY_RINGTONE_AUTHOR_LINK = "ringtone_author_link";
    private static final String KEY_RINGTONE_PRIVACY_POLICY_NAME = "ringtone_privacy_policy_name";
    private static final String KEY_SOUND_FILE_NAME = "ringtone_sound_file_name";
    private static final String KEY_RINGTONE_IMAGE_URL = "ringtone_image_url";
    private static final String KEY_RINGTONE_SPECIAL_CATEGORY_ID = "ringtone_special_category_ID";
    private static final String KEY_RINGTONE_PRIVACY_POLICY_LINK = "ringtone_privacy_policy_link";


    
    /**
     * Uses a null cursor factory, so the default cursors are used. The file is created or upgraded
     * lazily on the first getWritableDatabase() call, not here.
     */
    public RingtonesDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only for a brand-new file, so it must list every column the current version
		// expects. This includes the search column that onUpgrade adds for version-1 files.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_RINGTONES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," 
				+ KEY_RINGTONE_ID + " INTEGER,"
                + KEY_CATEGORY_ID + " INTEGER," + KEY_RINGTONE_NAME_SERIALIZED_STRING + " TEXT," + KEY_RINGTONE_FAVORITE + " INTEGER DEFAULT 0," + KEY_RINGTONE_DURRATION + " TEXT," + KEY_RINGTONE_TYPE + " INTEGER,"
                + KEY_SOUND_FILE_LOCAL_PATH + " TEXT," + KEY_SOUND_FILE_R_ID + " INTEGER," + KEY_RINGTONE_JSON_POSITION_IN_LIST + " INTEGER," + KEY_RINGTONE_AUTHOR_NAME + " TEXT,"
                + KEY_RINGTONE_COMPOSITOR_NAME + " TEXT," + KEY_RINGTONE_AUTHOR_LINK + " TEXT"
				+ "," + KEY_RINGTONE_PRIVACY_POLICY_NAME + " TEXT"
                + "," + KEY_SOUND_FILE_NAME + " TEXT" + "," + KEY_RINGTONE_IMAGE_URL + " TEXT" + "," + KEY_RINGTONE_SPECIAL_CATEGORY_ID + " INTEGER"
                + "," + KEY_RINGTONE_NAME_FOR_SEARCH + " TEXT" + "," + KEY_RINGTONE_PRIVACY_POLICY_LINK + " TEXT"
				+ ")";


		db.execSQL(CREATE_CONTACTS_TABLE);
		
	}

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only upgrades from version 1 change the schema. Going from 2 or 3 to 4 needs no
        // statements because those schemas already match onCreate.
        if (oldVersion < 2){
            Log.i("test_DB_version","entering onUpgrade");
            try {
                // Adds the search column to databases created before onCreate included it, that
                // is, any upgrade from version 1.
                db.execSQL("ALTER TABLE " + TABLE_RINGTONES + " ADD COLUMN " + KEY_RINGTONE_NAME_FOR_SEARCH + " TEXT");
                Log.i("test_DB_version","ALTER TABLE finished");

            }
            catch (Exception e){
                // The exception is only logged, so a failed ALTER does not stop the helper from
                // marking the file as upgraded.
                Log.i("test_DB_version","ALTER TABLE Exception--> " + e);
            }
        }

    }


	/**
	 * Removes every row of one category that also has the given ring type. Rows of the same
	 * category with another type are kept.
	 */
	public void DeleteRingtonesFromcategory(int CategoryID , RINGTONE_TYPE rt) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The category id is bound as an argument while the type's integer value is concatenated
		// into the clause. For example, category 7 and a type whose value is 1 give "category_id =
		// ? AND ringtone_type == 1" with "7" bound.
		db.delete(TABLE_RINGTONES, KEY_CATEGORY_ID + " = ? AND " + KEY_RINGTONE_TYPE + " == " + rt.getValue(),
				new String[] { String.valueOf(CategoryID) });
		// Closing ends the cached connection. The next call to getWritableDatabase() opens a new
		// one.
		db.close();
    }

	/**
	 * Writes one row per list item inside a single transaction, so the batch is committed in one
	 * step instead of one commit per insert.
	 */
	public void InsertRingtonesInDatabase(Context context , ArrayList<RingtoneItem> ringtones) {

		// Each getWritableDatabase() call here returns the same open instance, so begin, insert,
		// mark-successful and end all act on one transaction.
		this.getWritableDatabase().beginTransaction();

        Gson gson = new Gson();

		// An empty list still begins and commits an empty transaction. A ringtone whose id is
		// already stored becomes a second row, because nothing here checks for duplicates.
		for (int i = 0;i<ringtones.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_RINGTONE_ID,ringtones.get(i).getRingtoneID());
            values.put(KEY_CATEGORY_ID,ringtones.get(i).getCategoryID());
            values.put(KEY_RINGTONE_DURRATION,ringtones.get(i).getRingtoneDurration());
            values.put(KEY_RINGTONE_TYPE,ringtones.get(i).getRingtone_type().getValue());
            values.put(KEY_SOUND_FILE_LOCAL_PATH,ringtones.get(i).getSoundFilePath());
            values.put(KEY_SOUND_FILE_R_ID,ringtones.get(i).getSoundFileRid());
            values.put(KEY_RINGTONE_JSON_POSITION_IN_LIST,ringtones.get(i).getRingtoneJsonPositionInList());
            values.put(KEY_RINGTONE_AUTHOR_NAME,ringtones.get(i).getAuthorName());
            values.put(KEY_RINGTONE_COMPOSITOR_NAME,ringtones.get(i).getCompositorName());
            values.put(KEY_RINGTONE_AUTHOR_LINK,ringtones.get(i).getAuthorUrl());
            values.put(KEY_RINGTONE_PRIVACY_POLICY_NAME,ringtones.get(i).getPrivacyPolicyName());
            values.put(KEY_RINGTONE_PRIVACY_POLICY_LINK,ringtones.get(i).getPrivacyPolicyLink());
            values.put(KEY_SOUND_FILE_NAME,ringtones.get(i).getSoundFileName());
            values.put(KEY_RINGTONE_FAVORITE,ringtones.get(i).isFavorite() ? 1 : 0);
            values.put(KEY_RINGTONE_IMAGE_URL,ringtones.get(i).getImageURL());
            values.put(KEY_RINGTONE_SPECIAL_CATEGORY_ID,ringtones.get(i).getSpecialCategoryID());

            // Serializes the whole name map to JSON so that every language survives. The read
            // methods reverse this with a HashMap<String, String> TypeToken.
            values.put(KEY_RINGTONE_NAME_SERIALIZED_STRING,gson.toJson(ringtones.get(i).getRingtoneNameHashTable()));

            // The search column always takes the "en" entry, whatever language the device is
            // using.
            values.put(KEY_RINGTONE_NAME_FOR_SEARCH,ringtones.get(i).getRingtoneName("en"));





			// The id column is left out, so SQLite assigns the next rowid. SQLiteDatabase.insert
			// reports a failure by returning -1 rather than throwing, and that result is not
			// checked, so a bad row is simply skipped.
			this.getWritableDatabase().insert(TABLE_RINGTONES, null, values);
		}
		// Marking success before endTransaction makes it commit. Without this call, endTransaction
		// would roll back every insert in the batch.
		this.getWritableDatabase().setTransactionSuccessful();
        this.getWritableDatabase().endTransaction();
	}

    /**
     * Returns true when at least one row has this ringtone id, whether there is one such row or
     * several.
     */
    public boolean CheckIfRingtoneExists(int ringtoneID) throws SQLException{
        boolean exists = false;
        Cursor c = null;
        // Starts at -1 so that a cursor with no row also counts as absent. COUNT(*) normally
        // returns one row, even when the count is 0.
        int count = -1;
        try {
            // The id is an int concatenated as a number, so the query has no bound arguments.
            String countQuery = " SELECT  COUNT(*) FROM " + TABLE_RINGTONES + " WHERE " + KEY_RINGTONE_ID + " = " + ringtoneID;
            SQLiteDatabase db = this.getWritableDatabase();
            c = db.rawQuery(countQuery, null);

            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // A count of 0 and the -1 starting value both leave exists false.
        if (count > 0){
            exists = true;
        }

        return exists;
    }


    /**
     * Loads every stored ringtone as a RingtoneItem. It returns an empty list when the table is
     * empty.
     */
    public ArrayList<RingtoneItem> ReturnAllRingtones(){
        ArrayList<RingtoneItem> RingtonesList = new ArrayList<RingtoneItem>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Sorting by list position keeps the order the items were given. Rows with equal positions
        // come back in no guaranteed order.
        String SelectQuery = "SELECT  * FROM " + TABLE_RINGTONES + " ORDER BY " + KEY_RINGTONE_JSON_POSITION_IN_LIST + " ASC";

        Cursor ringtonesCursor = db.rawQuery(SelectQuery, null);
        if (ringtonesCursor.moveToFirst()){
            do{
                RingtoneItem ringtone = new RingtoneItem();
                ringtone.setRingtoneID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_ID)));
                ringtone.setCategoryID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_CATEGORY_ID)));
                ringtone.setRingtoneDurration(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_DURRATION)));

                // Any stored type other than the resource value, including 0 from a NULL column,
                // is read as a local-path ringtone.
                RINGTONE_TYPE rt = RINGTONE_TYPE.LOCAL_PATH_TYPE;
                if (ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_TYPE)) == RINGTONE_TYPE.RESOURCE_TYPE.getValue()){
                    rt =  RINGTONE_TYPE.RESOURCE_TYPE;
                }

                ringtone.setRingtone_type(rt);
                ringtone.setSoundFilePath(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_LOCAL_PATH)));
                ringtone.setSoundFileRid(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_R_ID)));
                ringtone.setRingtoneJsonPositionInList(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_JSON_POSITION_IN_LIST)));
                // Only exactly 1 counts as favorite. A NULL column reads as 0 and becomes false.
                ringtone.setFavorite(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_FAVORITE)) == 1);
                ringtone.setPrivacyPolicyName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_PRIVACY_POLICY_NAME)));
                ringtone.setPrivacyPolicyLink(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_PRIVACY_POLICY_LINK)));
                ringtone.setSoundFileName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_NAME)));
                ringtone.setAuthorName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_AUTHOR_NAME)));
                ringtone.setCompositorName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_COMPOSITOR_NAME)));
                ringtone.setAuthorUrl(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_AUTHOR_LINK)));
                ringtone.setImageURL(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_IMAGE_URL)));
                ringtone.setSpecialCategoryID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_SPECIAL_CATEGORY_ID)));

                // A new Gson and TypeToken are built for each row. The anonymous TypeToken
                // subclass keeps the generic HashMap<String, String> type that fromJson needs.
                Gson gson = new Gson();
                String json = ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_NAME_SERIALIZED_STRING));
                Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                // If the JSON column is NULL, Gson's fromJson returns null for a null string, so
                // the item gets a null name map.
                HashMap<String, String> myMap = gson.fromJson(json, type);
                ringtone.setRingtoneNameHashTable(myMap);

                RingtonesList.add(ringtone);

            }while(ringtonesCursor.moveToNext());
        }
        // The cursor is closed only after the loop finishes normally. The connection itself stays
        // open.
        ringtonesCursor.close();
        return RingtonesList;
    }


    /**
     * Returns the rows of one category as recycler items. Passing null for the type returns every
     * type in that category.
     */
    public ArrayList<RecyclerAbstractItemModel> ReturnRingtonesFromCategory(int CategoryID , RINGTONE_TYPE rt) {

        ArrayList<RecyclerAbstractItemModel> RingtonesList = new ArrayList<RecyclerAbstractItemModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        String SelectQuery = "";
        Cursor ringtonesCursor;

        // A null type uses the query with one argument, so null here is a real "any type" choice,
        // not an error.
        if (rt == null) {
            SelectQuery = "SELECT  * FROM " + TABLE_RINGTONES + " WHERE " + KEY_CATEGORY_ID + "=? ORDER BY " + KEY_RINGTONE_JSON_POSITION_IN_LIST + " ASC";

            ringtonesCursor = db.rawQuery(SelectQuery, new String[]{String.valueOf(CategoryID)});
        }
        else {
            SelectQuery = "SELECT  * FROM " + TABLE_RINGTONES + " WHERE " + KEY_CATEGORY_ID + "=? AND "+ KEY_RINGTONE_TYPE + "=? ORDER BY " + KEY_RINGTONE_JSON_POSITION_IN_LIST + " ASC";

            // Both values are bound as text. Because these columns have INTEGER affinity, SQLite
            // converts "7" to 7 before comparing, so matching still works by number.
            ringtonesCursor = db.rawQuery(SelectQuery, new String[]{String.valueOf(CategoryID),String.valueOf(rt.getValue())});
        }


        // The mapping loop below matches the one in ReturnAllRingtones. A change to the column set
        // has to be made in all four readers.
        if (ringtonesCursor.moveToFirst()){
            do{
                RingtoneItem ringtone = new RingtoneItem();
                ringtone.setRingtoneID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_ID)));
                ringtone.setCategoryID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_CATEGORY_ID)));
                ringtone.setRingtoneDurration(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_DURRATION)));

                RINGTONE_TYPE ringtoneType = RINGTONE_TYPE.LOCAL_PATH_TYPE;
                if (ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_TYPE)) == RINGTONE_TYPE.RESOURCE_TYPE.getValue()){
                    ringtoneType =  RINGTONE_TYPE.RESOURCE_TYPE;
                }

                ringtone.setRingtone_type(ringtoneType);
                ringtone.setSoundFilePath(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_LOCAL_PATH)));
                ringtone.setSoundFileRid(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_R_ID)));
                ringtone.setRingtoneJsonPositionInList(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_JSON_POSITION_IN_LIST)));
                ringtone.setFavorite(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_FAVORITE)) == 1);
                ringtone.setPrivacyPolicyName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_PRIVACY_POLICY_NAME)));
                ringtone.setPrivacyPolicyLink(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_PRIVACY_POLICY_LINK)));
                ringtone.setSoundFileName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_NAME)));
                ringtone.setAuthorName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_AUTHOR_NAME)));
                ringtone.setCompositorName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_COMPOSITOR_NAME)));
                ringtone.setAuthorUrl(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_AUTHOR_LINK)));
                ringtone.setImageURL(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_IMAGE_URL)));
                ringtone.setSpecialCategoryID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_SPECIAL_CATEGORY_ID)));



                Gson gson = new Gson();
                String json = ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_NAME_SERIALIZED_STRING));
                Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                HashMap<String, String> myMap = gson.fromJson(json, type);
                ringtone.setRingtoneNameHashTable(myMap);

                RingtonesList.add(ringtone);

            }while(ringtonesCursor.moveToNext());
        }
        ringtonesCursor.close();
        return RingtonesList;

    }
    
    /**
     * Updates every row with this ringtone id, so any duplicate rows inserted for the same id
     * change together.
     */
    public void setFavorite(int ringtoneID, boolean isFav){
        ContentValues cv = new ContentValues();
        cv.put(KEY_RINGTONE_FAVORITE, isFav ? 1 : 0);
        // The id is concatenated into the where clause, and no bound arguments are passed.
        this.getWritableDatabase().update(TABLE_RINGTONES, cv, KEY_RINGTONE_ID + "=" + ringtoneID, null);
    }

    /**
     * Changes the sort key that all the read methods order by, so this moves the ringtone within
     * every list and category view.
     */
    public void setJsonPositionInList(int ringtoneID, int jsonPosition){
        ContentValues cv = new ContentValues();
        cv.put(KEY_RINGTONE_JSON_POSITION_IN_LIST, jsonPosition);
        this.getWritableDatabase().update(TABLE_RINGTONES, cv, KEY_RINGTONE_ID + "=" + ringtoneID, null);
    }

    /**
     * Returns every favorite across all categories and types, in list-position order.
     */
    public ArrayList<RecyclerAbstractItemModel> GetAllFavorites(){

        ArrayList<RecyclerAbstractItemModel> RingtonesList = new ArrayList<RecyclerAbstractItemModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Uses the stored integer 1, which matches what setFavorite and InsertRingtonesInDatabase
        // write for true.
        String SelectQuery = "SELECT  * FROM " + TABLE_RINGTONES + " where " + KEY_RINGTONE_FAVORITE + "=1" + " ORDER BY " + KEY_RINGTONE_JSON_POSITION_IN_LIST + " ASC";

        Cursor ringtonesCursor = db.rawQuery(SelectQuery, null);
        if (ringtonesCursor.moveToFirst()){
            do{
                RingtoneItem ringtone = new RingtoneItem();
                ringtone.setRingtoneID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_ID)));
                ringtone.setCategoryID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_CATEGORY_ID)));
                ringtone.setRingtoneDurration(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_DURRATION)));

                RINGTONE_TYPE rt = RINGTONE_TYPE.LOCAL_PATH_TYPE;
                if (ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_TYPE)) == RINGTONE_TYPE.RESOURCE_TYPE.getValue()){
                    rt =  RINGTONE_TYPE.RESOURCE_TYPE;
                }

                ringtone.setRingtone_type(rt);
                ringtone.setSoundFilePath(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_LOCAL_PATH)));
                ringtone.setSoundFileRid(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_R_ID)));
                ringtone.setRingtoneJsonPositionInList(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_JSON_POSITION_IN_LIST)));
                ringtone.setFavorite(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_FAVORITE)) == 1);
                ringtone.setPrivacyPolicyName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_PRIVACY_POLICY_NAME)));
                ringtone.setPrivacyPolicyLink(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_PRIVACY_POLICY_LINK)));
                ringtone.setSoundFileName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_NAME)));
                ringtone.setAuthorName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_AUTHOR_NAME)));
                ringtone.setCompositorName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_COMPOSITOR_NAME)));
                ringtone.setAuthorUrl(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_AUTHOR_LINK)));
                ringtone.setImageURL(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_IMAGE_URL)));
                ringtone.setSpecialCategoryID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_SPECIAL_CATEGORY_ID)));


                Gson gson = new Gson();
                String json = ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_NAME_SERIALIZED_STRING));
                Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                HashMap<String, String> myMap = gson.fromJson(json, type);
                ringtone.setRingtoneNameHashTable(myMap);

                RingtonesList.add(ringtone);

            }while(ringtonesCursor.moveToNext());
        }
        ringtonesCursor.close();
        return RingtonesList;
    }

    /**
     * Finds local ringtones whose English name or composer contains the term. It then appends
     * matches from the separate search database, so local hits always come before remote hits.
     */
    public  ArrayList<SearchedRingtoneItem> ReturnAllRingtonesContainimgSerachTermInName(Context context , String searchTerm){
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<SearchedRingtoneItem> RingtonesList = new ArrayList<SearchedRingtoneItem>();
        // The same pattern is bound twice, once for each LIKE, so a row matches when either column
        // contains the term. SQLite's default LIKE ignores case for ASCII letters.
        String SelectQuery = "SELECT  * FROM " + TABLE_RINGTONES + " WHERE (" + KEY_RINGTONE_NAME_FOR_SEARCH + " LIKE ? OR "+ KEY_RINGTONE_COMPOSITOR_NAME + " LIKE ?) ORDER BY " + KEY_RINGTONE_JSON_POSITION_IN_LIST + " ASC";
        // For example, "rain" becomes "%rain%", which matches "Summer Rain" in either column. An
        // empty term becomes "%%", which matches every row whose name or composer column is not
        // NULL.
        String likePattern = "%" + searchTerm + "%";
        Cursor ringtonesCursor = db.rawQuery(SelectQuery, new String[]{likePattern, likePattern});
        Utils.getCurrentLocale(context);

        if (ringtonesCursor.moveToFirst()){
            do{

                    // Fills a SearchedRingtoneItem with the same fields the other readers set, so
                    // search results carry the full metadata and the decoded name map.
                    SearchedRingtoneItem ringtone = new SearchedRingtoneItem();
                    ringtone.setRingtoneID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_ID)));
                    ringtone.setCategoryID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_CATEGORY_ID)));
                    ringtone.setRingtoneDurration(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_DURRATION)));

                    RINGTONE_TYPE rt = RINGTONE_TYPE.LOCAL_PATH_TYPE;
                    if (ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_TYPE)) == RINGTONE_TYPE.RESOURCE_TYPE.getValue()){
                        rt =  RINGTONE_TYPE.RESOURCE_TYPE;
                    }

                    ringtone.setRingtone_type(rt);
                    ringtone.setSoundFilePath(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_LOCAL_PATH)));
                    ringtone.setSoundFileRid(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_R_ID)));
                    ringtone.setRingtoneJsonPositionInList(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_JSON_POSITION_IN_LIST)));
                    ringtone.setFavorite(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_FAVORITE)) == 1);
                    ringtone.setPrivacyPolicyName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_PRIVACY_POLICY_NAME)));
                    ringtone.setPrivacyPolicyLink(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_PRIVACY_POLICY_LINK)));
                    ringtone.setSoundFileName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_SOUND_FILE_NAME)));
                    ringtone.setAuthorName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_AUTHOR_NAME)));
                    ringtone.setAuthorUrl(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_AUTHOR_LINK)));
                    ringtone.setCompositorName(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_COMPOSITOR_NAME)));
                    ringtone.setImageURL(ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_IMAGE_URL)));
                    ringtone.setSpecialCategoryID(ringtonesCursor.getInt(ringtonesCursor.getColumnIndex(KEY_RINGTONE_SPECIAL_CATEGORY_ID)));

                        Gson gson = new Gson();
                        String json = ringtonesCursor.getString(ringtonesCursor.getColumnIndex(KEY_RINGTONE_NAME_SERIALIZED_STRING));
                        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                        HashMap<String, String> myMap = gson.fromJson(json, type);
                        ringtone.setRingtoneNameHashTable(myMap);

                        RingtonesList.add(ringtone);

            }while(ringtonesCursor.moveToNext());
        }

            // The second database's result is appended without any re-sorting or removal of
            // duplicates, so a ringtone stored in both places appears twice.
            ArrayList<SearchedRingtoneItem> searchedArrayList = AppClass.getRingtonesSearchDatabase().ReturnAllRingtonesContainimgSerachTermInName(context,searchTerm);
        // A null result from the search database is tolerated and simply adds nothing.
        if (searchedArrayList != null) {
            RingtonesList.addAll(searchedArrayList);
        }

        // The local cursor is closed only after the second database has been queried, at the end
        // of the method.
        ringtonesCursor.close();
        return RingtonesList;
    }


}
