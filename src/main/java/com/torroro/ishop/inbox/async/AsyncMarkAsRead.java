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
import com.torroro.ishop.inbox.fragment.FragmentInbox;

import org.json.JSONObject;

public class AsyncMarkAsRead extends AsyncTask<String, Void, JSONObject> {
	private Activity activity;
	private JSONObject jObj;
	private boolean allMSGS;
	private Dialog Pd;

	public AsyncMarkAsRead(Activity activity, JSONObject jObj, boolean allMSGS) {
		super();
		this.activity = activity;
		this.jObj = jObj;
		this.allMSGS = allMSGS;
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

			if (allMSGS) {
				for (int i = 0; i < FragmentInbox.arrMessages.size(); i++) {
					if (FragmentInbox.arrMessages.get(i).isChecked()) {
						jObj = new JSONObject();
						jObj.put("messageId", FragmentInbox.arrMessages.get(i).getMessageId());
						jObj.put("messageUserId", FragmentInbox.arrMessages.get(i).getUserId());

						c = API_Methods.getInstance(activity, new AsyncMarkAsRead(activity, c, allMSGS)).putMessageASRead(jObj);
						if (c != null && "success".equals(c.optString("statusCode"))) {
							FragmentInbox.arrMessages.get(i).setMsgReadStatus(true);
						}
					}
				}
			} else {
				c = API_Methods.getInstance(activity, new AsyncMarkAsRead(activity, null, allMSGS)).putMessageASRead(jObj);
				for (int i = 0; i < FragmentInbox.arrMessages.size(); i++) {
					if (c != null && "success".equals(c.optString("statusCode")) && FragmentInbox.arrMessages.get(i).getMessageId() == jObj.optInt("messageId")) {
						FragmentInbox.arrMessages.get(i).setMsgReadStatus(true);
					}
				}
			}

		} catch (Exception ex) {
			Log.v("MCN Error", "**Error MarkAsRead **");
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
			String data = json.getString("data");

			if (statusCode.equals("success")) {

				if (allMSGS) {
					FragmentInbox.tvEdit.performClick();
					FragmentInbox.adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception ex) {
			Log.v("MCN Error", "**Error MarkAsRead **");
		}
		FragmentInbox.adapter.notifyDataSetChanged();
		new AsyncGetInboxCounter(activity, true, SystemController.getInstance(activity).getLanguageID()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
