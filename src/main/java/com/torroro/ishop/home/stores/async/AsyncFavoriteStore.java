/*
 * Sends a like request for the store shown in ActivityStoreDetails and, on success, mirrors the
 * change into that screen and into the nearby-stores list of FragmentStores. The JSON body passed
 * to the constructor is posted from doInBackground while a non-cancelable progress dialog is
 * shown. onPostExecute closes the dialog and then updates the static views, the static store
 * object and the list adapter.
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

public class AsyncFavoriteStore extends AsyncTask<String, Void, JSONObject>
{

	Activity				activity;
	JSONObject			jObj;
	private Dialog Pd;

	public AsyncFavoriteStore(Activity context,
			JSONObject jObj)
	{
		this.activity = context;

		this.jObj = jObj;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
        Pd = new ProgressDialog(activity);
        Pd.show();
        Pd.setContentView(R.layout.dialog_progressdialog_1);
        Pd.setCancelable(false);

        // to remove any frame around dialog
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	protected JSONObject doInBackground(String... params)
	{

		JSONObject jsonobject = null;

		try
		{
			// API_Methods is handed a new task built with a null body rather than this one;
			// failures are logged and yield null.
			jsonobject = API_Methods
					.getInstance(
							activity,
							new AsyncFavoriteStore(activity, null))
					.postFavoriteStore(jObj);
		}
		// end try
		catch (Exception e)
		{
			Log.v("MCN Error", "**Error FavoriteStore **");
		}
		// end catch
		return jsonobject;
	}

	@Override
	protected void onPostExecute(JSONObject result)
	{
		super.onPostExecute(result);

		try
		{
            // Dismissing first inside the try closes the dialog before any parse error. A null
            // result then lands in the catch and shows the translated systemError toast.
            Pd.dismiss();

            String status = result.getString("status");
			String statusCode = result.getString("statusCode");
			String msg = result.getString("msg");
			if (statusCode.equals("success"))
			{
				// The new count is computed locally: 4 likes becomes 5 and is shown as "5 "
				// followed by ccLikes.
				int x = ActivityStoreDetails.objStoreDetails.getLikes() + 1;

				ActivityStoreDetails.ivLikes
						.setImageResource(R.drawable.heart_red_full);
				ActivityStoreDetails.objStoreDetails.setfavorite(true);
				ActivityStoreDetails.objStoreDetails.setLikes(x);
				ActivityStoreDetails.tvLikes.setText("" + x + " "
						+ ActivityStoreDetails.ccLikes);



				// update the same store in the nearby list
				for(int i=0 ; i< FragmentStores.arrNearbyStores.size() ; i++){
					// Stores are matched by id and the loop stops at the first match; when the
					// store is absent the list is left unchanged.
					if(FragmentStores.arrNearbyStores.get(i).getId() == ActivityStoreDetails.objStoreDetails.getId()){
						FragmentStores.arrNearbyStores.get(i).setIs_favorite(true);
						FragmentStores.arrNearbyStores.get(i).setNumber_of_likes(x);

						break;
					}
				}

				// The adapter is refreshed with the load button flag false, whatever the paging
				// state.
				FragmentStores.adapter.updateList(FragmentStores.arrNearbyStores,
						false);

                SystemController.getInstance(activity).gtmPushEvent(activity, "Like Store", "Interaction", ActivityStoreDetails.screenNameAbout, "Like", 1);


                Log.v("FavoriteStore", "** Success **");
			}
			// end if success
		}
		// end try
		catch (Exception e)
		{
			Log.e("FavoriteStore", "** Error **", e);
			Toast.makeText(activity, DBController2.getInstance().getTranslation("systemError"), Toast.LENGTH_SHORT).show();
		}
		// end catch

	}
	// end onpost
}
