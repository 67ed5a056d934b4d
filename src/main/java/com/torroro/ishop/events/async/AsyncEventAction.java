/*
 * Sends the user's action on an event (the JSON body given to the constructor) to the server on a
 * background thread, behind a progress dialog the user cannot cancel. On success it updates the
 * shared event-detail object and the matching row of the list that opened it. The screen string
 * picks the list: "eventlist" updates FragmentEvents, "storedetails" updates
 * ActivityStoreEventList, and any other value changes at most the detail object's count. Both
 * lists find the row through ActivityEventDetails.position, so that index must still point at the
 * event's row when the result arrives.
 */
package com.torroro.ishop.events.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import pelveto.api.classes.API_Methods;

import com.torroro.ishop.R;
import com.torroro.ishop.events.activity.ActivityEventDetails;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventList;

import org.json.JSONObject;

public class AsyncEventAction extends AsyncTask<String, Void, JSONObject> {
	Activity activity ;
	/**
	 * Shown in onPreExecute and dismissed as the first step of onPostExecute.
	 */
	private Dialog Pd;
	/**
	 * Request body, read again after the call: its actionTypeId decides whether the going count
	 * rises or falls.
	 */
	JSONObject jObj;
	String screen;

	public AsyncEventAction(Activity activity, JSONObject jObj, String screen) {
		this.activity = activity;
		this.jObj = jObj;
		this.screen = screen;
	}
	
	@Override
     protected void onPreExecute() {
     	super.onPreExecute();
     	Pd = new ProgressDialog(activity);
 		Pd.show();
 		// Layout and transparent background are applied after show(), so the plain ProgressDialog
 		// look is replaced by dialog_progressdialog_1.
 		Pd.setContentView(R.layout.dialog_progressdialog_1);
 		Pd.setCancelable(false);
 		Pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
     }

   
	@Override
    protected JSONObject doInBackground(String... urls) {
    	// This local holds the response and shadows the field, which is the request body; it stays
    	// null if the call throws.
    	JSONObject jObj = null;
		try {
			// A fresh task with a null body goes along with the activity; only this task's body is
			// posted.
			jObj = API_Methods.getInstance(activity, new AsyncEventAction(activity, null, screen)).postEvent(this.jObj);
		} catch (Exception e) {
			Log.v("MCN Error", "**Error FavoriteStore **");
		}
		return jObj;
        
    }
     
    //the JSONObject result was passed to our function which is executed in the UI thread 
	@Override
    protected void onPostExecute(JSONObject result) {
    	super.onPostExecute(result);
    	// Any failure below, including a null result, ends in the catch, which logs it and tells
    	// the user. Only the dialog
    	// dismissal has then taken effect.
    	try {
    		Pd.dismiss();
    		// Only statusCode decides the outcome, but a missing status or msg key still throws
    		// into the catch.
    		String status = result.getString("status");
    		String statusCode = result.getString("statusCode");
    		String msg = result.getString("msg");
    		if (statusCode.equals("success") ) {
	    		// Action id 1 counts as joining, so total_going rises by one, e.g. "12" becomes
	    		// "13". Any other id counts as leaving, and only when the current my_action is 1.
	    		if (jObj.getInt("actionTypeId") == 1) {
					int total = Integer.parseInt(ActivityEventDetails.objEventDetails.getTotalGoing().trim());
					total = total + 1;
					ActivityEventDetails.objEventDetails.setTotalGoing("" + total);
					
					if (screen.equals("eventlist")) {
						FragmentEvents.arrEvents.get(ActivityEventDetails.position).setTotal_going("" + total);
						FragmentEvents.adapter.notifyDataSetChanged();
					} else if (screen.equals("storedetails")){
						ActivityStoreEventList.arrEvents.get(ActivityEventDetails.position).setTotal_going("" + total);
						ActivityStoreEventList.adapter.notifyDataSetChanged();
					}
					
				} else {
					if (ActivityEventDetails.objEventDetails.getMy_action() == 1) {
						int total = Integer.parseInt(ActivityEventDetails.objEventDetails.getTotalGoing().trim());
						total = total - 1;
						// A result below zero is not stored, so a count of "0" stays "0".
						if (total >= 0) {
							ActivityEventDetails.objEventDetails.setTotalGoing("" + total);
							if (screen.equals("eventlist")) {
								FragmentEvents.arrEvents.get(ActivityEventDetails.position).setTotal_going("" + total);
								// In the "my events" view, the row is removed because the user is
								// no longer going; notify runs after the removal.
								if (FragmentEvents.isMyEvents) {
									FragmentEvents.arrEvents.remove(ActivityEventDetails.position);
								}
								FragmentEvents.adapter.notifyDataSetChanged();
							} else if (screen.equals("storedetails")){
								ActivityStoreEventList.arrEvents.get(ActivityEventDetails.position).setTotal_going("" + total);
								if (ActivityStoreEventList.isMyEvents) {
									ActivityStoreEventList.arrEvents.remove(ActivityEventDetails.position);
								}
								ActivityStoreEventList.adapter.notifyDataSetChanged();
							}
						}
					}
				}
	    		// For the two known screens, the new action is saved as my_action, so the next tap
	    		// compares against it, and then init() refreshes the detail screen.
	    		if (screen.equals("eventlist")){
	    			FragmentEvents.adapter.notifyDataSetChanged();
	    			ActivityEventDetails.objEventDetails.setMy_action(jObj.getInt("actionTypeId"));
	    			ActivityEventDetails.init();
			       } else if (screen.equals("storedetails")) {
			    	 ActivityStoreEventList.adapter.notifyDataSetChanged();
			    	 ActivityEventDetails.objEventDetails.setMy_action(jObj.getInt("actionTypeId"));
		    		 ActivityEventDetails.init();
		       }
    		}	      
		} catch (Exception e) {
			Log.v("MCN Error", "**Error EventAction result**", e);
			Toast.makeText(activity, "Could not complete the action. Please try again.", Toast.LENGTH_SHORT).show();
		}
    }
}
