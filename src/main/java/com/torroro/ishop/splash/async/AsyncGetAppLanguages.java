/*
 * Fetches the language list and replaces the stored languages entirely inside doInBackground, so
 * the database writes happen off the main thread. onPostExecute only closes the optional progress
 * dialog and re-initialises the language screen. A null or malformed response is logged and leaves
 * the stored languages unchanged.
 */
package com.torroro.ishop.splash.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.settings.activity.ActivityLanguage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class AsyncGetAppLanguages.
 */
public class AsyncGetAppLanguages extends AsyncTask<String, Void, JSONObject>
{

	/** The activity. */
	private Activity activity;

	/** The Pd. */
	private Dialog Pd;
	private boolean showProgress;

	/**
	 * Instantiates a new async get app languages.
	 * 
	 * @param activity
	 *            the activity
	 * @param showProgress
	 *            the show progress
	 */
	public AsyncGetAppLanguages(Activity activity, boolean showProgress)
	{
		super();
		this.activity = activity;
		this.showProgress = showProgress;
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
			// A failed request leaves object null, and the next block then throws and logs instead
			// of deleting anything.
			object = API_Methods.getInstance(activity, new AsyncGetAppLanguages(activity, showProgress)).getLanguage(activity);
		}
		catch (Exception e)
		{
			Log.v("MCN Error", "**Error getting Languages**");
		}
		
		try
		{

			String statusCode = object.getString("statusCode");
			object.getString("msg");
			JSONArray data = object.getJSONArray("data");
			// With either setting of showProgress the old rows are deleted and then the new ones
			// inserted. That order keeps stored languages from piling up across runs.
			if (statusCode.equals("success"))
			{

				if (showProgress)
				{
					SystemController.getInstance(activity).getLanguageID();
					{
						// delete preivious languages
						DBController2.getInstance().deleteAllLanguages();
						// insert new languages
						DBController2.getInstance().insertLanguages(data);
					}
				}
				else
				{
					// delete previous languages
					DBController2.getInstance().deleteAllLanguages();
					// insert new languages
					DBController2.getInstance().insertLanguages(data);
				}

			}

		}
		catch (Exception e)
		{
			Log.v("crach", "<< getting languages is crached >>");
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

		// The screen is re-initialised even when the request failed, and then shows whatever
		// languages are stored.
		if (showProgress)
		{
			if (Pd != null)
				Pd.dismiss();
			
			ActivityLanguage.init();
		}

	}
}
