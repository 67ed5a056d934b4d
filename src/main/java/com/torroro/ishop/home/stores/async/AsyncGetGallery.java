/*
 * Loads one page of a store's gallery into the full gallery screen, keeping all paging state in
 * static fields of ActivityGallery. onPreExecute shows a non-cancellable progress dialog, and
 * doInBackground calls API_Methods.getGallery. onPostExecute computes the page count and appends
 * parsed ClassGallery items to arrItems, replacing the list first when galleryPullTorefresh is
 * set. It then advances galleryPageNumber. Both the normal path and the catch reset isLoading,
 * call notifyDataSetChanged on the current adapter and toggle the empty label by the list's size,
 * so the grid matches arrItems even after a failure.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.home.stores.activity.ActivityGallery;
import com.torroro.ishop.home.stores.adapter.AdapterGallery;
import com.torroro.ishop.home.stores.classes.ClassGallery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetGallery extends AsyncTask<String, Void, JSONObject> {
    Activity activity;
    private String parametrs;
    private Dialog Pd;
    private boolean pullTorefresh;

    public AsyncGetGallery(Activity activity, String parametrs,
                           boolean pullTorefresh) {
        this.activity = activity;
        this.parametrs = parametrs;
        this.pullTorefresh = pullTorefresh;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new DialogProgressDialog(activity);
        Pd.show();
        Pd.setCancelable(false);
        Pd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject result = null;
        try {


            result = API_Methods
                    .getInstance(
                            activity,
                            new AsyncGetGallery(activity, parametrs,
                                    pullTorefresh)).getGallery(activity,
                            parametrs);

        } catch (Exception e) {
            Log.v("MCN Error", "**Error getting Stores**");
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

            JSONObject data = result.getJSONObject("data");
            JSONArray arrayofData = data.getJSONArray("data");

            // 30 gallery items per page
            int count = data.getInt("count");
            // count is cast to double before dividing, so Math.ceil rounds a partial page up: 65
            // items give ceil(2.1667) = 3, and adding one makes 4.
            ActivityGallery.galleryPagesCount = (int) Math.ceil((double) count
                    / 30.0);
            ActivityGallery.galleryPagesCount += 1;

            if (ActivityGallery.galleryPagesCount > 0) {
                if (statusCode.equals("success")) {
                    // Whether to replace the list is decided by the static
                    // ActivityGallery.galleryPullTorefresh. Scrolling further down uses this
                    // task's own pullTorefresh field.
                    if (ActivityGallery.galleryPullTorefresh)
                        ActivityGallery.arrItems = new ArrayList<ClassGallery>();
                    for (int i = 0; i < arrayofData.length(); i++) {
                        JSONObject jsonObject = (JSONObject) arrayofData.get(i);
                        ClassGallery objItem = new ClassGallery();

                        objItem.setId(jsonObject.getInt("id"));
                        objItem.setCustomerId(jsonObject.getInt("customerId"));
                        objItem.setLogo(jsonObject.getString("logo"));
                        objItem.setDescription(jsonObject.getString("description"));

                        ActivityGallery.arrItems.add(objItem);

                    }
                    Log.v("FragmentStoreDetailsGridView", "** Success **");

                    // Advanced only after a successful page, so the next load asks for the
                    // following page.
                    ActivityGallery.galleryPageNumber++;
                }
            } else {

                ActivityGallery.galleryPageNumber = 1;

                ActivityGallery.adapter = new AdapterGallery(activity);
                ActivityGallery.gvGallery.setAdapter(ActivityGallery.adapter);
                if (pullTorefresh) {
                    ActivityGallery.gvGallery.setSelection(0);
                }

            }


            ActivityGallery.isLoading = false;
            // On the success path this notifies whatever adapter ActivityGallery.adapter already
            // holds; no new adapter is created there.
            ActivityGallery.adapter.notifyDataSetChanged();
            if (ActivityGallery.arrItems.size() == 0) {
                ActivityGallery.tvEmpty.setVisibility(View.VISIBLE);

            } else {
                ActivityGallery.tvEmpty.setVisibility(View.INVISIBLE);

            }

            // On refresh the grid jumps back to the first cell once the new items are shown.
            if (pullTorefresh) {
                ActivityGallery.gvGallery.setSelection(0);
            }

            SystemController.getInstance(activity).hideKeyboard(activity);

            // Dismissed last on success; the catch dismisses it too, so the dialog never stays
            // open after onPostExecute.
            Pd.dismiss();

        } catch (Exception e) {
            Pd.dismiss();
            ActivityGallery.isLoading = false;

            Log.v("**crach**", "<<<getting store async>>>");
            ActivityGallery.adapter.notifyDataSetChanged();

            if (ActivityGallery.arrItems.size() == 0) {
                ActivityGallery.tvEmpty.setVisibility(View.VISIBLE);

            } else {
                ActivityGallery.tvEmpty.setVisibility(View.INVISIBLE);

            }

        }

    }
}
