/*
 * Deletes a saved offer on the server in the background while a non-cancelable progress dialog
 * covers the screen. When the server reports success, it marks the offer details screen's static
 * offer as not saved and refreshes that screen. The dialog is created in onPreExecute and
 * dismissed in onPostExecute, both on the UI thread. doInBackground ignores its varargs and sends
 * only storeID.
 */
package com.torroro.ishop.offers.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;

import com.torroro.ishop.R;
import com.torroro.ishop.offers.activity.ActivityOfferDetails;

import org.json.JSONObject;

public class AsyncDeleteSavedOffer extends AsyncTask< String, Void, JSONObject >
{
	private String					storeID, screenName;
	private Activity				activity;
	private Dialog					Pd;

	public AsyncDeleteSavedOffer( Activity activity, String storeID, String screenName )
	{
		this.activity = activity;
		this.storeID = storeID;
		this.screenName = screenName;
	}

	@Override
	protected void onPreExecute( )
	{
		super.onPreExecute( );
		Pd = new ProgressDialog( activity );
		Pd.show( );
		// setContentView comes after show and replaces the default progress layout with the app's
		// own. The transparent window background leaves only that layout visible.
		Pd.setContentView( R.layout.dialog_progressdialog_1 );
		Pd.setCancelable( false );
		Pd.getWindow( ).setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
	}

	@Override
	protected JSONObject doInBackground( String... params )
	{
		// Stays null if the request throws; onPostExecute then leaves the offer as it is.
		JSONObject json1 = null;
		try
		{
			// getInstance receives a fresh task built from the same fields, not this one;
			// screenName reaches only that copy.
			API_Methods api = API_Methods.getInstance( activity, new AsyncDeleteSavedOffer( activity, storeID, screenName ) );
			json1 = api.deletSavedOffer( storeID );
		}
		catch ( Exception e )
		{
			Log.v( "MCN Error", "**Error UnFavoriteStore **" );
		}
		return json1;
	}

	@Override
	protected void onPostExecute( JSONObject json1 )
	{
		super.onPostExecute( json1 );
		try
		{
			Pd.dismiss( );
			// Runs only when the server reports success. If dismiss throws, the empty catch
			// skips this and the refresh.
			if ( json1 != null && json1.optString( "statusCode" ).equals( "success" ) )
			{
				ActivityOfferDetails.clsOfferDetails.setSaved( false );
				ActivityOfferDetails.init( );
			}
		}
		catch ( Exception e )
		{}
	}

}
