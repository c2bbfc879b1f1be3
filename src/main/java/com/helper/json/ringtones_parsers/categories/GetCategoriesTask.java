/*
 * Downloads category JSON on a background thread. On the main thread it stores the result under
 * the preference key that CategoriesJsonParser.ParseJson reads first, so the next parse uses the
 * download.
 */
package com.helper.json.ringtones_parsers.categories;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.helper.json.http.HttpHandler;

public class GetCategoriesTask extends AsyncTask<Void, Object, Object> {

  private static final String LOG_TAG = GetCategoriesTask.class.getSimpleName();
  String requestUrl;
  Context context;

  public GetCategoriesTask(Context context, String requestUrl) {
    this.requestUrl = requestUrl;
    this.context = context;
  }

  public String getRequestUrl() {
    return requestUrl;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }

  @Override
  protected Object doInBackground(Void... arg0) {

    HttpHandler sh = new HttpHandler();

    String jsonString = sh.makeServiceCall(getRequestUrl());

    return jsonString;
  }

  @Override
  protected void onPostExecute(Object result) {
    super.onPostExecute(result);

    // A null response leaves the stored JSON untouched; any other string is saved without being
    // parsed.
    if (result != null) {

      String categoriesJsonString = (String) result;

      PreferenceManager.getDefaultSharedPreferences(context)
          .edit()
          .putString("KEY_SHARED_PREFS_CATEGORIES_JSON_V2", categoriesJsonString)
          .apply();

    }
  }

  /**
   * cancel(true) may interrupt the running request, and a cancelled AsyncTask skips onPostExecute,
   * so nothing is stored.
   */
  public void StopTask() {
    try {
      this.cancel(true);
    } catch (Exception ex) {

    }
  }
}
