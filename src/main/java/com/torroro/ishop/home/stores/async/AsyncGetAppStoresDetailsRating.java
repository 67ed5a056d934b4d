/*
 * Fetches a store's rating and reviews in the background and fills the rating section of the
 * store-details screen. doInBackground calls API_Methods.getRating. onPostExecute reads the data
 * object, sets the rating bar and number from data.rating, and turns data.reviews into
 * ClassRating.ClassRatingReviews items. It then binds a new AdapterStoreRating to
 * lvNonScrollablerating. llRating is hidden when data has no keys, or when anything outside the
 * inner rating block throws, including a null result.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;

import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.adapter.AdapterStoreRating;
import com.torroro.ishop.home.stores.classes.ClassRating;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppStoresDetailsRating extends
        AsyncTask<String, Void, JSONObject> {
    Activity activity;
    private String parametrs;
    private Dialog Pd;

    public AsyncGetAppStoresDetailsRating(Activity activity,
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


            result = API_Methods.getInstance(activity, new AsyncGetAppStoresDetailsRating(activity, parametrs)).getRating(activity, parametrs);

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
            JSONObject jsonDataObj = result.getJSONObject("data");

            if (statusCode.equals("success")) {

                ActivityStoreDetails.arrRating = new ArrayList<ArrayList<ClassRating.ClassRatingReviews>>();
                // JSONObject.length counts keys, so a data object with any key at all keeps the
                // section visible.
                if (jsonDataObj.length() > 0) {
                    ActivityStoreDetails.llRating.setVisibility(View.VISIBLE);
                } else {
                    ActivityStoreDetails.llRating.setVisibility(View.GONE);
                }


                ClassRating rating = new ClassRating();
                // In this nested try, a missing or non-numeric rating hides only the bar and the
                // number, and the reviews are still parsed.
                try {
                    Double Rate = jsonDataObj.getDouble("rating");
                    rating.setRating(Rate);
                    ActivityStoreDetails.ratingBar.setVisibility(View.VISIBLE);
                    // The Double is turned into text and parsed back to a float for the RatingBar:
                    // 4.5 becomes "4.5" and then 4.5f. The same text is shown in tvRatingNumber.
                    ActivityStoreDetails.ratingBar.setRating(Float.parseFloat(rating.getRating() + ""));
                    ActivityStoreDetails.tvRatingNumber.setText(rating.getRating() + "");
                } catch (Exception e) {
                    ActivityStoreDetails.ratingBar.setVisibility(View.GONE);
                    ActivityStoreDetails.tvRatingNumber.setVisibility(View.GONE);
                }

                // A missing reviews key throws after the rating is already shown, and the outer
                // catch then hides llRating.
                JSONArray arrayofData = jsonDataObj.getJSONArray("reviews");
                ArrayList<ClassRating.ClassRatingReviews> arrayListReviews = new ArrayList<ClassRating.ClassRatingReviews>();

                for (int i = 0; i < arrayofData.length(); i++) {
                    JSONObject jsonObject = (JSONObject) arrayofData.get(i);
                    ClassRating.ClassRatingReviews objItem = new ClassRating.ClassRatingReviews();

                    objItem.setAuthor_name(jsonObject.getString("author_name"));
                    objItem.setText(jsonObject.getString("text"));
                    objItem.setTime(jsonObject.getString("time"));
                    objItem.setRating(jsonObject.getDouble("rating"));
                    arrayListReviews.add(objItem);
                    ActivityStoreDetails.arrRating.add(arrayListReviews);
                }

                // The adapter receives only the activity and is created after arrRating has been
                // reassigned and filled.
                ActivityStoreDetails.adapterRating = new AdapterStoreRating(activity);
                ActivityStoreDetails.lvNonScrollablerating.setAdapter(ActivityStoreDetails.adapterRating);
                ActivityStoreDetails.adapterRating.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ActivityStoreDetails.llRating.setVisibility(View.GONE);
        }
    }

}
