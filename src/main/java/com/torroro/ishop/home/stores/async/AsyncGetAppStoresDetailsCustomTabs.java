/*
 * Fetches a store's custom tabs in the background and shows them in the store-details screen's
 * non-scrolling list, with no progress dialog. doInBackground calls API_Methods.getCustomTabs with
 * the constructor's parameter string. onPostExecute rebuilds ActivityStoreDetails.arrCustomTabs
 * from the response's top-level data array, then attaches a new AdapterStoreCustomTabs to
 * nonScrollablelv. Any parse failure, including a null result, is swallowed with no change to the
 * UI.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;

import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.adapter.AdapterStoreCustomTabs;
import com.torroro.ishop.home.stores.classes.ClassCustomTabs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppStoresDetailsCustomTabs extends
        AsyncTask<String, Void, JSONObject> {
    Activity activity;
    private String parametrs;
    private Dialog Pd;

    public AsyncGetAppStoresDetailsCustomTabs(Activity activity,
                                              String parametrs) {
        this.activity = activity;
        this.parametrs = parametrs;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject result = null;
        try {


            result = API_Methods.getInstance(activity, new AsyncGetAppStoresDetailsCustomTabs(activity, parametrs)).getCustomTabs(activity, parametrs);

        } catch (Exception e) {
            Log.v("MCN Error", "**Error getting CustomTabs**");
        }
        return result;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            String status = result.getString("status");
            String statusCode = result.getString("statusCode");
            String msg = result.getString("msg");
            // Here data is read directly as an array, whereas the gallery responses keep their
            // array under data.data.
            JSONArray arrayofData = result.getJSONArray("data");

            if (statusCode.equals("success")) {

                // The list is replaced rather than cleared, so each successful response shows only
                // its own tabs. A non-success status leaves the previous list and adapter
                // untouched.
                ActivityStoreDetails.arrCustomTabs = new ArrayList<ClassCustomTabs>();
                // The label is made visible when the response has tabs and hidden when it has
                // none.
                if (arrayofData.length() > 0) {
                    ActivityStoreDetails.tvCustomTabs.setVisibility(View.VISIBLE);
                } else {
                    ActivityStoreDetails.tvCustomTabs.setVisibility(View.GONE);
                }

                for (int i = 0; i < arrayofData.length(); i++) {

                    JSONObject jsonObject = (JSONObject) arrayofData.get(i);
                    ClassCustomTabs objItem = new ClassCustomTabs();
                    objItem.setCustomerId(jsonObject.getInt("customerId"));
                    objItem.setId(jsonObject.getInt("id"));
                    // tabValue is trimmed; the other strings are stored exactly as received.
                    objItem.setTabValue(jsonObject.getString("tabValue").trim());
                    objItem.setTabName(jsonObject.getString("tabName"));
                    objItem.setTabIcon(jsonObject.getString("tabIcon"));
                    objItem.setAndroidPackageName(jsonObject.getString("androidPackageName"));

                    ActivityStoreDetails.arrCustomTabs.add(objItem);

                }

                // The adapter receives only the activity, and it is built after arrCustomTabs has
                // been reassigned and filled.
                ActivityStoreDetails.adapterCustomTabs = new AdapterStoreCustomTabs(activity);
                ActivityStoreDetails.nonScrollablelv.setAdapter(ActivityStoreDetails.adapterCustomTabs);
                ActivityStoreDetails.adapterCustomTabs.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }
    }

}
