/*
 * Turns ringtone JSON into RingtoneItem lists. GetRingtonesFromJson parses one category: it reads
 * the bundled default file for non-local types, or the category's downloaded file for
 * LOCAL_PATH_TYPE. It fills names, credits, sound location, duration, IDs and list position.
 * GetSearchRingtonesFromJson reads a map of category URL to ringtone arrays from AppClass
 * preferences or the bundled search asset. It builds lighter entries with only names, compositor,
 * category ID and position, and inserts them into the search database.
 */
package com.helper.json.ringtones_parsers.ringtones;

import android.content.Context;

import com.landetor.ringtones.models.CategoryModel;
import com.landetor.ringtones.models.RingtoneItem;
import com.landetor.template.AppClass;
import com.helper.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class RingtonesJsonParser {

  private static final String LOG_TAG = RingtonesJsonParser.class.getSimpleName();

  private static final String ringtonesRoot_JSON_TAG = "ringtones";
  private static final String ringtoneName_JSON_TAG = "name";
  private static final String ringtoneAutorName_JSON_TAG = "author";
  private static final String ringtoneCompositorName_JSON_TAG = "compositor";
  private static final String ringtoneAutorUrl_JSON_TAG = "author_url";
  private static final String ringtonePrivacyPolicyName_JSON_TAG = "licence_name";
  private static final String ringtonePrivacyPolicyLink_JSON_TAG = "licence_url";
  private static final String ringtoneImageUrl_JSON_TAG = "image_url";
  private static final String ringtoneFileName_JSON_TAG = "file_name";
  private static final String ringtonescpecialCategoryID_JSON_TAG = "cat_id";


  public static ArrayList<RingtoneItem> GetRingtonesFromJson(Context context, String category_packageUrl, RingtoneItem.RINGTONE_TYPE ringtone_type) {

    ArrayList<RingtoneItem> mModalArrayList = new ArrayList<>();

    String jsonString = null;
    FileInputStream fileInputStream = null;
    try {
      // A URL with no matching category makes the later getCategoryID call throw, so the method
      // returns null.
      CategoryModel ringtonesItemRemoteCategory = Utils.ReturnCategoryModelFromUrl(context, category_packageUrl);
      String ringtoneJsonCategoryPath = Utils.ReturnJsonCategoryPath(context, category_packageUrl);
      // Every type other than LOCAL_PATH_TYPE reads the same bundled file, whatever
      // category_packageUrl is.
      if (ringtone_type != RingtoneItem.RINGTONE_TYPE.LOCAL_PATH_TYPE) {
        jsonString = Utils.loadJSONFromAsset(context, "default_ringtones/ringtones.json");
      } else {
        //check Json file first
        File ringtoneCategoryJsonFile = new File(ringtoneJsonCategoryPath);
        // The category's JSON file must already exist; otherwise the open throws and the method
        // returns null.
        fileInputStream = new FileInputStream(ringtoneCategoryJsonFile);

        FileChannel fileChannel = fileInputStream.getChannel();
        // The whole file is mapped read-only and decoded with the platform default charset.
        MappedByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
        jsonString = Charset.defaultCharset().decode(mappedByteBuffer).toString();
      }

      JSONObject jsonObj = new JSONObject(jsonString);
      // Getting ringtones Array node
      JSONArray ringtones = jsonObj.getJSONArray(ringtonesRoot_JSON_TAG);

      for (int i = 0; i < ringtones.length(); i++) {

        JSONObject entity = ringtones.getJSONObject(i);

        RingtoneItem mModal = new RingtoneItem();

        //For retrieving localized ringtone name

        HashMap<String, String> tempRingtoneNamesHashMap = new HashMap<>();
        JSONObject jsonObjectLanguage = entity.getJSONObject(ringtoneName_JSON_TAG);
        Iterator<?> keysJsonObjectLanguage = jsonObjectLanguage.keys();

        while (keysJsonObjectLanguage.hasNext()) {
          String languageFromJson = (String) keysJsonObjectLanguage.next();

          // Unlike the categories parser, a bad name value here aborts the whole category and
          // returns null.
          String ringtoneName = jsonObjectLanguage.getString(languageFromJson);
          tempRingtoneNamesHashMap.put(languageFromJson, Utils.RemoveUnwantedSpaces(ringtoneName));

        }

        // ringtone Name
        mModal.setRingtoneNameHashTable(tempRingtoneNamesHashMap);

        //ringtone type
        mModal.setRingtone_type(ringtone_type);
        // ringtone Author
        mModal.setAuthorName(entity.getString(ringtoneAutorName_JSON_TAG));

        //author Url
        mModal.setAuthorUrl(entity.getString(ringtoneAutorUrl_JSON_TAG));

        //compositor Name
        if (entity.has(ringtoneCompositorName_JSON_TAG)) {
          mModal.setCompositorName(entity.getString(ringtoneCompositorName_JSON_TAG));
        } else {
          mModal.setCompositorName("");
        }

        //privacy Policy Name
        mModal.setPrivacyPolicyName(entity.getString(ringtonePrivacyPolicyName_JSON_TAG));

        //privacy Policy URL
        mModal.setPrivacyPolicyLink(entity.getString(ringtonePrivacyPolicyLink_JSON_TAG));

        //ringtone image Url
        mModal.setImageURL(entity.getString(ringtoneImageUrl_JSON_TAG));

        //ringtone Specia cat id
        mModal.setSpecialCategoryID(entity.getInt(ringtonescpecialCategoryID_JSON_TAG));

        //ringtone sound File name
        String soundFileName = entity.getString(ringtoneFileName_JSON_TAG);
        mModal.setSoundFileName(soundFileName);

        //ringtone Sound URL
        if (ringtone_type == RingtoneItem.RINGTONE_TYPE.LOCAL_PATH_TYPE) {
          // Local items keep a file path under the category folder; bundled ones keep a resource
          // ID looked up by file name. The duration step below reads this item, so it must come
          // after these setters.
          mModal.setSoundFilePath(Utils.ReturnRingtoneSoundFileFullPath(context, category_packageUrl, soundFileName));
        } else {
          mModal.setSoundFileRid(Utils.ReturnDefaultSoundFileRID(context, soundFileName));
        }

        //ringtone sound File Duration
        mModal.setRingtoneDurration(Utils.ReturnMp3Durration(context, mModal, ringtone_type));

        //ringtone category ID
        mModal.setCategoryID(ringtonesItemRemoteCategory.getCategoryID());

        mModal.setRingtoneID(Utils.GenerateRingtoneUniqueID(category_packageUrl, soundFileName));

        //ringtone Json position in its list
        int offsettedRingtonePosition = i;
        // Downloaded ringtones of the default category are placed after the bundled ones. With 5
        // default ringtones, entry 0 gets position 5 and entry 1 gets position 6.
        if (ringtonesItemRemoteCategory.isDefaultCategory() && ringtone_type == RingtoneItem.RINGTONE_TYPE.LOCAL_PATH_TYPE) {
          offsettedRingtonePosition = offsettedRingtonePosition + Utils.GetNumOfDefaultRingtones(context);
        }
        mModal.setRingtoneJsonPositionInList(offsettedRingtonePosition);

        mModalArrayList.add(mModal);
      }
    } catch (Exception ex) {
      // Any failure returns null rather than an empty list, so callers must check for null.
      return null;
    } finally {
      try {
        // On the asset path no stream was opened, so closing null throws and the exception is
        // ignored.
        fileInputStream.close();
      } catch (Exception ex) {

      }
    }
    return mModalArrayList;

  }

  public static final String RINGTONES_JSON_FILE_NAME = "ringtones.json";

  /**
   * Keys of the top-level object are category package URLs, each holding an array of ringtones.
   */
  public static ArrayList<RingtoneItem> GetSearchRingtonesFromJson(Context context) {

    ArrayList<RingtoneItem> mModalArrayList = new ArrayList<>();

    try {

      String jsonString = AppClass.getSharedPreferences()
          .getString("SEARCH_RINGTONE_LIST_PREFSSS_KEY_V2",
              Utils.loadJSONFromAsset(context, "search_ringtones/all_ringtones.json"));

      JSONObject jsonObj = new JSONObject(jsonString);

      Iterator<?> keysCategoriesJson = jsonObj.keys();

      while (keysCategoriesJson.hasNext()) {
        String categoryUrlFromJson = (String) keysCategoriesJson.next();
        CategoryModel currentCategory = Utils.ReturnCategoryModelFromUrl(context, categoryUrlFromJson);
        // Entries for categories that ReturnCategoryModelFromUrl doesn't find are skipped without
        // error.
        if (currentCategory == null) {
          continue;
        }

        JSONArray currentCategoryRingtonesArray = jsonObj.getJSONArray(categoryUrlFromJson);
        for (int i = 0; i < currentCategoryRingtonesArray.length(); i++) {
          RingtoneItem mModal = new RingtoneItem();
          mModal.setCategoryID(currentCategory.getCategoryID());
          JSONObject currentRingtoneFromDatabase = currentCategoryRingtonesArray.getJSONObject(i);
          HashMap<String, String> tempRingtoneNamesHashMap = new HashMap<>();
          JSONObject jsonObjectLanguage = currentRingtoneFromDatabase.getJSONObject(ringtoneName_JSON_TAG);
          Iterator<?> keysJsonObjectLanguage = jsonObjectLanguage.keys();

          while (keysJsonObjectLanguage.hasNext()) {
            String languageFromJson = (String) keysJsonObjectLanguage.next();

            String ringtoneName = jsonObjectLanguage.getString(languageFromJson);
            tempRingtoneNamesHashMap.put(languageFromJson, Utils.RemoveUnwantedSpaces(ringtoneName));

          }

          // ringtone Name
          mModal.setRingtoneNameHashTable(tempRingtoneNamesHashMap);

          //compositor Name
          if (currentRingtoneFromDatabase.has(ringtoneCompositorName_JSON_TAG)) {
            mModal.setCompositorName(currentRingtoneFromDatabase.getString(ringtoneCompositorName_JSON_TAG));
          } else {
            mModal.setCompositorName("");
          }

          // Search entries carry a placeholder duration and their index within their own category
          // array, not across the whole list.
          mModal.setRingtoneDurration("-:-");
          mModal.setRingtoneJsonPositionInList(i);

          mModalArrayList.add(mModal);
        }

      }

    } catch (Exception ex) {
      // A failure anywhere discards the entries gathered so far.
      mModalArrayList = new ArrayList<>();
    }
    // Runs even after a failure, so an empty list is passed to the search database too.
    AppClass.getRingtonesSearchDatabase().InsertRingtonesInDatabase(AppClass.getAppContext(), mModalArrayList);
    return mModalArrayList;
  }
}
