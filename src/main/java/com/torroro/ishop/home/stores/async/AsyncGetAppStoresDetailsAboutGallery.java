/*
 * Loads a store's gallery in the background and fills the store-details screen's preview strip
 * with at most four images. onPreExecute shows a non-cancellable progress dialog with a
 * transparent window background. doInBackground asks API_Methods.getGallery for the JSON using the
 * constructor's parameter string, and onPostExecute parses it on the UI thread. Parsed items are
 * appended to the static ActivityStoreDetails.arrItems list. The horizontal RecyclerView is then
 * given a horizontal LinearLayoutManager and the shared adapter. The dialog is dismissed both on
 * success and when parsing throws, so a null or malformed response still closes it.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import pelveto.api.classes.API_Methods;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.classes.ClassGallery;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppStoresDetailsAboutGallery extends
        AsyncTask<String, Void, JSONObject> {
    Activity activity;
    /**
     * Query string passed unchanged to getGallery; the arguments given to execute() are not read.
     */
    private String parametrs;
    private Dialog Pd;
    /**
     * Only handed on to the AsyncGetGallery instance given to API_Methods.getInstance; this
     * class's own parsing does not read it.
     */
    private boolean pullTorefresh;

    public AsyncGetAppStoresDetailsAboutGallery(Activity activity,
                                                String parametrs, boolean pullTorefresh) {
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
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject result = null;
        try {


            // A fresh AsyncGetGallery is passed to API_Methods.getInstance along with the request.
            // Any exception leaves result null, and onPostExecute then lands in its catch, which
            // only dismisses the dialog.
            result = API_Methods.getInstance(activity, new AsyncGetGallery(activity, parametrs, pullTorefresh)).getGallery(activity, parametrs);

        } catch (Exception e) {
            Log.v("MCN Error", "**Error getting Stores**");
        }
        return result;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            // Every key read here must exist. A missing status, statusCode, msg, data, data.data
            // or data.count makes the getter throw a JSONException, which skips straight to the
            // catch.
            String status = result.getString("status");
            String statusCode = result.getString("statusCode");
            String msg = result.getString("msg");
            JSONObject data = result.getJSONObject("data");
            JSONArray arrayofData = data.getJSONArray("data");

            int count = data.getInt("count");

            // An empty array shows the empty-gallery label. A non-empty one is parsed only when
            // statusCode equals the string "success".
            if (arrayofData.length() > 0) {
                if (statusCode.equals("success")) {


                    // Only the first four images are shown in the preview strip
                    int counter = arrayofData.length();

                    if (arrayofData.length() > 4) {
                        counter = 4;
                    } else {
                        counter = arrayofData.length();
                    }

                    // With 7 entries counter is 4, so entries 0 to 3 are appended; with 3 entries
                    // all three are. Entries already in arrItems are kept.
                    for (int i = 0; i < counter; i++) {

                        JSONObject jsonObject = (JSONObject) arrayofData.get(i);
                        ClassGallery objItem = new ClassGallery();
                        objItem.setId(jsonObject.getInt("id"));
                        objItem.setCustomerId(jsonObject.getInt("customerId"));
                        objItem.setLogo(jsonObject.getString("logo"));
                        objItem.setDescription(jsonObject.getString("description"));
                        ActivityStoreDetails.arrItems.add(objItem);

                    }
                    Log.v("FragmentStoreDetails", "** Success **");


                }
            } else {

                ActivityStoreDetails.tvEmptyGallery.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                ActivityStoreDetails.horizantalListview.setLayoutManager(linearLayoutManager);
                ActivityStoreDetails.horizantalListview.setAdapter(ActivityStoreDetails.adapterHorizantalImages);

            }


            // Runs after both branches, so the adapter is bound after any new items have been
            // appended.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            ActivityStoreDetails.horizantalListview.setLayoutManager(linearLayoutManager);
            ActivityStoreDetails.horizantalListview.setAdapter(ActivityStoreDetails.adapterHorizantalImages);

            SystemController.getInstance(activity).hideKeyboard(activity);
            // The dialog is dismissed only after the list is bound and the keyboard is hidden.
            Pd.dismiss();
        } catch (Exception e) {
            Pd.dismiss();
        }
    }

}
