/*
 * Loads the stores around the user and fills the static list that ActivityStoresArroundMe
 * displays. onPreExecute shows a non-cancelable progress dialog. doInBackground fetches the
 * response through API_Methods using the stored parameter string. onPostExecute closes the dialog,
 * turns each item of data.data into a ClassStoreDetailsAroundMe, and then calls
 * ActivityStoresArroundMe.init(). The results go into the activity's static arrArounds, which this
 * task only appends to.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.home.stores.activity.ActivityStoresArroundMe;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsAroundMe;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncAroundMeDetails extends AsyncTask<String, Void, JSONObject> {

	Activity activity;

	public AsyncAroundMeDetails(Activity context, String parametrs) {
		this.activity = context;
		this.parametrs = parametrs;
	}

	private String parametrs;
	private Dialog Pd;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
        // Pd is created here on the UI thread and dismissed in onPostExecute, so the two methods
        // share it and onPreExecute must run first.
        Pd = new DialogProgressDialog(activity);
        Pd.show();
        Pd.setCancelable(false);

        // to remove any frame around dialog
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	protected JSONObject doInBackground(String... params) {

		JSONObject jsonobject = null;
		try {

			// API_Methods receives a new, unstarted copy of this task built from the same activity
			// and parameters, not this instance. Any exception is logged and null is returned,
			// which onPostExecute then handles in its catch.
			jsonobject = API_Methods
					.getInstance(
							activity,
							new AsyncAroundMeDetails(activity, parametrs))
					.getStoresDetailsArround(activity, parametrs);
		} catch (Exception e) {
			Log.v("MCN Error", "**Error getting Stores**");
		}
		// end Catch
		return jsonobject;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		// The dialog is dismissed before parsing, so it closes even when the result is null or
		// malformed.
		Pd.dismiss();
		try {
			JSONArray jsonArray;

			// status, statusCode, msg, data.data and data.count must all exist. A missing key
			// throws before the success check, so nothing is added and init() is not called.
			String status = result.getString("status");
			String statusCode = result.getString("statusCode");
			String msg = result.getString("msg");
			JSONObject objectData = result.getJSONObject("data");
			jsonArray = objectData.getJSONArray("data");
			int count = objectData.getInt("count");

			if (statusCode.equals("success")) {
				// Entries are appended without clearing arrArounds first, so running the task
				// twice leaves both result sets in the list.
				for (int c = 0; c < jsonArray.length(); c++) {

					JSONObject jsonObject = (JSONObject) jsonArray.get(c);
					ClassStoreDetailsAroundMe objStores = new ClassStoreDetailsAroundMe();

					objStores.setId(jsonObject.getInt("id"));
					objStores.setCustomer_id(jsonObject.getInt("customer_id"));
					objStores.setDistance(jsonObject.getDouble("distance"));
					objStores.setName(jsonObject.getString("name").trim());
					objStores.setCity(jsonObject.getString("city").trim());
					objStores.setStreet_address(jsonObject.getString(
							"street_address").trim());

					objStores.setState_province(jsonObject.getString(
							"state_province").trim());

					objStores.setZip_postal_code(jsonObject.getString(
							"zip_postal_code").trim());
					objStores.setLongitude(jsonObject.getString("longitude")
							.trim());
					objStores.setLatitude(jsonObject.getString("latitude")
							.trim());
					objStores.setPhone_number(jsonObject
							.getString("phone_number").trim());
					objStores.setWorking_hours(jsonObject
							.getString("working_hours").trim());
					objStores.setCount(jsonObject.getInt("count"));

					// add to arraylist
					ActivityStoresArroundMe.arrArounds.add(objStores);

				}
				// init() runs once, after the whole page has been added, and only on success.
				ActivityStoresArroundMe.init();

			}
			// end if success

		}
		// end try
		catch (Exception e) {
			String i = e.getMessage();
			Log.v("Around_Me", i);

		}
		// end catch

	}
	// end onpost
}
// end class
