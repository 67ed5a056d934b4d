/*
 * Loads one page of an event's gallery images, behind a progress dialog the user cannot cancel,
 * and appends them to ActivityEventGalleryImage.arrItems, which the screen's grid adapter shows.
 * Paging state lives in static fields of ActivityEventGalleryImage: galleryPagesCount is
 * recomputed from the reported count, galleryPageNumber advances after each page that succeeds,
 * and isLoading is cleared on both the success and failure paths. The activity's static
 * galleryPullTorefresh decides whether the list restarts, while the constructor's pullTorefresh
 * only scrolls the grid back to its first item.
 */
package com.torroro.ishop.events.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.events.activity.ActivityEventGalleryImage;
import com.torroro.ishop.events.adapter.AdapterEventGallery;
import com.torroro.ishop.home.stores.classes.ClassGallery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetEventGallery extends AsyncTask<String, Void, JSONObject> {
	Activity activity;
	private String parametrs;
	private Dialog Pd;
	private boolean pullTorefresh;
	
	public AsyncGetEventGallery(Activity activity, String parametrs, boolean pullTorefresh) {
		this.activity = activity;
		this.parametrs = parametrs;
		this.pullTorefresh = pullTorefresh;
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
			outPut = API_Methods.getInstance(activity, new AsyncGetEventGallery(activity, parametrs, pullTorefresh)).getEventGallery(activity, parametrs);
		} catch (Exception e) {
			Log.v("MCN Error", "**Error getting Stores**");
		}
		return outPut;
        
    }
     
    //the JSONObject result was passed to our function which is executed in the UI thread 
	@Override
    protected void onPostExecute(JSONObject result) {
    	super.onPostExecute(result);
    	 try {
	    	String status = result.getString("status");
	    	String statusCode = result.getString("statusCode");
	    	String msg = result.getString("msg");
	    	JSONObject dataObj = result.getJSONObject("data");
	    	JSONArray eventsArr = dataObj.getJSONArray("data");
	    	int count = dataObj.getInt("count");
	    	// Assumes 30 images per page: a count of 45 gives ceil(1.5)+1 = 3, and a count of 0
	    	// gives 1. For any count of zero or more the result is at least 1, so the branch below
	    	// is taken.
	    	ActivityEventGalleryImage.galleryPagesCount = (int) (Math.ceil(count / 30d) + 1);
	    	if (ActivityEventGalleryImage.galleryPagesCount > 0) {
		    	if (statusCode.equals("success") ) {
		    		// The list is restarted only when the activity's own flag is set, and before
		    		// any rows are added.
		    		if (ActivityEventGalleryImage.galleryPullTorefresh) {
		        		 ActivityEventGalleryImage.arrItems = new ArrayList<ClassGallery>();
		    		 }
		    		
		    		for (int i = 0; i < eventsArr.length(); i++) {
            			JSONObject itemObj = (JSONObject) eventsArr.get(i);
            			ClassGallery eventGallery = new ClassGallery();
            			eventGallery.setId(itemObj.getInt("id"));
            			eventGallery.setCustomerId(itemObj.getInt("entityId"));
            			eventGallery.setLogo(itemObj.getString("logo"));
            			eventGallery.setDescription(itemObj.getString("description"));
                    	ActivityEventGalleryImage.arrItems.add(eventGallery); 
            		}	    		
		    		Log.v("FragmentStoreDetailsGridView", "** Success **");
		    		++ActivityEventGalleryImage.galleryPageNumber;
		    	}
	    	} else {
	    		// Resets paging and binds a freshly built adapter to the grid.
	    		ActivityEventGalleryImage.galleryPageNumber = 1;
        		ActivityEventGalleryImage.adapter = new AdapterEventGallery(activity);
        		ActivityEventGalleryImage.gvGallery.setAdapter(ActivityEventGalleryImage.adapter);
        		if (pullTorefresh) {
        			ActivityEventGalleryImage.gvGallery.setSelection(0);
        		}
	    	}
	    	ActivityEventGalleryImage.isLoading = false;
	    	
        	ActivityEventGalleryImage.adapter.notifyDataSetChanged();
        	if (ActivityEventGalleryImage.arrItems.size() == 0) {
        		ActivityEventGalleryImage.tvEmpty.setVisibility(View.VISIBLE);
        	} else {
        		ActivityEventGalleryImage.tvEmpty.setVisibility(View.INVISIBLE);
        	}
        	// Scrolls the grid back to the top after a refresh.
        	if (pullTorefresh) {
        		ActivityEventGalleryImage.gvGallery.setSelection(0);
    		}
        	SystemController.getInstance(activity).hideKeyboard(activity);
        	// Dismissed last on success, after the adapter and the empty label are updated.
        	Pd.dismiss();
	    } catch (Exception e) {
	    	// Dismissed first on failure, including a null result, so the dialog the user cannot
	    	// cancel does not stay on screen.
	    	Pd.dismiss();
	    	ActivityEventGalleryImage.isLoading = false;
	    	Log.v("**crach**", "<<<getting store async>>>");
	    	ActivityEventGalleryImage.adapter.notifyDataSetChanged();
        	if (ActivityEventGalleryImage.arrItems.size() == 0) {
        		ActivityEventGalleryImage.tvEmpty.setVisibility(View.VISIBLE);
        	} else {
        		ActivityEventGalleryImage.tvEmpty.setVisibility(View.INVISIBLE);
        	}
	    }
    }
}
