/*
 * Fetches one film's details in the background while a non-cancellable progress dialog is shown,
 * then maps the JSON response into a ClassCinemaDetails. The result is published through the
 * static ActivityCinemaDetails.objCinemaDetails, after which ActivityCinemaDetails.init() is
 * called. The show-times heading is hidden when the film has no times. The constructor keeps the
 * request parameters and the translated weekend label used to build the time lists.
 */
package com.torroro.ishop.cinema.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.cinema.activity.ActivityCinemaDetails;
import com.torroro.ishop.cinema.classes.ClassCinemaDetails;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppCenimaDetails extends AsyncTask<String, Void, JSONObject> {

	Activity activity;
	private Dialog Pd;
	private int id;
	private int position;
	private String parametrs;
	private String ccWeekend;

	public AsyncGetAppCenimaDetails(Activity activity, String parametrs) {
		this.activity = activity;

		this.parametrs = parametrs;
		// This translated label is appended after each weekend show time.
		ccWeekend = DBController2.getInstance().getTranslation("weekend");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Runs on the UI thread before the request starts. onPostExecute dismisses the dialog
		// before it reads the response.
		Pd = new DialogProgressDialog(activity);
		Pd.show();
		Pd.setCancelable(false);
		Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		// The execute() arguments are ignored; the request is built from parametrs. Any exception
		// yields null, and onPostExecute then fails inside its own try block.
		JSONObject responseJson = null;
		try {
			responseJson = API_Methods
					.getInstance(
							activity,
							new AsyncGetAppCenimaDetails(activity, parametrs))
					.getCinemaDetails(activity, parametrs);
		} catch (Exception exc) {
			Log.v("MCN Error", "**Error getting  Offers Details**");
			responseJson = null;
		}
		return responseJson;
	}

	@Override
	protected void onPostExecute(final JSONObject response) {
		super.onPostExecute(response);
		try {
			Pd.dismiss();

			// The keys status, statusCode and msg, plus the data object, must all be present, or
			// the lookup throws and nothing is published. Only statusCode decides whether the
			// response counts as a success.
			String status = response.getString("status");
			String statusCode = response.getString("statusCode");
			String message = response.getString("msg");
			final JSONObject data = response.getJSONObject("data");

			if (statusCode.equals("success")) {
				ClassCinemaDetails objCinemaDetails = new ClassCinemaDetails();
				objCinemaDetails.setId(data.getInt("id"));
				objCinemaDetails.setTitle(data.getString("title"));
				objCinemaDetails.setImageUrl(data.getString("imageUrl"));
				objCinemaDetails.setRatingText(data.getString("ratingText"));
				objCinemaDetails.setDuration(data.getInt("duration"));
				objCinemaDetails.setRatingId(data.getInt("ratingId"));
				objCinemaDetails.setTrailer(data.getString("trailer"));
				objCinemaDetails.setCast(data.getString("cast"));
				objCinemaDetails.setDirectedby(data.getString("directedby"));
				objCinemaDetails.setSummary(data.getString("summary"));
				objCinemaDetails.setIs3D(data.getBoolean("is3D"));
				objCinemaDetails.setPhone_number(data
						.getString("phone_number"));
				objCinemaDetails.setStatusText(data.getString("statusText"));
				objCinemaDetails.setStatusId(data.getInt("statusId"));
				objCinemaDetails.setOrder(data.getInt("order"));
				// Genre names are joined with " - " and the leading separator is cut. For example,
				// Action and Drama build " - Action - Drama", and substring(3) leaves "Action -
				// Drama".
				JSONArray genres = data.optJSONArray("genres") == null ? new JSONArray() : data.getJSONArray("genres");
				String strGenres = "";
				for (int i = 0; i < genres.length(); i++) {
					JSONObject obj2 = (JSONObject) genres.get(i);
					strGenres += " - " + obj2.get("name");
				}

				objCinemaDetails.setGenre(strGenres.length() > 0 ? strGenres
						.substring(3) : "");
				JSONArray times = null;
				if (data.optJSONArray("times") == null) {
					times = new JSONArray();
				} else {
					times = data.getJSONArray("times");
				}
				if (times.length() == 0) {
					ActivityCinemaDetails.tvShowTimeTitle
							.setVisibility(View.INVISIBLE);
				} else {
					ActivityCinemaDetails.tvShowTimeTitle
							.setVisibility(View.VISIBLE);
				}
				// Only time groups whose type_name is exactly Taj Cinema or Taj Class are
				// collected; any other group is skipped.
				String tajCinema = "";
				String tajClass = "";
				for (int i = 0; i < times.length(); i++) {
					JSONObject obj = (JSONObject) times.get(i);
					if (obj.getString("type_name").equals("Taj Cinema")) {
						JSONArray cinemaTimes = obj.getJSONArray("times");
						for (int j = 0; j < cinemaTimes.length(); j++) {
							JSONObject innerTime = (JSONObject) cinemaTimes
									.get(j);
							// Each time ends with " - ", and weekend shows get the weekend label
							// before it. For example, 18:00 followed by a weekend 21:00 gives
							// "18:00 - 21:00 <weekend> - ".
							if (innerTime.getBoolean("is_weekend")) {
								tajCinema += innerTime.getString("time_from")
										+ " " + ccWeekend + " - ";
							} else {
								tajCinema += innerTime.getString("time_from")
										+ " - ";
							}
						}
					} else if (obj.getString("type_name").equals("Taj Class")) {
						JSONArray cinemaClass = obj.getJSONArray("times");
						for (int k = 0; k < cinemaClass.length(); k++) {
							JSONObject innerTime = (JSONObject) cinemaClass
									.get(k);
							if (innerTime.getBoolean("is_weekend")) {
								tajClass += innerTime.getString("time_from")
										+ " " + ccWeekend + " - ";
							} else {
								tajClass += innerTime.getString("time_from")
										+ " - ";
							}
						}
					}
				}
				// Drops the trailing three-character separator. When there are no times the string
				// is empty, substring(0, -3) throws, the empty catch absorbs it, and the setter is
				// never called.
				try {
					objCinemaDetails.setTimesTaj(tajCinema.substring(0,
							tajCinema.length() - 3));
				}catch(Exception err){
					
				}
				
				try {
					objCinemaDetails.setTimesClass(tajClass.substring(0,
							tajClass.length() - 3));
				}catch(Exception err){
					
				}
				
				// The static object is assigned before init() is called, so it is already in place
				// when init runs.
				ActivityCinemaDetails.objCinemaDetails = objCinemaDetails;
				ActivityCinemaDetails.init();
			}
		} catch (Exception e) {
			Log.v("", "");
		}

	}

}
