package com.torroro.ishop.splash.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app version for appVersion off the main thread. The full response is stored through
 * handler, and only its "data" object is returned.
 */
public class AsynCheckAppVersion extends AsyncTask<String, Void, JSONObject>
{

	/** The activity. */
	private Activity activity;

	private String appVersion;

	private Handler handler;

	/**
	 * Instantiates a new app version check.
	 * 
	 * @param activity
	 *            the activity
	 * @param appVersion
	 *            the version sent to the server
	 * @param handler
	 *            the handler used to store the result
	 */
	public AsynCheckAppVersion(Activity activity, String appVersion, Handler handler)
	{
		super();
		this.activity = activity;
		this.appVersion = appVersion;
		this.handler = handler;
	}

	@Override
	protected JSONObject doInBackground(String... params)
	{
		JSONObject object = null;
		try
		{
			JSONObject jsonResult = API_Methods.getInstance(activity, new AsynCheckAppVersion(activity,appVersion,handler)).getAppVersion(appVersion);
			// A response without "data" throws here, so nothing is posted and null is returned.
			object = jsonResult.getJSONObject("data");
			final JSONObject version = object;
			
			// The database insert runs on handler's thread, not on this worker thread.
			handler.post(new Runnable()
			{

				@Override
				public void run()
				{
					try
					{
						DBController2.getInstance().insertAppVersion(version);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			});
			
		}
		catch (Exception e)
		{
			// Any failure, network or JSON, ends with a null result.
			e.printStackTrace();
		}
		return object;
	}
}
