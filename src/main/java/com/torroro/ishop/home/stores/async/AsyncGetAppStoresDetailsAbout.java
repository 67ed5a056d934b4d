/*
 * Loads the About details of one store, stores them in ActivityStoreDetails.objStoreDetails and
 * adjusts the detail screen's sections. A non-cancelable progress dialog is shown in onPreExecute
 * and closed at the start of onPostExecute, while doInBackground fetches the response through
 * API_Methods. On success the parser builds a ClassStoreDetailsAbout with its social links and
 * categories. The categories' feature config then shows or hides the map, location, loyalty and
 * offers sections. Finally the has_loyalty flag is applied to the loyalty tab and
 * ActivityStoreDetails.initAbout() is called.
 */
package com.torroro.ishop.home.stores.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import pelveto.api.classes.API_Methods;
import pelveto.system.Features;
import pelveto.system.SharedData;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsAbout;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsAboutSocial;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsCatgories;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppStoresDetailsAbout extends AsyncTask<String, Void, JSONObject>
{

	Activity			activity;
	private String		parametrs;
	private Dialog Pd;

	public AsyncGetAppStoresDetailsAbout(Activity context, String parametrs)
	{
		this.activity = context;
		this.parametrs = parametrs;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
        Pd = new DialogProgressDialog(activity);
        Pd.show();
        Pd.setCancelable(false);

        // to remove any frame around dialog
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	protected JSONObject doInBackground(String... params)
	{

		JSONObject jsonobject = null;
		try
		{
			// A new copy of this task is passed to API_Methods. Failures are logged and return
			// null, which the catch in onPostExecute absorbs.
			jsonobject = API_Methods
					.getInstance(
							activity,
							new AsyncGetAppStoresDetailsAbout(activity,
									parametrs)).getStoresDetailsAbout(activity, parametrs);
		}
		// end try
		catch (Exception e)
		{
			Log.v("MCN Error", "**Error getting Stores**");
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
            // The dialog is dismissed first, so a parse failure still closes it.
            Pd.dismiss();

			JSONArray jsonArray;

			String statusCode = result.getString("statusCode");
			// data is read before the status check, so a response without it fails even when
			// statusCode is not success.
			JSONObject jsonObject = result.getJSONObject("data");
			if (statusCode.equals("success"))
			{


                // The static field is replaced by an empty object at once and gets the parsed one
                // only at the end. If parsing throws in between, the screen is left with this
                // empty object instead of the previous store.
                ActivityStoreDetails.objStoreDetails = new ClassStoreDetailsAbout();

				ClassStoreDetailsAbout objStoreDetails = new ClassStoreDetailsAbout();

				// For the text fields that go through this check, the literal "null" from the
				// server becomes SharedData.ccNA; cover_image, logo and phone_number are kept as
				// sent.
				objStoreDetails.setAddress(jsonObject.getString(
						"street_address").trim()
						.equals("null") ? SharedData.ccNA
						: jsonObject.getString("street_address").trim());

				objStoreDetails.setCity(jsonObject.getString("city").trim()
						.equals("null") ? SharedData.ccNA : jsonObject
						.getString("city").trim());

				objStoreDetails.setCoverImg(jsonObject.getString("cover_image")
						.trim());

				objStoreDetails
						.setDescription(jsonObject
								.getString("description").trim()
								.equals("null") ? SharedData.ccNA
								: jsonObject.getString("description").trim());

				objStoreDetails.setDistance(jsonObject.getDouble("distance"));
				objStoreDetails.setBranchId(jsonObject.getString("branch_id"));

				objStoreDetails.setBookingType(jsonObject.getString("booking_model_type"));

				// Any value other than 0 counts as active booking.
				objStoreDetails.setAcitveBooking(jsonObject.getInt("is_acitve_booking") == 0 ? false : true);

				objStoreDetails
						.setEmail(jsonObject.getString("email_address")
								.trim().equals("null") ? SharedData.ccNA
								: jsonObject.getString("email_address").trim());

				objStoreDetails.setId(jsonObject.getInt("id"));

				objStoreDetails.setLikes(jsonObject
						.getInt("number_of_likes"));

				objStoreDetails.setLogo(jsonObject.getString("logo").trim());

				objStoreDetails.setName(jsonObject.getString("name").trim()
						.equals("null") ? SharedData.ccNA : jsonObject
						.getString("name").trim());

				objStoreDetails.setPhone(jsonObject
						.getString("phone_number").trim());

				objStoreDetails.setProvince(jsonObject
						.getString("state_province").trim()
						.equals("null") ? SharedData.ccNA : jsonObject
						.getString("state_province").trim());

				objStoreDetails
						.setWebsite(jsonObject.getString("website").trim()
								.equals("null") ? SharedData.ccNA
								: jsonObject.getString("website").trim());

				// fav ..1=true, 0=false
				objStoreDetails.setfavorite(jsonObject.getString("is_favorite")
						.trim().equals("1"));


				objStoreDetails.setLatitude(jsonObject
						.getDouble("latitude"));

				objStoreDetails.setLongitude(jsonObject
						.getDouble("longitude"));
				objStoreDetails.setHas_loyalty(jsonObject.getInt("has_loyalty"));
				objStoreDetails.setIs_active_gallery(jsonObject.getInt("is_active_gallery") == 1);
				objStoreDetails.setIs_active_menu(jsonObject.getInt("is_active_menu") == 1);
				// Social media entries are copied in order. Each needs customerId, id, socialMedia
				// and socialMediaTypeId, or the whole parse fails.
				jsonArray = jsonObject.getJSONArray("customer_social_media");
				ArrayList<ClassStoreDetailsAboutSocial> arrSocials = new ArrayList<ClassStoreDetailsAboutSocial>();

				for (int c = 0; c < jsonArray.length(); c++)
				{

					JSONObject object = (JSONObject) jsonArray.get(c);
					ClassStoreDetailsAboutSocial objSocial = new ClassStoreDetailsAboutSocial();

					objSocial.setCustomerId(object.getInt("customerId"));
					objSocial.setId(object.getInt("id"));
					objSocial.setSocialMedia(object
							.getString("socialMedia").trim());
					objSocial.setSocialMediaTypeId(object
							.getInt("socialMediaTypeId"));

					arrSocials.add(objSocial);
				}
				jsonArray = new JSONArray();

				jsonArray = jsonObject.getJSONArray("customer_category");
				ArrayList<ClassStoreDetailsCatgories> arrCategories = new ArrayList<ClassStoreDetailsCatgories>();
				boolean alreadySet = false;

				for (int c = 0; c < jsonArray.length(); c++)
				{

					JSONObject object = (JSONObject) jsonArray.get(c);
					ClassStoreDetailsCatgories objCatgory = new ClassStoreDetailsCatgories();

					objCatgory.setCategoryName(object
							.getString("categoryName"));
					arrCategories.add(objCatgory);

					// A missing or unparseable parentId falls back to empty text, and categoryId
					// to 0, because their exceptions are swallowed.
					String parentId = "";
					int categoryId  = 0;

					try{
						parentId = object.getString("parentId");
					}catch (Exception e){

					}

					try{
						categoryId = object.getInt("categoryId");
					}catch (Exception e){

					}

					// a top-level category is looked up by its own id as parent
					if(parentId.equals("0")){
						// For example, parentId "0" with categoryId 12 is looked up as ("12", 0).
						parentId = String.valueOf(categoryId);
						categoryId = 0;
					}


					// Only the first category that has a config decides the map, location, loyalty
					// and offers visibility. Categories before it without a config show all four,
					// and later ones change nothing. With no categories the visibility is left as
					// it was.
					if(!alreadySet){
						Features features = SharedData.getInstance(activity).getFeatures();
						Features.CategoryConfig categoryConfig = features.getCategoryConfig(parentId, categoryId);
						if (categoryConfig != null){
							if(categoryConfig.isSHOW_MAP()){
								ActivityStoreDetails.llMapLayout.setVisibility(View.VISIBLE);
								ActivityStoreDetails.llGetLocation.setVisibility(View.VISIBLE);
							}else {
								ActivityStoreDetails.llMapLayout.setVisibility(View.GONE);
								ActivityStoreDetails.llGetLocation.setVisibility(View.GONE);
							}
							if(categoryConfig.isENABLE_LOYALTY()){
								ActivityStoreDetails.llLoyality.setVisibility(View.VISIBLE);
							}else {
								ActivityStoreDetails.llLoyality.setVisibility(View.GONE);
							}

							if(categoryConfig.isENABLE_OFFERS()){
								ActivityStoreDetails.llOffers.setVisibility(View.VISIBLE);
							}else {
								ActivityStoreDetails.llOffers.setVisibility(View.GONE);
							}
							alreadySet = true;
						}else{ // SHOW EVERYTHING
							ActivityStoreDetails.llLoyality.setVisibility(View.VISIBLE);
							ActivityStoreDetails.llMapLayout.setVisibility(View.VISIBLE);
							ActivityStoreDetails.llGetLocation.setVisibility(View.VISIBLE);
							ActivityStoreDetails.llOffers.setVisibility(View.VISIBLE);
						}
					}
				}
				objStoreDetails.setArrSocial(arrSocials);
				objStoreDetails.setArrCategories(arrCategories);

				// Assigned before the loyalty tab setup and initAbout(), which read the new
				// values.
				ActivityStoreDetails.objStoreDetails = objStoreDetails;

				// initialize default tabs value
				if(objStoreDetails.getHas_loyalty() == 0) {
					// A has_loyalty of 0 dims and disables the loyalty tab even if the category
					// config made it visible; any other value enables it at full opacity.
					ActivityStoreDetails.llLoyality.setEnabled(false);
					ActivityStoreDetails.llLoyality.setAlpha(0.5f);
				} else {
					ActivityStoreDetails.llLoyality.setEnabled(true);
					ActivityStoreDetails.llLoyality.setAlpha(1.0f);
				}

				// inflate values inside views
				ActivityStoreDetails.initAbout();

				Log.v("Store Details", "** Success **");
			}
			// end if success

		}
		// end try
		catch (Exception e)
		{
			// Errors are only logged, and the views keep whatever state the parse had reached.
			Log.v("<<<Crash>>>", "Async Store Details About");
		}
		// end catch

	}
	// end onpost
}
