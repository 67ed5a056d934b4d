/*
 * Fetches a store's loyalty card on a background thread, then opens the loyalty screen with it.
 * onPreExecute shows a blocking progress dialog, doInBackground calls the API with the parameter
 * string given to the constructor, and onPostExecute copies the response's data fields into the
 * static ActivityLoyality.objLoyality before starting ActivityLoyality. The pin dialog and
 * AsyncPutBunch later read and update that shared object, so it must be filled here first. If
 * parsing fails, the stores list held in FragmentStores' static fields is refreshed instead.
 */
package com.torroro.ishop.loyality1.async;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.loyality1.activity.ActivityLoyality;
import com.torroro.ishop.loyality1.classes.clsLoyality;

import org.json.JSONObject;

public class AsyncGetLoyality extends AsyncTask<String, Void, JSONObject> {
    Activity activity;
    private String parametrs;

    public AsyncGetLoyality(Activity act, String param) {
        activity = act;
        parametrs = param;
    }

    private Dialog Pd;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog cannot be cancelled, so the user cannot dismiss it while the request is
        // running; both the success path and the failure path of onPostExecute close it.
        Pd = new DialogProgressDialog(activity);
        Pd.show();
        Pd.setCancelable(false);

        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    @Override
    protected JSONObject doInBackground(String... params) {

        JSONObject jData = null;
        try {
            // The varargs passed to execute are not read; the request uses the parameter string
            // stored by the constructor. Any exception here is logged and the method returns null.
            API_Methods API = API_Methods.getInstance(activity, new AsyncGetLoyality(activity, parametrs));
            jData = API.getLoyality(activity, parametrs);
            Log.v("Loyalty", jData.toString());
        } catch (Exception e) {
            Log.v("MCN Error", "**Error getting Stores**");
        }
        return jData;
    }

    @Override
    protected void onPostExecute(JSONObject jPost) {
        super.onPostExecute(jPost);
        try {
            // getting json object from  response
            String status = jPost.getString("status");
            String statusCode = jPost.getString("statusCode");
            String msg = jPost.getString("msg");
            // getJSONObject throws when data is absent or is not an object, and each typed getter
            // below throws when its key is missing. A partial response therefore goes to the catch
            // block and no screen is opened.
            JSONObject dataJsonObject = jPost.getJSONObject("data");
            if (dataJsonObject != null) {
                ActivityLoyality.objLoyality = new clsLoyality();

                ActivityLoyality.objLoyality.setImageUrl(dataJsonObject.getString("imageUrl"));
                ActivityLoyality.objLoyality.setId(dataJsonObject.getInt("id"));
                ActivityLoyality.objLoyality.setDescription(dataJsonObject.getString("description"));
                ActivityLoyality.objLoyality.setCustomerId(dataJsonObject.getInt("customerId"));
                ActivityLoyality.objLoyality.setNumberOfPunches(dataJsonObject.getInt("numberOfPunches"));
                ActivityLoyality.objLoyality.setTitle(dataJsonObject.getString("title"));
                ActivityLoyality.objLoyality.setUsedBunch(dataJsonObject.getInt("usedBunch"));
                ActivityLoyality.objLoyality.setPinCode(dataJsonObject.getString("pincode"));

                Intent intent = new Intent(activity,ActivityLoyality.class);
                // Store name, logo and cover come from ActivityStoreDetails.objStoreDetails, so
                // that static object must be set before this task finishes.
                intent.putExtra("name", ActivityStoreDetails.objStoreDetails.getName());
                intent.putExtra("logo", ActivityStoreDetails.objStoreDetails.getLogo());
                intent.putExtra("cover", ActivityStoreDetails.objStoreDetails.getCoverImg());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
            Pd.dismiss();
        } catch (Exception e) {
            // Also reached when jPost is null, because the first getString then throws. The stores
            // list is redrawn from arrNearbyStores, and the empty label is shown only when that
            // list has no items.
            Pd.dismiss();
            FragmentStores.isLoading = false;
            Log.v("**crach**", "<<<getting Loyalty async>>>");
            FragmentStores.adapter.updateList(FragmentStores.arrNearbyStores, false);
            if (FragmentStores.arrNearbyStores.size() == 0) {
                FragmentStores.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                FragmentStores.tvEmpty.setVisibility(View.INVISIBLE);
            }
        }
    }
}
