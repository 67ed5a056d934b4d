/*
 * Loads one page of events, either the user's own events or the general list for the given api,
 * and appends them to the static FragmentEvents.arrEvents. It then refreshes the fragment's
 * adapter and its empty-state label. A pull-to-refresh starts a new list before parsing and
 * re-attaches the adapter afterwards. Otherwise rows build up across pages, and
 * FragmentEvents.pageNumber advances by one for each page that succeeds. isLoading is cleared on
 * both the success and failure paths.
 */
package com.torroro.ishop.events.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;
import pelveto.system.SharedData;

import com.torroro.ishop.events.classes.ClassEvents;
import com.torroro.ishop.events.fragment.FragmentEvents;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppEvents extends AsyncTask<String, Void, JSONObject> {
    private boolean isPulltorefresh;
	Activity activity;
	private String parametrs;
	
	private boolean isMyevents;
	private String api;
	
	public AsyncGetAppEvents(Activity activity, String parametrs, boolean isPulltorefresh, boolean isMyevents, String api) {
		this.activity = activity;
		this.api = api;
		this.parametrs = parametrs;
		this.isPulltorefresh = isPulltorefresh;
		this.isMyevents = isMyevents;
	}
	
	@Override
     protected void onPreExecute() {
     	super.onPreExecute();
     }

   
	@Override
    protected JSONObject doInBackground(String... urls) {
    	JSONObject outPut = null;
		try {
			// isMyevents picks the endpoint: getMyEVents takes no api argument, while getEVents
			// passes api through.
			if (isMyevents) {
				outPut = API_Methods.getInstance(activity, new AsyncGetAppEvents(activity, parametrs, isPulltorefresh, isMyevents, api)).getMyEVents(activity, parametrs);
			} else {
				outPut = API_Methods.getInstance(activity, new AsyncGetAppEvents(activity, parametrs, isPulltorefresh, isMyevents, api)).getEVents(activity, parametrs, api);
			}	
		} catch (Exception e) {
			Log.v("MCN Error", "**Error getting Stores Offers**");
		}
		return outPut;
        
    }
     
    //the JSONObject result was passed to our function which is executed in the UI thread 
	@Override
    protected void onPostExecute(JSONObject result) {
    	super.onPostExecute(result);
    	 try {
    		 if (isPulltorefresh) {
    			 // The list is replaced before the result is checked, so a failed refresh leaves
    			 // it empty and the catch then shows the empty label.
    			 FragmentEvents.arrEvents = new ArrayList<ClassEvents>();
    		 }
	    	String status = result.getString("status");
	    	String statusCode = result.getString("statusCode");
	    	String msg = result.getString("msg");
	    	JSONObject dataObj = result.getJSONObject("data");
	    	JSONArray eventsArr = dataObj.getJSONArray("data");
	    	// Read as a double so the division keeps its fraction. For example, 25 items at 10 per
	    	// page gives ceil(2.5)+1 = 4. Any positive count gives more than 1, while a count of 0
	    	// gives 1 and no rows are added.
	    	double count = dataObj.getInt("count");
	    	boolean isLastPage = dataObj.getBoolean("isLastPage");
	    	FragmentEvents.pagesCount = (int) (Math.ceil(count / SharedData.itemsCountInsidePage) + 1);
	    	if (FragmentEvents.pagesCount > 1) {
		    	if (statusCode.equals("success") ) {
		    		
		    		for (int i = 0; i < eventsArr.length(); i++) {
            			JSONObject itemObj = (JSONObject) eventsArr.get(i);
            			ClassEvents eventsObj = new ClassEvents();
            			eventsObj.setEvent_id(itemObj.getInt("event_id"));
            			eventsObj.setCustomer_id(itemObj.getString("customer_id").equals("null") ? 0 : itemObj.getInt("customer_id"));
                    	// A customer_name that comes back as the text "null" leaves the field
                    	// unset.
                    	if (!itemObj.getString("customer_name").equals("null")) {
                    		eventsObj.setCustomer_name(itemObj.getString("customer_name").trim());
                    	}
                    	eventsObj.setExpire_in(itemObj.getInt("expire_in"));
                    	eventsObj.setTitle(itemObj.getString("title").trim());
                    	eventsObj.setLogo(itemObj.getString("imageUrl").trim());
                    	eventsObj.setCustomerLogoUrl(itemObj.getString("customerLogoUrl").trim());
                    	eventsObj.setDistance(itemObj.getDouble("distance"));
                    	// getInt drops the fraction, so 2.7 is logged as 2, while the stored
                    	// distance keeps 2.7.
                    	Log.d("Frag_Events", String.valueOf(itemObj.getInt("distance")));
                    	eventsObj.setTotal_going(itemObj.getString("total_going").trim());
                    	eventsObj.setStart_date(itemObj.getString("start_date").trim());
                    	// Every row of a page carries that page's isLastPage flag.
                    	eventsObj.setFooter(isLastPage);
                    	eventsObj.setEnd_date(itemObj.getString("end_date").trim());
                    	FragmentEvents.arrEvents.add(eventsObj); 
            		}	    		
		    		++FragmentEvents.pageNumber;
		    	}
	    	} else {
	    		FragmentEvents.pagesCount = 1;
	    	}
	    	if (isPulltorefresh) {
        		// After a refresh the adapter is attached again, so the list view rebuilds its
        		// rows from the start.
        		FragmentEvents.lvItems.setAdapter(FragmentEvents.adapter);
        	}
	    	FragmentEvents.isLoading = false;
        	FragmentEvents.adapter.notifyDataSetChanged();
        	if (FragmentEvents.arrEvents.size() == 0) {
        		FragmentEvents.tvEmpty.setVisibility(View.VISIBLE);
        	} else {
        		FragmentEvents.tvEmpty.setVisibility(View.INVISIBLE);
        	}
	    } catch (Exception e) {
	    	Log.v("**crach**", "<<<getting offers async>>>");
	    	// Repeats the success tail, so the loading flag and the empty label still update when
	    	// parsing fails.
	    	FragmentEvents.isLoading = false;
        	FragmentEvents.adapter.notifyDataSetChanged();
        	if (FragmentEvents.arrEvents.size() == 0) {
        		FragmentEvents.tvEmpty.setVisibility(View.VISIBLE);
        	} else {
        		FragmentEvents.tvEmpty.setVisibility(View.INVISIBLE);
        	}
	    }
    }
}
