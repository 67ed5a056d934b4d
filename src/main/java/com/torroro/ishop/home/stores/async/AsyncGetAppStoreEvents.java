/*
 * Fetches one page of events, either the user's own or a search, and appends them to the static
 * list of ActivityStoreEventList. The constructor flags choose the endpoint (isMyevents) and
 * whether the list is replaced before parsing (isPulltorefresh). onPostExecute computes the page
 * count, appends parsed ClassEvents on success, advances pageNumber, clears isLoading and toggles
 * the empty view. The catch path resets the same UI state without touching paging.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;
import pelveto.system.SharedData;

import com.torroro.ishop.events.classes.ClassEvents;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppStoreEvents extends AsyncTask<String, Void, JSONObject>
{

	Activity	activity;
	private String	parametrs;
	private boolean	isPulltorefresh;
	private boolean isMyevents;

	public AsyncGetAppStoreEvents(Activity context, String parametrs,boolean isPulltorefresh, boolean isMyevents)
	{
		this.activity = context;
		this.parametrs = parametrs;
		this.isPulltorefresh = isPulltorefresh;
		this.isMyevents = isMyevents;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

	}

	@Override
	protected JSONObject doInBackground(String... params)
	{

		JSONObject jsonobject = null;
		try
		{
			if(isMyevents){
				// Each branch gives API_Methods a fresh copy of this task with the same four
				// arguments; exceptions are logged and leave the result null.
				jsonobject = API_Methods
						.getInstance(
								activity,
								new AsyncGetAppStoreEvents(activity,
										parametrs, isPulltorefresh, isMyevents)).getMyEVents(activity, parametrs);
			}else{
				jsonobject = API_Methods
						.getInstance(
								activity,
								new AsyncGetAppStoreEvents(activity,
										parametrs, isPulltorefresh, isMyevents)).getEVents(activity, parametrs, "clientapi/user/event/search");
			}
		}
		// end try
		catch (Exception e)
		{
			Log.v("MCN Error", "**Error getting Stores Offers**");
		}
		// end Catch
		return jsonobject;
	}

	@Override
	protected void onPostExecute(JSONObject result)
	{
		super.onPostExecute(result);

		try
		{

			JSONArray jsonArray;
			if (isPulltorefresh)
			{
				// The list is replaced before any field is read. On pull-to-refresh, a failed or
				// null response therefore still ends with an empty list and the empty view shown.
				ActivityStoreEventList.arrEvents = new ArrayList<ClassEvents>();
			}
			String status = result.getString("status");
			String statusCode = result.getString("statusCode");
			String msg = result.getString("msg");
			JSONObject objData = result.getJSONObject("data");
			jsonArray = objData.getJSONArray("data");
			int count = objData.getInt("count");
			boolean isLastPage = objData.getBoolean("isLastPage");
			// Dividing as double rounds a partial page up, then adds one. If itemsCountInsidePage
			// were 10, count 25 gives ceil(2.5)+1 = 4. Count 0 gives 1, which takes the else
			// branch and adds nothing.
			ActivityStoreEventList.pagesCount = (int) (Math.ceil((double) count
					/ SharedData.itemsCountInsidePage) + 1);

			if (ActivityStoreEventList.pagesCount > 1)
			{

				if (statusCode.equals("success"))
				{

					for (int c = 0; c < jsonArray.length(); c++)
					{

						JSONObject jsonObject = (JSONObject) jsonArray.get(c);
						ClassEvents objPosts = new ClassEvents();

						objPosts.setEvent_id(jsonObject.getInt("event_id"));

						// The server may send the text "null" here; customer_id then becomes 0,
						// and customer_name below is left unset.
						objPosts.setCustomer_id(jsonObject
								.getString("customer_id").equals("null") ? 0
								: jsonObject.getInt("customer_id"));
						if (!jsonObject.getString("customer_name").equals(
								"null"))
						{
							objPosts.setCustomer_name(jsonObject
									.getString("customer_name").trim());
						}

						objPosts.setExpire_in(jsonObject.getInt("expire_in"));

						objPosts.setTitle(jsonObject.getString("title").trim());
						objPosts.setLogo(jsonObject.getString("imageUrl")
								.trim());
						objPosts.setCustomerLogoUrl(jsonObject.getString("customerLogoUrl").trim());

						objPosts.setDistance(jsonObject.getDouble("distance"));

						objPosts.setTotal_going(jsonObject
								.getString("total_going").trim());

						objPosts.setStart_date(jsonObject
								.getString("start_date").trim());

						// Every item of the page carries the same isLastPage flag.
						objPosts.setFooter(isLastPage);
						objPosts.setEnd_date(jsonObject
								.getString("end_date").trim());

						// add to adapter
						ActivityStoreEventList.arrEvents.add(objPosts);

					}
					// pageNumber advances only when count was positive and statusCode was success.
					ActivityStoreEventList.pageNumber++;

				}
				// end if success

			}
			else
			{
				ActivityStoreEventList.pagesCount = 1;

			}
			ActivityStoreEventList.isLoading = false;
			ActivityStoreEventList.adapter.notifyDataSetChanged();

			if (ActivityStoreEventList.arrEvents.size() == 0)
			{
				ActivityStoreEventList.tvEmpty.setVisibility(View.VISIBLE);
			}
			else
			{
				ActivityStoreEventList.tvEmpty.setVisibility(View.INVISIBLE);
			}

		}
		// end try
		catch (Exception e)
		{
			Log.v("**crach**", "<<<getting offers async>>>");

			// The catch mirrors the normal ending, so the loading flag clears and the empty view
			// matches the list even after a parse failure.
			ActivityStoreEventList.isLoading = false;
			ActivityStoreEventList.adapter.notifyDataSetChanged();

			if (ActivityStoreEventList.arrEvents.size() == 0)
			{
				ActivityStoreEventList.tvEmpty.setVisibility(View.VISIBLE);
			}
			else
			{
				ActivityStoreEventList.tvEmpty.setVisibility(View.INVISIBLE);
			}
		}
		// end catch

	}
	// end onpost
}
