/*
 * Loads one page of the user's favorite stores into the stores list fragment, working entirely
 * through static fields of FragmentStores. doInBackground calls API_Methods.getStoresFavorite with
 * the constructor's parameter string. onPostExecute hides the progress bar and the load-more
 * footer, derives the page count from data.count, and appends parsed ClassStores to
 * arrNearbyStores. It then advances favoritPageNumber. A pull-to-refresh run replaces the list
 * first and scrolls to the top. On both the normal path and the catch, isLoading is reset to false
 * and the empty label follows the list's size.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;

import com.torroro.ishop.home.stores.classes.ClassStores;
import com.torroro.ishop.home.stores.fragment.FragmentStores;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppStoresFavorite extends
        AsyncTask<String, Void, JSONObject> {
    Activity activity;
    private String parametrs;
    private boolean pullTorefresh;

    public AsyncGetAppStoresFavorite(Activity activity, String parametrs, boolean pullTorefresh) {
        this.activity = activity;
        this.parametrs = parametrs;
        this.pullTorefresh = pullTorefresh;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject result = null;
        try {


            result = API_Methods.getInstance(activity, new AsyncGetAppStoresFavorite(activity, parametrs, pullTorefresh)).getStoresFavorite(activity, parametrs);

        } catch (Exception e) {
            Log.v("MCN Error", "**Error getting Stores Favorite**");
        }
        return result;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        // Done before the try so the spinner goes away even when result is null.
        FragmentStores.progressBar.setVisibility(View.GONE);
        try {
            FragmentStores.HidenLoadMore();
            FragmentStores.progressBar.setVisibility(View.GONE);
            String status = result.getString("status");
            String statusCode = result.getString("statusCode");
            String msg = result.getString("msg");
            JSONObject data = result.getJSONObject("data");
            JSONArray arrayofData = data.getJSONArray("data");

            int count = data.getInt("count");
            // The server's count is divided by SharedData.itemsCountInsidePage and passed through
            // Math.ceil, then one is added, to give favoritPagesCount.
            FragmentStores.favoritPagesCount = (int) Math.ceil(count
                    / SharedData.itemsCountInsidePage);
            FragmentStores.favoritPagesCount += 1;

            if (FragmentStores.favoritPagesCount > 0) {
                if (statusCode.equals("success")) {
                    // On refresh the list is replaced before parsing, so the new page is not
                    // appended to earlier rows.
                    if (pullTorefresh)
                        FragmentStores.arrNearbyStores = new ArrayList<ClassStores>();
                    for (int i = 0; i < arrayofData.length(); i++) {

                        JSONObject jsonObject = (JSONObject) arrayofData.get(i);
                        ClassStores objItem = new ClassStores();
                        objItem.setDescription(jsonObject.getString("description").trim());
                        objItem.setDistance(jsonObject.getDouble("distance"));
                        objItem.setId(jsonObject.getInt("id"));
                        objItem.setLogo(jsonObject.getString("logo").trim());
                        objItem.setName(jsonObject.getString("name").trim());
                        objItem.setNumber_of_likes(jsonObject.getInt("number_of_likes"));
                        objItem.setState_province(jsonObject.getString("state_province").trim());
                        // Every store from this endpoint is marked favorite without reading a
                        // field for it.
                        objItem.setIs_favorite(true);
                        objItem.setOffer_count(jsonObject.getInt("offer_count"));
                        objItem.setCover_image(jsonObject.getString("cover_image").trim());
                        // hasBooking is optional: absent means false, and present means true only
                        // when it equals 1.
                        objItem.setHasBooking(jsonObject.has("hasBooking") ? jsonObject.getInt("hasBooking") == 1 : false);

                        FragmentStores.arrNearbyStores.add(objItem);

                    }

                    if (pullTorefresh) {
                        FragmentStores.lvItems.scrollToPosition(0);
                    }
                    Log.v("Stores", "** Success **");
                    // Incremented only after a successful page, so the next request moves on to
                    // the following page.
                    FragmentStores.favoritPageNumber++;

                }
            } else {
                FragmentStores.favoritPageNumber = 1;
                FragmentStores.adapter.updateList(FragmentStores.arrNearbyStores, false);

                // The Handler is created on the UI thread in onPostExecute, so llSearch is made
                // clickable there after 1000 ms.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        TabActivityMainHolder.llSearch.setClickable(true);
                    }
                }, 1000);

                if (pullTorefresh) {

                    FragmentStores.arrNearbyStores = new ArrayList<ClassStores>();
                    FragmentStores.lvItems.scrollToPosition(0);
                }
            }


            FragmentStores.isLoading = false;
            // The second argument of updateList is true only when favoritPageNumber exceeds 2. For
            // example, 3 gives (3 - 1) > 1, true, while 2 gives false.
            boolean b = (FragmentStores.favoritPageNumber - 1) > 1 ? true : false;
            FragmentStores.adapter.updateList(FragmentStores.arrNearbyStores, b);

            if (FragmentStores.arrNearbyStores.size() == 0) {
                FragmentStores.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                FragmentStores.tvEmpty.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // The catch also clears isLoading and updates the empty label, but it leaves the
            // adapter and the page number as they were.
            FragmentStores.isLoading = false;

            Log.v("**crach**", "<<<getting store favorite async>>>");
            if (FragmentStores.arrNearbyStores.size() == 0) {
                FragmentStores.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                FragmentStores.tvEmpty.setVisibility(View.INVISIBLE);
            }
        }


    }

}
