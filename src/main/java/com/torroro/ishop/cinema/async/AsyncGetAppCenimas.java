/*
 * Loads one page of the cinema list in the background behind a progress dialog and appends the
 * parsed films to the static FragmentCenima.arrCenimas. On a pull-to-refresh the list is first
 * replaced with an empty one, and the adapter is set again on lvItems. Whether parsing succeeds or
 * throws, it then clears FragmentCenima.isLoading, refreshes the adapter, and shows tvEmpty when
 * the list is empty.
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
import pelveto.system.SharedData;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.cinema.classes.ClassCenima;
import com.torroro.ishop.cinema.fragment.FragmentCenima;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppCenimas extends AsyncTask<String, Void, JSONObject> {

	Activity activity;
	private Dialog Pd;
	private String parametrs;
	private boolean isPulltorefresh;

	/**
	 * isPulltorefresh decides whether onPostExecute starts a fresh list or appends to the existing
	 * one.
	 */
	public AsyncGetAppCenimas(Activity activity, String parametrs,
			boolean isPulltorefresh) {
		this.activity = activity;
		this.parametrs = parametrs;
		this.isPulltorefresh = isPulltorefresh;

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
		// The execute() arguments are ignored; the request uses parametrs. Any exception yields
		// null, which sends onPostExecute into its catch block.
		try {
			responseJson = API_Methods.getInstance(
					activity,
					new AsyncGetAppCenimas(activity, parametrs, isPulltorefresh)).getCinemas(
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
			// The list is replaced before the response is parsed. On a refresh, a failed response
			// therefore leaves the list empty, and the empty view is shown.
			if (isPulltorefresh) {
				FragmentCenima.arrCenimas = new ArrayList<ClassCenima>();
			}

			String status = response.getString("status");
			String statusCode = response.getString("statusCode");
			String message = response.getString("msg");
			final JSONObject data = response.getJSONObject("data");
			final JSONArray arrData = data.getJSONArray("data");

			// count is the server's total. pagesCount is count divided by
			// SharedData.itemsCountInsidePage, passed through Math.ceil, increased by one, and
			// never below one. When pagesCount is one or less, this response's rows are not added
			// and pageNumber does not advance.
			int countPages = data.getInt("count");
			FragmentCenima.pagesCount = (int) (Math.ceil(countPages
					/ SharedData.itemsCountInsidePage) + 1);
			if (FragmentCenima.pagesCount <= 1) {
				FragmentCenima.pagesCount = 1;
			} else {

				if (statusCode.equals("success")) {

					// Rows are appended in server order. The fields ratingText, trailer, cast and
					// summary are trimmed, while directedby, statusText and imageUrl are kept as
					// sent.
					for (int i = 0; i < arrData.length(); i++) {
						JSONObject obj = arrData.getJSONObject(i);

						ClassCenima objCenima = new ClassCenima();
						objCenima.setId(obj.getInt("id"));
						objCenima.setTitle(obj.getString("title"));
						objCenima.setDuration(obj.getInt("duration"));
						objCenima.setRatingId(obj.getInt("ratingId"));
						objCenima.setRatingText(obj.getString("ratingText")
								.trim());
						objCenima
								.setTrailer(obj.getString("trailer").trim());
						objCenima.setCast(obj.getString("cast").trim());
						objCenima.setDirectedby(obj.getString("directedby"));
						objCenima.setSummary(obj.getString("summary").trim());
						objCenima.setIs3D(obj.getBoolean("is3D"));
						objCenima.setStatusText(obj.getString("statusText"));
						objCenima.setImageUrl(obj.getString("imageUrl"));
						JSONArray arrGenre = null;
						// A missing or non-array genres value counts as no genres.
						if (obj.optJSONArray("genres") == null) {
							arrGenre = new JSONArray();
						} else {
							arrGenre = obj.getJSONArray("genres");
						}
						ArrayList<ClassCenima.ClassGenre> arrGenres = new ArrayList<ClassCenima.ClassGenre>();
						String strGenre = "";
						// Names are joined with "/" and the leading slash is cut. For example,
						// Action and Drama give "/Action/Drama", then "Action/Drama". The
						// structured genre list is stored alongside it.
						for (int j = 0; j < arrGenre.length(); j++) {
							JSONObject genreObj = (JSONObject) arrGenre.get(j);
							ClassCenima.ClassGenre objGenre = new ClassCenima.ClassGenre();
							objGenre.setGenre_id(genreObj.getInt("genre_id"));
							objGenre.setName(genreObj.getString("name"));
							strGenre += "/" + genreObj.getString("name");
							arrGenres.add(objGenre);
						}
						if(strGenre.length()>0){
							strGenre = strGenre.substring(1);
						}
						objCenima.setStrGenre(strGenre);
						objCenima.setArrGenre(arrGenres);
						FragmentCenima.arrCenimas.add(objCenima);
					}
					// pageNumber advances only after a page with statusCode success has been
					// parsed.
					FragmentCenima.pageNumber++;
				}
			}
			if (isPulltorefresh) {
				FragmentCenima.lvItems.setAdapter(FragmentCenima.adapter);
			}
			// isLoading is cleared both here and in the catch block, so a failed load does not
			// leave the list marked as loading.
			FragmentCenima.isLoading = false;
			((BaseAdapter) FragmentCenima.adapter).notifyDataSetChanged();
			if (FragmentCenima.arrCenimas.size() == 0) {

				FragmentCenima.tvEmpty.setVisibility(View.VISIBLE);
			} else {
				FragmentCenima.tvEmpty.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			Log.v("**crach**", "<<<getting cinema async>>>");

			FragmentCenima.isLoading = false;
			((BaseAdapter) FragmentCenima.adapter).notifyDataSetChanged();
			if (FragmentCenima.arrCenimas.size() == 0) {

				FragmentCenima.tvEmpty.setVisibility(View.VISIBLE);
			} else {
				FragmentCenima.tvEmpty.setVisibility(View.INVISIBLE);
			}
		}

	}

}
