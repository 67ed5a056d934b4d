/*
 * Requests the category list for one language in the background, then on the main thread stores it
 * and refreshes one screen. The progress dialog, when enabled, opens in onPreExecute and is
 * dismissed on each path through onPostExecute, including failures. screenName selects which
 * activity's static refresh methods run once the data is in the database.
 */
package com.torroro.ishop.splash.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.home.categories.activity.ActivityCategory;
import com.torroro.ishop.home.categories.activity.ActivitySubCategory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class AsyncGetAppCategory.
 */
public class AsyncGetAppCategory extends AsyncTask<String, Void, JSONObject>
{

	/** The activity. */
	Activity activity;

	/** The Pd. */
	private Dialog Pd;
	private boolean showProgress;
	private String screenName;
	String languageID;
	private Handler handler;

	/**
	 * Instantiates a new async get app category.
	 * 
	 * @param activity
	 *            the activity
	 * @param showProgress
	 *            the show progress
	 * @param screenName
	 *            the screen to refresh
	 * @param languageID
	 *            the language id
	 */
	public AsyncGetAppCategory(Activity activity, boolean showProgress, String screenName, String languageID)
	{
		super();
		this.activity = activity;
		this.showProgress = showProgress;
		this.screenName = screenName;
		this.languageID = languageID;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if (showProgress)
		{
			Pd = new DialogProgressDialog(activity);
			Pd.show();
			Pd.setCancelable(false);
			Pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected JSONObject doInBackground(String... params)
	{
		JSONObject object = null;
		try
		{
			// A fresh task built from the same arguments is handed to API_Methods.getInstance; any
			// exception leaves object null.
			object = API_Methods.getInstance(activity, new AsyncGetAppCategory(activity, showProgress, screenName, languageID)).getCategory(languageID);
		}
		catch (Exception e)
		{
			Log.v("MCN Error", "**Error getting Category**");
		}
		return object;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(JSONObject result)
	{
		super.onPostExecute(result);
		try
		{
			// The status and msg values are unused, but reading them makes a response without
			// those keys throw into the catch below. A null result fails the same way.
			result.getString("status");
			String statusCode = result.getString("statusCode");
			result.getString("msg");
			// data must be an array even when the status is not success, or the catch path runs.
			JSONArray data = result.getJSONArray("data");

			if (statusCode.equals("success"))
			{
				DBController2.getInstance().insertCategory(data);
				// Only "CATEGORY" and "STORES_CATEGORY" trigger a screen refresh; any other name
				// just stores the data.
				if (screenName.equals("CATEGORY"))
				{
					ActivityCategory.getCount();
					ActivityCategory.getCategories();
				}
				else if (screenName.equals("STORES_CATEGORY"))
				{
					ActivitySubCategory.getCategories();
					ActivitySubCategory.getCount();
				}	

				if (showProgress)
				{
					Pd.dismiss();
				}

			}
			else if (showProgress)
			{
				Pd.dismiss();
			}

		}
		catch (Exception e)
		{
			
			Log.v("**crach**", "<<<getting categories>>>");
			if (showProgress)
			{
				Pd.dismiss();
			}
			
		}

	}
}
