/*
 * Downloads the category list for languageID in the background and stores it in the local database
 * when the status is success. It then calls the static getCategories and getCount of the category
 * or sub-category screen, chosen by screenName. An optional progress dialog is opened in
 * onPreExecute and dismissed at the end of onPostExecute, in the try and in both catches.
 */
package com.torroro.ishop.offers.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.offers.activity.ActivityOfferCategory;
import com.torroro.ishop.offers.activity.ActivityOfferSubCategory;
import com.torroro.ishop.splash.async.AsyncGetAppCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncGetAppOffersCategory extends AsyncTask< String, Void, JSONObject >
{
	/**
	 * Decides both whether the dialog is created and whether it is dismissed. Pd is only assigned
	 * when this is true.
	 */
	private boolean	showProgress;
	private Dialog	Pd;

	private String	languageID;
	Activity		activity;

	private String	screenName;

	public AsyncGetAppOffersCategory( Activity activity, boolean showProgress, String screenName, String languageID )
	{
		this.activity = activity;
		this.showProgress = showProgress;
		this.screenName = screenName;
		this.languageID = languageID;
	}

	@Override
	protected void onPreExecute( )
	{
		super.onPreExecute( );
		if ( showProgress )
		{
			Pd = new DialogProgressDialog( activity );
			Pd.show( );
			Pd.setCancelable( false );
			Pd.getWindow( ).setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
		}
	}

	@Override
	protected JSONObject doInBackground( String... params )
	{
		JSONObject json = null;
		try
		{
			// The instance handed to getInstance is an AsyncGetAppCategory built from the same
			// values, not this task.
			API_Methods api = API_Methods.getInstance( activity, new AsyncGetAppCategory( activity, showProgress, screenName, languageID ) );
			json = api.getCategory( languageID );
		}
		catch ( Exception e )
		{
			Log.v( "MCN Error", "**Error getting Category**", e );
		}
		return json;
	}

	@Override
	protected void onPostExecute( JSONObject jsonResponse )
	{
		super.onPostExecute( jsonResponse );
		try
		{
			if ( jsonResponse != null )
			{
				// All four keys must be present. A missing one throws JSONException, which skips
				// both the database save and the screen refresh but still dismisses the dialog.
				String status = jsonResponse.getString( "status" );
				String statusCode = jsonResponse.getString( "statusCode" );
				String msg = jsonResponse.getString( "msg" );
				JSONArray arrayCategories = jsonResponse.getJSONArray( "data" );
				if ( statusCode.equals( "success" ) )
				{
					// save the categories in the local database
					DBController2.getInstance( ).insertCategory( arrayCategories );
				}
			}
			// The screen refresh also runs for a null response or a non-success status. Any other
			// screenName refreshes nothing.
			if ( screenName.equals( "CATEGORY" ) )
			{
				ActivityOfferCategory.getCategories( );
				ActivityOfferCategory.getCount( );
			}
			else if ( screenName.equals( "STORES_CATEGORY" ) )
			{
				ActivityOfferSubCategory.getCategories( );
				ActivityOfferSubCategory.getCount( );
			}
			if ( showProgress )
			{
				Pd.dismiss( );
			}
		}
		catch ( JSONException e )
		{
			e.printStackTrace( );
			if ( showProgress )
			{
				Pd.dismiss( );
			}
		}
		catch ( Exception e )
		{
			Log.v( "**crach**", "<<<getting categories>>>" );
			if ( showProgress )
			{
				Pd.dismiss( );
			}
		}
	}

}
