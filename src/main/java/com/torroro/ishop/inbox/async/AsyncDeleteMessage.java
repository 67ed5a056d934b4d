package com.torroro.ishop.inbox.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.inbox.adapter.AdapterInbox;
import com.torroro.ishop.inbox.fragment.FragmentInbox;

import org.json.JSONObject;

public class AsyncDeleteMessage extends AsyncTask<String, Void, JSONObject> {
	Activity activity;
	JSONObject jObj;
	private Dialog Pd;
	
	public AsyncDeleteMessage(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Pd = new ProgressDialog(activity);
		Pd.show();

		Pd.setContentView(R.layout.dialog_progressdialog_1);
		Pd.setCancelable(false);
		Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	@Override
	protected JSONObject doInBackground(String... args) {
		JSONObject c = null;
		try {
			String s = "";
			for (int i = 0; i < FragmentInbox.arrMessages.size(); i++) {
				if (FragmentInbox.arrMessages.get(i).isChecked()) {
					s += "," + FragmentInbox.arrMessages.get(i).getMessageId();
				}

			}
			String params="?messageIds=" + s.substring(1, s.length());
			
			c = API_Methods.getInstance(activity, new AsyncDeleteMessage(activity))
					.deleteMessage(params);

		} catch (Exception ex) {
			Log.v("MCN Error", "**Error Delete messages **");
		}
		return c;
	}
	
	@Override
	protected void onPostExecute(JSONObject json) {
		super.onPostExecute(json);
		try {
			
			Pd.dismiss();
		
			String status = json.getString("status");
			String statusCode = json.getString("statusCode");
			String msg = json.getString("msg");

			if (statusCode.equals("success")) {

				// Iterate backwards so removals do not shift unvisited indices
				for (int i = FragmentInbox.arrMessages.size() - 1; i >= 0; i--) {
					if (FragmentInbox.arrMessages.get(i).isChecked()) {
						FragmentInbox.arrMessages.get(i).setMsgIsDeleted(true);
						FragmentInbox.arrMessages.remove(i);
					}
				}
				FragmentInbox.tvEdit.performClick();
				SystemController.getInstance(activity).gtmPushEvent(activity, "Inbox Delete", "Delete", "Inbox", "Success", 1);
			}else{
				
				SystemController.getInstance(activity).gtmPushEvent(activity, "Inbox Delete", "Delete", "Inbox", "Failure", 0);
			}
			
			new AsyncGetInboxCounter(activity, true, SystemController.getInstance(activity).getLanguageID()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			if(FragmentInbox.arrMessages.size() == 0 ){
				
				FragmentInbox.mSwipeLayout.post(new Runnable() {
					
					@Override
					public void run() {
						FragmentInbox.mSwipeLayout.setRefreshing(true);
						AdapterInbox.checkedMSGSCount = 0;
						FragmentInbox.messagesPageNumber = 1;
						FragmentInbox.offersPageNumber = 1;
						
						if (FragmentInbox.isOffers) {
							new AsyncInbox(activity, 2, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new AsyncInbox(activity, 1, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						
						FragmentInbox.mSwipeLayout.setRefreshing(false);
					}
				});
			}
			
		} catch (Exception ex) {
			Log.e("MCN Error", "**Error Delete messages response**", ex);
			SystemController.getInstance(activity).gtmPushEvent(activity, "Inbox Delete", "Delete", "Inbox", "Failure", 0);
			new AsyncGetInboxCounter(activity, true, SystemController.getInstance(activity).getLanguageID()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
