/*
 * Runs one city request off the main thread while a progress dialog shows. Back on the main thread
 * it saves the returned array and hands control to DBController2.getCities with the screen name.
 * Like any AsyncTask it is executed from the main thread, so onPreExecute creates the dialog
 * before onPostExecute dismisses it.
 */
package com.torroro.ishop.home.stores.dialog.ddlStoreCities.async;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.dialog.DialogProgressDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the city list of a language (appAccount/location/{languageId}), stores it in Realm
 * (LocationCities) and then opens the city picker of the screen named by screenName ("stores",
 * "offers" or "events", see DBController2.getCities).
 */
public class AsyncGetAllCities extends AsyncTask<String, Void, JSONObject> {

    private Activity activity;
    private String screenName;
    private String languageID;
    private Dialog Pd;

    public AsyncGetAllCities(Activity activity, String screenName, String languageID) {
        super();
        this.activity = activity;
        this.screenName = screenName;
        this.languageID = languageID;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new DialogProgressDialog(activity);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject object = null;
        try {
            // Any exception is logged and leaves object null, which onPostExecute then meets
            // inside its own catch.
            object = API_Methods.getInstance(activity, new AsyncGetAllCities(activity, screenName, languageID)).getLocation(languageID);
        } catch (Exception e) {
            Log.v("MCN Error", "**Error getting Cities**");
        }
        return object;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        // The dialog is dismissed before parsing, so it closes on success and failure alike.
        Pd.dismiss();
        try {
            // A null result or a missing "statusCode" or "data" key throws here and is only
            // logged. Because "data" is read before the status check, it must be present even on a
            // non-success reply.
            String statusCode = result.getString("statusCode");
            JSONArray data = result.getJSONArray("data");
            if (statusCode.equals("success")) {
                DBController2.getInstance().insertLocationCities(data);
                // Runs only after the insert, so the screen's picker reads the freshly stored
                // cities.
                DBController2.getInstance().getCities(screenName);
            }
        } catch (Exception e) {
            Log.v("**crash**", "<<<getting cities>>>");
        }
    }
}
