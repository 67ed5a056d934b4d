package com.torroro.ishop.inbox.async;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class AsyncGetInboxCounter extends AsyncTask<String, Void, JSONObject> {
	private Activity activity;
	private String languageID;
	private boolean canSetText;
	
	public AsyncGetInboxCounter(Activity activity, boolean canSetText, String languageID) {
		super();
		this.canSetText = canSetText;
		this.activity = activity;
		this.languageID = languageID;
	}

	@Override
	protected JSONObject doInBackground(String... args) {
		JSONObject c = null;

		try {

			String params = "isRead=false&languageId=" + languageID;

			c = API_Methods.getInstance(activity, new AsyncGetInboxCounter(activity,canSetText, languageID)).getMessagesCounter(params);
			

		} catch (Exception ex) {
			Log.e("", "");
		}
		return c;
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		super.onPostExecute(json);
		try {

			String statusCode = json.getString("statusCode");
			int totalCounter=json.getInt("data");

			if (statusCode.equals("success")) {

				SharedData.inboxCounter=totalCounter;
				}
			
			if (canSetText) {
				TabActivityMainHolder.handleMessagesCounter();
				SharedPreferences mSharedPreferences = activity.getSharedPreferences(
						Activity.class.getSimpleName(), Context.MODE_PRIVATE);
				
				ShortcutBadger.removeCount(activity);
				mSharedPreferences.edit().putInt("notificationNumber", totalCounter).putInt("badgeCount", totalCounter).apply();				
				ShortcutBadger.applyCount(activity, totalCounter);
				
			}
			

		} catch (Exception ex) {

		}
	}
}
