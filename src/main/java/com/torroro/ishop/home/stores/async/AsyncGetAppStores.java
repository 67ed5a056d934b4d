/*
 * Loads a page of nearby stores into the static FragmentStores list and refreshes its adapter and
 * views. doInBackground fetches the response through API_Methods. onPostExecute hides the progress
 * bar and load-more control, parses data.data into ClassStores and updates nearbyPageNumber and
 * nearbyPagesCount. It then resets isLoading, hides the keyboard and re-enables the
 * TabActivityMainHolder search bar after a second. pullTorefresh decides whether the list is
 * replaced and the adapter set again. The catch path leaves isLoading set and load-more hidden.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import pelveto.api.classes.API_Methods;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;

import com.torroro.ishop.home.stores.classes.ClassStores;
import com.torroro.ishop.home.stores.fragment.FragmentStores;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppStores extends AsyncTask<String, Void, JSONObject>
{

	Activity			activity;
	private String		parametrs;
	private final boolean pullTorefresh;

	public AsyncGetAppStores(Activity context, String parametrs, boolean pullTorefresh)
	{
		this.activity = context;
		this.parametrs = parametrs;
		this.pullTorefresh = pullTorefresh;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

	}

	@Override
	protected JSONObject doInBackground(String... params)
	{

		JSONObject jsonobject = null;
		try
		{
			// API_Methods receives a new copy of this task with the same arguments; failures are
			// logged and return null.
			jsonobject = API_Methods.getInstance(
					activity,
					new AsyncGetAppStores(activity, parametrs, pullTorefresh)).getStores(activity, parametrs);
		}
		// end try
		catch (Exception e)
		{
			Log.v("MCN Error", "**Error getting Stores**");
		}
		// end Catch
		return jsonobject;
	}

	@Override
	protected void onPostExecute(JSONObject result)
	{
		super.onPostExecute(result);
		// The progress bar is hidden outside the try, so it disappears even when the result is
		// null.
		FragmentStores.progressBar.setVisibility(View.GONE);
		try
		{
			FragmentStores.HidenLoadMore();
			 FragmentStores.progressBar.setVisibility(View.GONE);

			JSONArray jsonArray;

			String status = result.getString("status");
			String statusCode = result.getString("statusCode");
			String msg = result.getString("msg");
			JSONObject objdata = result.getJSONObject("data");
			jsonArray = objdata.getJSONArray("data");
			int count = objdata.getInt("count");
			// Count 0 gives 1 here, which skips parsing and resets paging in the else branch.
			FragmentStores.nearbyPagesCount = (int) Math.ceil(count
					/ SharedData.itemsCountInsidePage) + 1;
			if (FragmentStores.nearbyPagesCount > 1)
			{
				if (statusCode.equals("success"))
				{
					// On refresh the list is replaced only once the response reports success, so a
					// failed refresh keeps the old stores.
					if(pullTorefresh) {
						FragmentStores.arrNearbyStores = new ArrayList<ClassStores>();
					}
					for (int c = 0; c < jsonArray.length(); c++)
					{

						JSONObject jsonObject = (JSONObject) jsonArray.get(c);

						ClassStores objStores = new ClassStores();

						objStores.setDescription(jsonObject
								.getString("description").trim());
							objStores.setDistance(jsonObject
									.getDouble("distance"));
							objStores.setId(jsonObject.getInt("id"));
							objStores.setLogo(jsonObject.getString("logo")
									.trim());
							objStores.setName(jsonObject.getString("name")
									.trim());
							objStores.setNumber_of_likes(jsonObject
									.getInt("number_of_likes"));

							objStores.setIs_virtual(jsonObject
									.getInt("is_virtual"));

							objStores
									.setState_province(jsonObject.getString(
											"state_province").trim());

							// is_favorite counts as true only when its text is "1". hasBooking is
							// optional and counts as false when absent.
							objStores.setIs_favorite(jsonObject.getString(
									"is_favorite").trim().equals("1"));
						objStores.setOffer_count(jsonObject
								.getInt("offer_count"));
						objStores.setCover_image(jsonObject
								.getString("cover_image").trim());

						objStores.setHasBooking( jsonObject.has("hasBooking") && jsonObject.getInt("hasBooking") == 1  );
						// add to adapter array
						FragmentStores.arrNearbyStores.add(objStores);
					}
					Log.v("Stores", "** Success **");
					FragmentStores.nearbyPageNumber++;
				}
			}
			else
			{
				// With no results the page number returns to 1. On refresh the list is also
				// emptied and the view scrolled to the top.
				FragmentStores.nearbyPageNumber = 1;
				if(pullTorefresh){
					FragmentStores.arrNearbyStores = new ArrayList<ClassStores>();
					FragmentStores. lvItems.scrollToPosition(0);
				}
			}
			FragmentStores.isLoading = false;
			// The load button shows only when nearbyPageNumber is 3 or more. Page number 2 gives
			// 2-1 = 1, which is not more than 1, so no button.
			boolean showLoadButton = (FragmentStores.nearbyPageNumber - 1 <= 1 ? false
					: true);
			FragmentStores.adapter.updateList(
					FragmentStores.arrNearbyStores, showLoadButton);
             FragmentStores.progressBar.setVisibility(View.GONE);

            hideKeyboard();

            // The Handler posts to the calling thread, which for onPostExecute is the UI thread;
            // the search bar becomes clickable again 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TabActivityMainHolder.llSearch.setClickable(true);
                }
            }, 1000);

			if (FragmentStores.arrNearbyStores.size() == 0)
			{
				FragmentStores.tvEmpty.setVisibility(View.VISIBLE);
			}
			else
			{
				FragmentStores.tvEmpty.setVisibility(View.INVISIBLE);
			}
			if(pullTorefresh) {
				FragmentStores.lvItems.setAdapter(FragmentStores.adapter);
                hideKeyboard();

            }
			// An empty page leaves isLoading true and load-more hidden, the same state the catch
			// path leaves.
			if (jsonArray.length()  == 0) {
				FragmentStores.isLoading = true;
				FragmentStores.HidenLoadMore();
			}
		}
		// end try
		catch (Exception e)
		{
			// On failure isLoading stays true and load-more is hidden, while the list itself is
			// not changed.
			FragmentStores.isLoading = true;
			FragmentStores.HidenLoadMore();

			Log.v("**crach**", "<<<getting store async>>>");
			FragmentStores.adapter.notifyDataSetChanged();
			 if (FragmentStores.arrNearbyStores.size() == 0)
			{
				FragmentStores.tvEmpty.setVisibility(View.VISIBLE);
			}
			else
			{
				FragmentStores.tvEmpty.setVisibility(View.INVISIBLE);
			}
		}
		// end catch

	}

    /**
     * Takes the window token from the focused view, or from a new View when nothing has focus, and
     * asks the input manager to hide the soft keyboard.
     */
    private void hideKeyboard(){
        InputMethodManager imm =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if(view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
