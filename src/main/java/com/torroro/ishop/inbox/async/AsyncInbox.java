package com.torroro.ishop.inbox.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.inbox.classes.ClassInbox;
import com.torroro.ishop.inbox.fragment.FragmentInbox;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncInbox extends AsyncTask<String, Void, JSONObject> {
	private int typeId;
	private boolean pullTorefresh;
	Activity activity;
	
	public AsyncInbox(Activity activity, int typeId, boolean pullTorefresh) {
		super();
		this.activity = activity;
		this.typeId = typeId;
		this.pullTorefresh = pullTorefresh;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected JSONObject doInBackground(String... args) {
		JSONObject c = null;
		try {

			String params = "languageId=" + SystemController.getInstance(activity).getLanguageID() + "&typeId=" + typeId
					+ "&pageNumber=" + FragmentInbox.messagesPageNumber;
			

			c = API_Methods.getInstance(activity, new AsyncInbox(activity,typeId,pullTorefresh)).getInbox(activity, params);
			Log.v("JsonOffer", c.toString());

		} catch (Exception ex) {
			Log.v("MCN Error", "**Error Inbox **");
		}
		return c;
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		super.onPostExecute(json);
		try {

			String status = json.getString("status");
			String statusCode = json.getString("statusCode");
			String msg = json.getString("msg");

			JSONObject dataObjects = json.getJSONObject("data");
			JSONArray data = dataObjects.getJSONArray("data");

			int msgsItemsCount = dataObjects.getInt("count");
			FragmentInbox.messagesPagesCount = (int) Math.ceil(msgsItemsCount / (SharedData.itemsCountInsidePage)) + 1;

			if (FragmentInbox.messagesPagesCount > 0) {

				if (statusCode.equals("success")) {

					if (pullTorefresh) {
						FragmentInbox.arrMessages = new ArrayList<ClassInbox>();
					}
					for (int i = 0; i < data.length(); i++) {

						JSONObject item = (JSONObject) data.get(i);

						ClassInbox inbox;
						inbox = new ClassInbox();

						inbox.setChecked(false);
						inbox.setMessageId(item.getInt("messageId"));
						inbox.setLogo(item.getString("logo").trim());
						inbox.setMsgDateTime(SystemController.getInstance(activity).dateSplitter(item.getString("created_date")).trim());
						inbox.setMsgDetails(item.getString("text").trim());
						inbox.setMsgIsDeleted(false);
						inbox.setMsgReadStatus(item.getBoolean("is_read"));
						inbox.setMsgTitle(item.getString("name").trim());
						inbox.setUserId(item.getInt("id"));
						inbox.setCustomerId(item.getInt("customer_id"));
						inbox.setBookingModelId((item.has("bookingModelId"))? item.getInt("bookingModelId") : 0);
						inbox.setBookingId((item.has("bookingId"))? item.getInt("bookingId") : 0);
						
						if (typeId == 2) {
							inbox.setOfferId(item.getInt("offerId"));
						}

						FragmentInbox.arrMessages.add(inbox);

					}
					FragmentInbox.messagesPageNumber += 1;
					new AsyncGetInboxCounter(activity, true, SystemController.getInstance(activity).getLanguageID()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					Log.v("Inbox", "** Success **");
				} else if (statusCode.equals("InvalidLogin")) {
					Log.v("Inbox", "** Failed get Messages**");
				} else {
					Log.v("Inbox", "** Failed **");
				}
			}
			FragmentInbox.adapter.notifyDataSetChanged();
			if (pullTorefresh) {
				FragmentInbox.lvItems.setSelection(0);
			}
			FragmentInbox.isLoading = false;

			if (FragmentInbox.arrMessages.size() == 0) {
				FragmentInbox.tvEmpty.setVisibility(View.VISIBLE);
				FragmentInbox.tvEdit.setVisibility(View.GONE);
			} else {
				FragmentInbox.tvEmpty.setVisibility(View.INVISIBLE);
				FragmentInbox.tvEdit.setVisibility(View.VISIBLE);
			}

			// An empty page means there is nothing more to load
			if (data != null) {
				if (data.length() == 0) {
					FragmentInbox.isLoading = true;
					FragmentInbox.hidenLoading();
				}
			}

			
		} catch (Exception ex) {
			ex.printStackTrace();
			FragmentInbox.isLoading = true;
			FragmentInbox.hidenLoading();
			FragmentInbox.adapter.notifyDataSetChanged();

			if (FragmentInbox.arrMessages.size() == 0) {
				FragmentInbox.tvEmpty.setVisibility(View.VISIBLE);
				FragmentInbox.tvEdit.setVisibility(View.GONE);
			} else {
				FragmentInbox.tvEmpty.setVisibility(View.INVISIBLE);
				FragmentInbox.tvEdit.setVisibility(View.VISIBLE);
			}

		}
	}
}
