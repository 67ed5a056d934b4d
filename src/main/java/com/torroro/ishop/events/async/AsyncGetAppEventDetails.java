/*
 * Fetches one event's full details for the given query parameters, behind a progress dialog the
 * user cannot cancel. It maps the response's "data" object into a ClassEventDetails, publishes
 * that as ActivityEventDetails.objEventDetails and opens NewEventDetailsActivity with a slide
 * transition. screenName and position are passed through unchanged as extras, so the detail screen
 * knows which list row it came from. The screen opens only when statusCode is "success" and every
 * required field parses; any failure is swallowed after the dialog is dismissed.
 */
package com.torroro.ishop.events.async;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.R;
import com.torroro.ishop.events.activity.ActivityEventDetails;
import com.torroro.ishop.events.classes.ClassEventDetails;
import com.torroro.ishop.home.stores.classes.ClassGallery;
import com.torroro.ishop.newevent.NewEventDetailsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppEventDetails extends AsyncTask<String, Void, JSONObject> {
	private Activity activity;
	private String parameters;
	private Dialog Pd;
	/**
	 * Not read here; passed through to the next screen together with position.
	 */
	private String screenName;
	private int position;
	
	public AsyncGetAppEventDetails( Activity activity, String parameters, String screenName, int position) {
		this.activity = activity;
		this.parameters = parameters;
		this.screenName = screenName;
		this.position = position;
	}
	
	@Override
     protected void onPreExecute() {
     	super.onPreExecute();
     	Pd = new DialogProgressDialog(activity);
 		Pd.show();
 		Pd.setCancelable(false);
 		Pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
     }

   
	@Override
    protected JSONObject doInBackground(String... urls) {
    	JSONObject outPut = null;
    	try {
			// A fresh task built from the same arguments is passed along with the activity.
			outPut = API_Methods.getInstance(activity, new AsyncGetAppEventDetails(activity, parameters,screenName, position)).getEventDetails(activity, parameters);
		} catch (Exception e) {
			Log.v("MCN Error", "**Error getting  Offers Details**");
		}
		return outPut;
        
    }
     
    //the JSONObject result was passed to our function which is executed in the UI thread 
	@Override
    protected void onPostExecute(JSONObject result) {
    	super.onPostExecute(result);
    	 try {
    		 // Dismissed before any parsing, so the dialog also closes when the result is null or
    		 // malformed.
    		 Pd.dismiss();
		    	String statusCode = result.getString("statusCode");
		    	// "data" is read before statusCode is checked, so a reply without a data object
		    	// ends in the catch even when it reports failure.
		    	JSONObject dataObj = result.getJSONObject("data");
		    	if (statusCode.equals("success") ) {
			    	ClassEventDetails eventDetails = new ClassEventDetails();
		    		eventDetails.setEvent_id(dataObj.getInt("event_id"));
		    		// org.json's getString turns a JSON null into the text "null", which is mapped
		    		// to 0 here.
		    		eventDetails.setCustomer_id(dataObj.getString("customer_id").equals("null") ? 0 : dataObj.getInt("customer_id"));
		    		// Only customer_name, logo (empty string) and type_id (0) have defaults; a
		    		// missing key among the others throws, and no screen opens.
		    		eventDetails.setCustomer_name(dataObj.has("customer_name") ? dataObj.getString("customer_name") : "");
		    		eventDetails.setLogo(dataObj.has("logo") ? dataObj.getString("logo") : "");
		    		eventDetails.setExpire_in(dataObj.getInt("expire_in"));
		    		eventDetails.setStartDate(dataObj.getString("startDate").trim());
		    		eventDetails.setEndDate(dataObj.getString("endDate").trim());
		    		eventDetails.setImageUrl(dataObj.getString("imageUrl").trim());
		    		eventDetails.setTitle(dataObj.getString("title").trim());
		    		eventDetails.setDetails(dataObj.getString("details").trim());
		    		eventDetails.setHost(dataObj.getString("host").trim());
		    		eventDetails.setUrl(dataObj.getString("url").trim());
		    		eventDetails.setLongitude(dataObj.getDouble("longitude"));
		    		eventDetails.setLatitude(dataObj.getDouble("latitude"));
		    		eventDetails.setHostPhoneNumber(dataObj.getString("hostPhoneNumber"));
		    		eventDetails.setHostEmail(dataObj.getString("hostEmail"));
		    		eventDetails.setHostAddress(dataObj.getString("hostAddress"));
		    		eventDetails.setType_id(dataObj.has("type_id") ? dataObj.getInt("type_id") : 0);
		    		eventDetails.setSaved(dataObj.getBoolean("isSaved"));
		    		eventDetails.setTotalGoing(dataObj.getString("total_going"));
		    		eventDetails.setMy_action(dataObj.getInt("my_action"));
		    		eventDetails.setBranchName(dataObj.getString("branchName"));
		    		
		    		ArrayList<ClassGallery> arrGallery = new ArrayList<ClassGallery>();
		    		JSONArray galleryArr = dataObj.getJSONArray("gallery");
		    		// An empty gallery array leaves setArrGallery uncalled.
		    		if (galleryArr.length() > 0) {
		    			for (int i = 0; i < galleryArr.length(); i++) {
		    				JSONObject itemObj = (JSONObject) galleryArr.get(i);
		    				ClassGallery galleryObj = new ClassGallery();
			    			galleryObj.setLogo(itemObj.getString("imageUrl"));
			    			galleryObj.setDescription(itemObj.getString("description"));
			    			arrGallery.add(galleryObj);
		            	}
		    			eventDetails.setArrGallery(arrGallery);
		    		}
		    		// Set before the activity starts so the detail screen can read it;
		    		// AsyncEventAction later updates this same object.
		    		ActivityEventDetails.objEventDetails = eventDetails;
		    		Intent i = new Intent(activity, NewEventDetailsActivity.class);	
		    		
		    		i.putExtra("eventId", eventDetails.getEvent_id()); 
		  			// Sent as a string, e.g. customer id 0 becomes "0".
		  			i.putExtra("customerId", String.valueOf(eventDetails
		  					.getCustomer_id()));

		  			i.putExtra("customerName", eventDetails.getCustomer_name());

		  			i.putExtra("screenName", screenName);
		  			i.putExtra("position", position);
		  			activity.startActivity(i);
					// Must follow startActivity to apply the slide to this transition.
					activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			    } 
    	 } catch (Exception e) {
    		 Log.v("", "");
    	 }
    }
}
