/*
 * Fetches the cinema genre list in the background behind a progress dialog and fills the static
 * ActivityCenimaCategory.arrCategories with one ClassCategory per genre. When the server returns
 * at least one genre with statusCode success, a 3D entry with id 0 is appended last;
 * AdapterCenimaCategory treats that entry as the 3D toggle. Afterwards, and also after any
 * exception, it clears isLoading, refreshes the adapter, and shows tvEmpty when nothing is in the
 * list.
 */
package com.torroro.ishop.cinema.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import pelveto.api.classes.API_Methods;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.cinema.activity.ActivityCenimaCategory;
import com.torroro.ishop.cinema.classes.ClassCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetGenre extends AsyncTask<String, Void, JSONObject> {

	Activity activity;
	private Dialog Pd;
	private String parametrs;
	private boolean isMyevents;
	private boolean isPulltorefresh;

	public AsyncGetGenre(Activity activity, String parametrs,
			boolean isPulltorefresh) {
		this.activity = activity;
		this.parametrs = parametrs;
		this.isPulltorefresh = isPulltorefresh;
		this.isMyevents = isMyevents;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Pd = new DialogProgressDialog(activity);
		Pd.show();
		Pd.setCancelable(false);
		Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	}

	@Override
	protected JSONObject doInBackground(String... params) {
		JSONObject responseJson = null;
		try {
			// The execute() arguments are ignored; the request uses parametrs. Any exception
			// yields null, which sends onPostExecute into its catch block.
			responseJson = API_Methods.getInstance(
					activity,
					new AsyncGetGenre(activity, parametrs, isPulltorefresh)).getGenre(
					activity, parametrs);
		} catch (Exception exc) {
			Log.v("MCN Error", "**Error getting Stores Offers**");
			responseJson = null;
		}
		return responseJson;
	}

	@Override
	protected void onPostExecute(final JSONObject response) {
		super.onPostExecute(response);
		try {
			Pd.dismiss();
			// On a refresh the list is replaced before parsing, so a failed response leaves it
			// empty and the empty view is shown.
			if (isPulltorefresh) {
				ActivityCenimaCategory.arrCategories = new ArrayList<ClassCategory>();
			}

			String status = response.getString("status");
			String statusCode = response.getString("statusCode");
			String message = response.getString("msg");
			// Here data is a plain JSON array of genres, with no count field or nested data
			// object.
			final JSONArray data = response.getJSONArray("data");

			// An empty array or a non-success status adds nothing, not even the 3D entry.
			if (data.length() > 0) {
				if (statusCode.equals("success")) {

					for (int i = 0; i < data.length(); i++) {
						JSONObject obj = data.getJSONObject(i);

						ClassCategory objCategory = new ClassCategory();
						objCategory.setId(obj.getInt("id"));
						objCategory.setName(obj.getString("name"));
						ActivityCenimaCategory.arrCategories.add(objCategory);
					}
					// The 3D entry is added after the server genres, so it sits at the end of the
					// list. For example, four genres put 3D at index 4.
					ClassCategory objCategory = new ClassCategory();
					objCategory.setId(0);
					objCategory.setName("3D");
					ActivityCenimaCategory.arrCategories.add(objCategory);
				}
			}
			if (isPulltorefresh) {
				ActivityCenimaCategory.lvItems
						.setAdapter(ActivityCenimaCategory.adapter);
			}
			ActivityCenimaCategory.isLoading = false;
			((BaseAdapter) ActivityCenimaCategory.adapter).notifyDataSetChanged();
			if (ActivityCenimaCategory.arrCategories.size() == 0) {

				ActivityCenimaCategory.tvEmpty.setVisibility(View.VISIBLE);
			} else {
				ActivityCenimaCategory.tvEmpty.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			Log.v("**crach**", "<<<getting offers async>>>");

			ActivityCenimaCategory.isLoading = false;
			((BaseAdapter) ActivityCenimaCategory.adapter)
					.notifyDataSetChanged();
			if (ActivityCenimaCategory.arrCategories.size() == 0) {

				ActivityCenimaCategory.tvEmpty.setVisibility(View.VISIBLE);
			} else {
				ActivityCenimaCategory.tvEmpty.setVisibility(View.INVISIBLE);
			}
		}

	}

}
