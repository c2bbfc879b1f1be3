/*
 * Keeps a SQLite search index of ringtones in a single table. InsertRingtonesInDatabase wipes the
 * table and refills it from a RingtoneItem list inside one transaction.
 * ReturnAllRingtonesContainimgSerachTermInName then matches a substring against the English name
 * or composer and rebuilds SearchedRingtoneItem objects in source-list order. Names are stored
 * twice: the full language map as Gson JSON for rebuilding, and the "en" name as plain text for
 * LIKE matching. A version bump drops and recreates the table, so it stays empty until the next
 * insert.
 */
package com.landetor.ringtones.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.landetor.ringtones.models.CategoryModel;
import com.landetor.ringtones.models.RingtoneItem;
import com.landetor.ringtones.models.SearchedRingtoneItem;
import com.landetor.template.AppClass;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class RingtonesSearchDatabase extends SQLiteOpenHelper {


    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 8;

    // Database Name
    private static final String DATABASE_NAME = "ringtones_search_database";

    //ringtones table name
    private static final String TABLE_RINGTONES = "ringtones_table";

    // ringtones Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_CATEGORY_ID = "category_id";
    /**
     * Holds the whole language-code-to-name map as JSON, for example {"en":"Rain","de":"Regen"}.
     */
    private static final String KEY_RINGTONE_NAME_SERIALIZED_STRING = "ringtone_name_serialized_string";
    /**
     * Plain copy of the English name, so LIKE can match it without parsing JSON.
     */
    private static final String KEY_RINGTONE_NAME_FOR_SEARCH = "ringtone_name_for_search";
    private static final String KEY_RINGTONE_DURRATION = "ringtone_durration";
    private static final String KEY_RINGTONE_COMPOSITOR_NAME = "ringtone_compositor_name";
    /**
     * The item's index in the source JSON list; search results are sorted ascending by it.
     */
    private static final String KEY_RINGTONE_JSON_POSITION_IN_LIST = "ringtone_json_position_in_list";


    public RingtonesSearchDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // KEY_ID is INTEGER PRIMARY KEY and inserts never set it, so SQLite assigns it as the
        // rowid.
        String CREATE_RINGTONES_TABLE = "CREATE TABLE " + TABLE_RINGTONES + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_CATEGORY_ID + " INTEGER,"
                + KEY_RINGTONE_NAME_SERIALIZED_STRING + " TEXT,"
                + KEY_RINGTONE_NAME_FOR_SEARCH + " TEXT,"
                + KEY_RINGTONE_DURRATION + " TEXT,"
                + KEY_RINGTONE_COMPOSITOR_NAME + " TEXT,"
                + KEY_RINGTONE_JSON_POSITION_IN_LIST + " INTEGER)";


        db.execSQL(CREATE_RINGTONES_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RINGTONES);

        // Create tables again
        onCreate(db);
    }

    /**
     * Returns true only when the table has at least one row. Any exception, such as a missing
     * table or a database that cannot be opened, is swallowed and gives false, so failure and
     * emptiness look the same to callers.
     */
    public boolean doesTableExist() {


        boolean result = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String countQuery = "SELECT count(*) FROM " + TABLE_RINGTONES;
            Cursor cursor = db.rawQuery(countQuery, null);
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            cursor.close();

            if (count > 0)
                result = true;

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * A null where-clause deletes every row. The handle is then closed, and the next
     * getWritableDatabase call opens it again.
     */
    private void deleteAllSearchRingtones() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RINGTONES, null, null);
        db.close();
    }

    /**
     * Order matters: wipe, begin the transaction, insert every item, mark success, end. The list
     * must be non-null.
     */
    public void InsertRingtonesInDatabase(Context mContext, ArrayList<RingtoneItem> list) {


        this.deleteAllSearchRingtones(); //now all db would be clear because they will be updated anyways

        // SQLiteOpenHelper hands back its cached open handle, so every later getWritableDatabase
        // call here joins this same transaction.
        this.getWritableDatabase().beginTransaction();

        Gson serializer = new Gson();

        for (int i = 0; i < list.size(); i++) {

            ContentValues values = new ContentValues();

            values.put(KEY_CATEGORY_ID, list.get(i).getCategoryID()); // Category id
            values.put(KEY_RINGTONE_DURRATION, list.get(i).getRingtoneDurration()); // ringtone durration
            values.put(KEY_RINGTONE_JSON_POSITION_IN_LIST, list.get(i).getRingtoneJsonPositionInList()); // ringtone Json posiotion in list

            values.put(KEY_RINGTONE_COMPOSITOR_NAME, list.get(i).getCompositorName()); // compositor name

            // Gson turns the name map into a JSON object string. The search method parses it back
            // with a TypeToken.
            String ringtone_string = serializer.toJson(list.get(i).getRingtoneNameHashTable());

            values.put(KEY_RINGTONE_NAME_SERIALIZED_STRING, ringtone_string); // ringtone name in serialized language hashmap

            // When the map has no "en" entry, getRingtoneName returns "ringtone", and that text is
            // stored and searched instead.
            values.put(KEY_RINGTONE_NAME_FOR_SEARCH, list.get(i).getRingtoneName("en")); // ringtone name in default language

            // Inserting Row
            this.getWritableDatabase().insert(TABLE_RINGTONES, null, values);
        }


        // Without this call, endTransaction rolls back every insert made since beginTransaction.
        this.getWritableDatabase().setTransactionSuccessful();
        this.getWritableDatabase().endTransaction();
    }


    public ArrayList<SearchedRingtoneItem> ReturnAllRingtonesContainimgSerachTermInName(Context mContext, String name) {

        ArrayList<SearchedRingtoneItem> returned_ringtones = new ArrayList<>();

        // Select All Query

        String selectQuery = "SELECT  * FROM " + TABLE_RINGTONES + " WHERE ("
                + KEY_RINGTONE_NAME_FOR_SEARCH + " LIKE ? OR "
                + KEY_RINGTONE_COMPOSITOR_NAME + " LIKE ?) ORDER BY "
                + KEY_RINGTONE_JSON_POSITION_IN_LIST + " ASC";

        // Wraps the term for a substring match: "rain" matches "Summer Rain". SQLite LIKE ignores
        // ASCII case, and any % or _ in the term act as wildcards.
        String searchPattern = "%" + name + "%";

        SQLiteDatabase db = this.getWritableDatabase();
        // The same pattern is bound to both ? placeholders, once for the name and once for the
        // composer. Binding keeps quotes in the term out of the SQL text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{searchPattern, searchPattern});

        Gson deserializer = new Gson();

        Utils.getCurrentLocale(mContext);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {


            do {

                SearchedRingtoneItem returned_ringtone = new SearchedRingtoneItem();

                int column_id = cursor.getColumnIndex(KEY_CATEGORY_ID);

                returned_ringtone.setCategoryID(cursor.getInt(column_id));

                column_id = cursor.getColumnIndex(KEY_RINGTONE_DURRATION);

                returned_ringtone.setRingtoneDurration(cursor.getString(column_id));

                column_id = cursor.getColumnIndex(KEY_RINGTONE_COMPOSITOR_NAME);

                returned_ringtone.setCompositorName(cursor.getString(column_id));

                column_id = cursor.getColumnIndex(KEY_RINGTONE_JSON_POSITION_IN_LIST);

                returned_ringtone.setRingtoneJsonPositionInList(cursor.getInt(column_id));

                column_id = cursor.getColumnIndex(KEY_RINGTONE_NAME_SERIALIZED_STRING);

                String ringtone_serialized_string = cursor.getString(column_id);

                // The TypeToken keeps the generic type, so Gson builds a HashMap<String, String>
                // and not an untyped map.
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                HashMap<String, String> ringtone_name = deserializer.fromJson(ringtone_serialized_string, type);

                returned_ringtone.setRingtoneNameHashTable(ringtone_name);

                // The category map is fetched once per matched row and looked up by the row's
                // category ID.
                HashMap<Integer, CategoryModel> finalCategoriesArray = Utils.ReturnFinalHashMapCategories(AppClass.getAppContext());

                CategoryModel mCategoryModelObject = finalCategoriesArray.get(returned_ringtone.getCategoryID());

                // A row is dropped only when its category is downloaded and unzipping has
                // finished. A category that is downloaded but still unzipping keeps its rows.
                if (mCategoryModelObject.isDownloaded() && !mCategoryModelObject.isCategoryUnziping()) {

                    // In a do-while, continue jumps to the loop condition, so moveToNext still
                    // advances the cursor.
                    continue; //just step over this item
                } else {

                    // Rows that are kept are always marked as not coming from a downloaded
                    // category.
                    returned_ringtone.setFromDownloadedCategory(false);
                }

                returned_ringtones.add(returned_ringtone);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return returned_ringtones;
    }


}
