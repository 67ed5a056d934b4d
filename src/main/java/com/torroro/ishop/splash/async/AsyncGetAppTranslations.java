/*
 * Fetches translations for one language off the main thread and, when the response status is
 * success, stores them in the local database. With showProgress set, a non-cancelable transparent
 * progress dialog covers the request, and a successful save opens the main tab screen on its home
 * tab. The dialog is closed on every outcome.
 */
package com.torroro.ishop.splash.async;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.dialog.DialogProgressDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppTranslations extends AsyncTask<String, Void, JSONObject> {

    /**
     * When true, the task creates and owns the progress dialog and moves to the main tab screen
     * after success; when false it only stores the data.
     */
    private boolean showProgress;
    private Activity activity;
    private Dialog progressDialog;

    private String languageID = "";

    public AsyncGetAppTranslations(Activity activity, boolean showProgress, String languageID) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.languageID = languageID;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            progressDialog = new DialogProgressDialog(activity);
            progressDialog.show();
            // setCancelable(false) keeps the back key from closing the dialog while the request is
            // still running.
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    protected JSONObject doInBackground(String... getParams) {
        JSONObject result;
        try {
            // A fresh task with the same settings is passed to API_Methods.getInstance before the
            // translation call, and the call's result is returned unchanged.
            API_Methods.getInstance(activity, new AsyncGetAppTranslations(activity, showProgress, languageID));
            result = API_Methods.getTranslate(languageID);

        } catch (Exception e) {
            Log.v("MCN Error", "**Error getting translation**");
            // A null result makes onPostExecute throw on its first read; its own catch handles
            // that, so nothing is stored and only the dialog is closed.
            return null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            // Both keys are read before the status check, so a response without a data array
            // throws even when the status is not success, and control goes straight to the finally
            // block.
            String statusCode = result.getString("statusCode");
            JSONArray dataArr = result.getJSONArray("data");
            if (statusCode.equals("success")) {
                DBController2.getInstance().insertTranslation(dataArr);
                if (showProgress) {
                    Intent i = new Intent(activity, TabActivityMainHolder.class);
                    activity.startActivity(i);
                    // The static tag is set after startActivity returns, which happens before the
                    // new activity is created on the main thread.
                    TabActivityMainHolder.currentTabTag = "HOME";

                    // The dialog only exists when showProgress is set; it is also dismissed below
                    // on every other outcome.
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the dialog when the success path did not. The null check covers showProgress
            // being false, and isShowing prevents a second dismiss after the success path.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }
}
