/*
 * Removes a store from the user's favorites on the server, then updates both the open
 * store-details screen and the stores list. onPreExecute shows a non-cancellable ProgressDialog,
 * and doInBackground calls API_Methods.deletFavoriteStore with the store id. When statusCode is
 * "success", onPostExecute lowers the like count by one, switches the heart icon and looks for the
 * same store in FragmentStores.arrNearbyStores. On the favorites tab that entry is removed;
 * otherwise it is marked not favorite and given the new like count. Any failure shows the
 * translated "systemError" toast.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.fragment.FragmentStores;

import org.json.JSONObject;

public class AsyncUnFavoriteStore extends AsyncTask<String, Void, JSONObject> {

    private Activity activity;
    private String storeID;
    private Dialog Pd;

    public AsyncUnFavoriteStore(Activity activity, String storeID) {
        this.activity = activity;
        this.storeID = storeID;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new ProgressDialog(activity);
        Pd.show();
        // The custom layout is set after show(), and the window background is made transparent so
        // only that layout is visible.
        Pd.setContentView(R.layout.dialog_progressdialog_1);
        Pd.setCancelable(false);
        Pd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject result = null;

        try {


            result = API_Methods.getInstance(activity, new AsyncUnFavoriteStore(activity, storeID)).deletFavoriteStore(storeID);

        } catch (Exception e) {
            Log.v("MCN Error", "**Error UnFavoriteStore **");
        }
        return result;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            // Dismissed first, so the dialog closes even when parsing then throws.
            Pd.dismiss();
            String status = result.getString("status");
            String statusCode = result.getString("statusCode");
            String msg = result.getString("msg");
            if (statusCode.equals("success")) {

                // The new count comes from the details object, not the list. For example, 10 likes
                // become 9, and tvLikes shows "9 " followed by ccLikes.
                int likes = ActivityStoreDetails.objStoreDetails.getLikes() - 1;
                ActivityStoreDetails.ivLikes.setImageResource(R.drawable.heart);
                ActivityStoreDetails.objStoreDetails.setfavorite(false);
                ActivityStoreDetails.objStoreDetails.setLikes(likes);
                ActivityStoreDetails.tvLikes.setText(likes + " " + ActivityStoreDetails.ccLikes);

                // Matches by store id and stops at the first match. A removal inside the loop is
                // followed at once by break, so no index is skipped.
                for (int i = 0; i < FragmentStores.arrNearbyStores.size(); i++) {
                    if (FragmentStores.arrNearbyStores.get(i).getId() == ActivityStoreDetails.objStoreDetails.getId()) {
                        if(FragmentStores.isFavorites) {
                            FragmentStores.arrNearbyStores.remove(i);
                        }else{
                            FragmentStores.arrNearbyStores.get(i).setIs_favorite(false);
                            FragmentStores.arrNearbyStores.get(i).setNumber_of_likes(likes);
                        }
                        break;
                    }
                }
                // updateList is called with false whether or not a matching store was found.
                FragmentStores.adapter.updateList(FragmentStores.arrNearbyStores, false);
                // Pushes a "Like Store" interaction event with action "UnLike" and value 1 through
                // SystemController.gtmPushEvent, using the about screen's name.
                SystemController.getInstance(activity).gtmPushEvent(
                        activity, "Like Store", "Interaction",
                        ActivityStoreDetails.screenNameAbout, "UnLike", 1);
                Log.v("UnFavoriteStore", "** Success **");


            }

        } catch (Exception e) {
            Log.e("UnFavoriteStore", "** Error UnFavoriteStore **", e);
            Toast.makeText(activity, DBController2.getInstance().getTranslation("systemError"), Toast.LENGTH_SHORT).show();
        }
    }

}
