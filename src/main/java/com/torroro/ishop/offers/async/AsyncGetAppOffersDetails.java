/*
 * Fetches one offer's details on a background thread, then on the main thread turns the response
 * into two models and opens the offer details screen. onPreExecute shows a progress dialog the
 * user cannot cancel, and doInBackground calls the offer-details API with the constructor's
 * parameter string. onPostExecute dismisses the dialog and branches on the response's statusCode.
 * On "success" with data, it copies the offer's fields into a ClassOfferDetails and an
 * OfferDetailsData, parses branches and the daily, weekly and monthly schedules, and hands the
 * result to the next screen through static fields before starting it. "expired" or absent data
 * shows a translated alert, and a parse failure shows the not-found alert.
 */
package com.torroro.ishop.offers.async;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.SharedData;
import pelveto.system.dialog.DialogProgressDialog;
import pelveto.system.dialog.DialogSimple;

import com.torroro.ishop.R;
import com.torroro.ishop.model.offer.DailyPeriod;
import com.torroro.ishop.model.offer.DailyPeriodWrapper;
import com.torroro.ishop.model.offer.MonthlyPeriod;
import com.torroro.ishop.model.offer.MonthlyPeriodWrapper;
import com.torroro.ishop.model.offer.OfferDetailsBranch;
import com.torroro.ishop.model.offer.OfferDetailsData;
import com.torroro.ishop.model.offer.WeeklyPeriod;
import com.torroro.ishop.model.offer.WeeklyPeriodWrapper;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;
import com.torroro.ishop.offers.activity.ActivityOfferDetails;
import com.torroro.ishop.offers.classes.ClassBranches;
import com.torroro.ishop.offers.classes.ClassOfferDetails;
import com.torroro.ishop.offers.details.NewOfferDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As with any AsyncTask, an instance executes once; setPosition has to be called before execute
 * for its value to decide which offer id the intent carries.
 */
public class AsyncGetAppOffersDetails extends AsyncTask<String, Void, JSONObject>{

	
	private Activity activity;
	private Dialog Pd;
	/**
	 * Request parameters, passed unchanged to the details API call.
	 */
	private String parametrs;
	/**
	 * Compared in onPostExecute with "OFFERS_FRAGMENT" to decide the showLabel extra of the
	 * started screen.
	 */
	private String screenName;
	/**
	 * Offer id put into the intent only when position is 0; otherwise the id parsed from the
	 * response is sent.
	 */
	private int id;
	/**
	 * Defaults to 1, so the parsed offer_id is sent unless setPosition(0) was called.
	 */
	private int position=1;
	
	public void setPosition(int position)
	{
		this.position=position;
	}
	

	//Constructor
	public AsyncGetAppOffersDetails(Activity activity, String parametrs, String screen, int id) {
		super();
		this.activity = activity;
		this.parametrs = parametrs;
		this.screenName = screen;
		this.id = id;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is shown before setCancelable and the window background change, so it has a
		// window to style; it is closed only at the start of onPostExecute.
		Pd = new DialogProgressDialog(this.activity);
		Pd.show();
		Pd.setCancelable(false);
		Pd.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		JSONObject jResponse = null;
		try {
			// On any failure the error is logged and null is returned. onPostExecute then
			// dismisses the dialog and ends in its catch, which shows an alert.
			jResponse = API_Methods.getInstance(activity, new AsyncGetAppOffersDetails(activity, parametrs, screenName, id)).getStoresDetailsOfferDetals(activity, parametrs);
		} catch (Exception e) {
			Log.v("MCN Error", "**Error getting  Offers Details**");
		}
		return jResponse;
	}
	
	@Override
	protected void onPostExecute(JSONObject json) {
		super.onPostExecute(json);
        
		try {
			Pd.dismiss();
			// The status value is not kept, but getString throws when the key is missing, so such
			// a response ends in the catch with the not-found alert.
			json.getString("status");
			String statusCode = json.getString("statusCode");
			
			// Only "success" and "expired" are handled; any other statusCode leaves nothing on
			// screen once the progress dialog is gone.
			if (statusCode.equals("success")){
				// isNull is true both for a missing "data" key and for an explicit JSON null;
				// either case shows the not-found alert and returns before any activity starts.
				if(json.isNull("data")){
					String title = DBController2.getInstance().getTranslation("alert");
					String description = DBController2.getInstance().getTranslation("offerNotFound");
					String OK = DBController2.getInstance().getTranslation("oK");
					DialogSimple ds = new DialogSimple(this.activity, title, description, OK);
					ds.show();
					return;
				}
				
				JSONObject jObj = json.getJSONObject("data");
				
				//prepare data model as splitted data
				OfferDetailsData dailyWrapper = new OfferDetailsData();
				// The wrapper is filled in place and published only once parsing has finished. If a
				// required key below is missing, parsing stops and no activity starts.
				
				ClassOfferDetails clsOfferDetails = new ClassOfferDetails();
				// Each value is set on ClassOfferDetails first and then read back into the
				// wrapper, so both models hold the same values; getInt, getString and getBoolean
				// throw on a missing key or a wrong type.
				clsOfferDetails.setOffer_id(jObj.getInt("offer_id"));
				dailyWrapper.setOfferId(clsOfferDetails.getOffer_id());
				
				clsOfferDetails.setCustomer_id(jObj.getInt("customer_id"));
				dailyWrapper.setCustomerId(clsOfferDetails.getCustomer_id());
				
				clsOfferDetails.setCustomer_name(jObj.getString("customer_name").trim());
				dailyWrapper.setCustomerName(clsOfferDetails.getCustomer_name());
				
				clsOfferDetails.setLogo(jObj.getString("logo").trim());
				dailyWrapper.setLogo(clsOfferDetails.getLogo());
				
				clsOfferDetails.setExpire_in(jObj.getInt("expire_in"));
				dailyWrapper.setExpireIn(clsOfferDetails.getExpire_in());
				
				clsOfferDetails.setFromDate(jObj.getString("fromDate").trim());
				dailyWrapper.setFromDate(clsOfferDetails.getFromDate());
				
				clsOfferDetails.setToDate(jObj.getString("toDate").trim());
				dailyWrapper.setToDate(clsOfferDetails.getToDate());
				
				clsOfferDetails.setImageUrl(jObj.getString("imageUrl").trim());
				dailyWrapper.setImageUrl(clsOfferDetails.getImageUrl());
				
				clsOfferDetails.setTitle(jObj.getString("title").trim());
				dailyWrapper.setTitle(clsOfferDetails.getTitle());
				
				clsOfferDetails.setDetails(jObj.getString("details").trim());
				dailyWrapper.setDetails(clsOfferDetails.getDetails());
				
				// For a JSON null, org.json's getString yields the text "null", which is replaced
				// by SharedData.ccNA; any other text is trimmed and kept.
				clsOfferDetails.setTerms_and_conditions(jObj.getString("terms_and_conditions").trim().equals("null")?SharedData.ccNA:jObj.getString("terms_and_conditions").trim());
				dailyWrapper.setTermsAndConditions(clsOfferDetails.getTerms_and_conditions());
				
				clsOfferDetails.setIs_redeemed(jObj.getBoolean("is_redeemed"));
				dailyWrapper.setIsRedeemed(clsOfferDetails.isIs_redeemed());
				
				clsOfferDetails.setIsPincode(jObj.getBoolean("isPincode"));
				dailyWrapper.setIsPincode(clsOfferDetails.isPincode());
				
				clsOfferDetails.setTotalRedeemCount(jObj.getInt("totalRedeemCount"));
				dailyWrapper.setTotalRedeemCount(clsOfferDetails.getTotalRedeemCount());
				
				try{
				clsOfferDetails.setUserLimit(jObj.getInt("userLimit"));
				dailyWrapper.setUserLimit(clsOfferDetails.getUserLimit());
				}catch(JSONException e){} // userLimit is optional
				
				clsOfferDetails.setUserLimited(jObj.getBoolean("isUserLimited"));
				dailyWrapper.setIsUserLimited(clsOfferDetails.isUserLimited());
				
				clsOfferDetails.setPincode(jObj.getString("pincode").trim());
				dailyWrapper.setPincode(clsOfferDetails.getPincode());
				
				clsOfferDetails.setIsBarcode(jObj.getBoolean("isBarcode"));
				dailyWrapper.setIsBarcode(clsOfferDetails.isBarcode());
				
				clsOfferDetails.setBarcodeImageUrl(jObj.getString("barcodeImageUrl").trim());
				dailyWrapper.setBarcodeImageUrl(clsOfferDetails.getBarcodeImageUrl());
				
				clsOfferDetails.setIsMultiuse(jObj.getBoolean("isMultiuse"));
				dailyWrapper.setIsMultiuse(clsOfferDetails.isMultiuse());
				
				clsOfferDetails.setSaved(jObj.getBoolean("isSaved"));
				dailyWrapper.setIsSaved(clsOfferDetails.isSaved());
				
				
				clsOfferDetails.setOfferType(jObj.getInt("offerType"));
				dailyWrapper.setOfferType(clsOfferDetails.getOfferType());
				// what the page's title shows for a discount (type 2) or a price (type 3) offer, and its store's category
				dailyWrapper.setDiscountValue(jObj.isNull("discountValue") ? null : jObj.optInt("discountValue"));
				dailyWrapper.setDiscountDetails(jObj.optString("discountDetails"));
				dailyWrapper.setCurrency(jObj.optString("currency"));
				dailyWrapper.setNewPrice(jObj.optDouble("newPrice", 0));
				dailyWrapper.setOriginalPrice(jObj.optDouble("originalPrice", 0));
				dailyWrapper.setCustomerCategoryName(jObj.optString("customer_category_name"));
				
				clsOfferDetails.setRecarentType(jObj.getString("recarentType"));
				dailyWrapper.setRecarentType(clsOfferDetails.getRecarentType());
				
				// Each branch name is appended with a leading "-", and the first one is stripped
				// after parsing, so names "A" and "B" give "-A-B" and then "A-B".
				String	branchesString = "";
					
				// Without a "branches" key neither model gets a branch list; with it, every entry
				// must have name, branchId, stateProvince, latitude and longitude, or parsing
				// stops.
				if(jObj.has("branches")){
					List<OfferDetailsBranch> offerDetailsBranches = new ArrayList<>();
					for (int i = 0; i < jObj.getJSONArray("branches").length(); i++) {
						JSONObject myJson = (JSONObject) jObj.getJSONArray(
								"branches").get(i);

						ClassBranches clsBranches = new ClassBranches();
						clsBranches.setName(myJson.getString("name"));
						branchesString += "-" + clsBranches.getName();
						
						OfferDetailsBranch branch = new OfferDetailsBranch();
						branch.setName(myJson.getString("name"));
						branch.setBranchId(myJson.getInt("branchId"));
						branch.setStateProvince(myJson.getString("stateProvince"));
						branch.setLatitude(myJson.getString("latitude"));
						branch.setLongitude(myJson.getString("longitude"));
						offerDetailsBranches.add(branch);
					}
					clsOfferDetails.setBranches(offerDetailsBranches);
					dailyWrapper.setBranches(clsOfferDetails.getBranches());
				}
				
				clsOfferDetails.setIsPincode(jObj.getBoolean("isPincode"));
				dailyWrapper.setIsPincode(clsOfferDetails.isPincode());
				
				clsOfferDetails.setUserLimited(jObj.getBoolean("isUserLimited"));
				dailyWrapper.setIsUserLimited(clsOfferDetails.isUserLimited());
				
				clsOfferDetails.setTotalRedeemCount(jObj.getInt("totalRedeemCount"));
				dailyWrapper.setTotalRedeemCount(clsOfferDetails.getTotalRedeemCount());
				
				try{
				clsOfferDetails.setUserLimit(jObj.getInt("userLimit"));
				dailyWrapper.setUserLimit(clsOfferDetails.getUserLimit());
				}catch(JSONException e){} // userLimit is optional
				
				clsOfferDetails.setIsMultiuse(jObj.getBoolean("isMultiuse"));
				dailyWrapper.setIsMultiuse(clsOfferDetails.isMultiuse());
				
				clsOfferDetails.setIsRedeemed(jObj.getBoolean("is_redeemed"));
				dailyWrapper.setIsRedeemed(clsOfferDetails.isIs_redeemed());
				
				clsOfferDetails.setSaved(jObj.getBoolean("isSaved"));//isSaved
				dailyWrapper.setIsSaved(clsOfferDetails.isSaved());	
				
				// showRedeem is read only here, and it is required.
				clsOfferDetails.setShowRedeem(jObj.getBoolean("showRedeem"));
				dailyWrapper.setShowRedeem(clsOfferDetails.isShowRedeem());
				
				
				// dailyPeriods is one object, not an array: it carries type, dayIdFrom, dayIdTo
				// and an inner "dailyPeriods" array of start/end pairs, all required once the key
				// is present.
				if (jObj.has("dailyPeriods")) {
					JSONObject jDailyperiodsArray = jObj
							.getJSONObject("dailyPeriods");
					DailyPeriodWrapper dailyWrapper2 = new DailyPeriodWrapper();
					dailyWrapper2.setType(jDailyperiodsArray.getString("type"));
					dailyWrapper2.setDayIdFrom(jDailyperiodsArray
							.getInt("dayIdFrom"));
					dailyWrapper2.setDayIdTo(jDailyperiodsArray
							.getInt("dayIdTo"));

					List<DailyPeriod> dailyPeriods = new ArrayList<>();

					for (int i = 0; i < jDailyperiodsArray.getJSONArray(
							"dailyPeriods").length(); i++) {
						JSONObject myJson = (JSONObject) jDailyperiodsArray
								.getJSONArray("dailyPeriods").get(i);
						DailyPeriod dailyPeriod = new DailyPeriod();
						dailyPeriod.setStart(myJson.getString("start"));
						dailyPeriod.setEnd(myJson.getString("end"));
						dailyPeriods.add(dailyPeriod);
					}
					dailyWrapper2.setDailyPeriods(dailyPeriods);
					clsOfferDetails.setDailyPeriods(dailyWrapper2);
					dailyWrapper.setDailyPeriods(clsOfferDetails
							.getDailyPeriods());
				}
				
				// Each weekly entry tolerates a missing dayIdFrom, dayIdTo, dayName or periods
				// array and is still added; only start and end inside a present periods array are
				// required. The list goes only into the wrapper, not into clsOfferDetails.
				if (jObj.has("weeklyPeriods")) {
					JSONArray wklyPrd= jObj
							.getJSONArray("weeklyPeriods");
					//first need: weekly wrapper
					List<WeeklyPeriodWrapper> wklWrappers = new ArrayList<>();
					
					for (int i = 0; i < wklyPrd.length(); i++) {
						WeeklyPeriodWrapper wp = new WeeklyPeriodWrapper();
						JSONObject myJsonobj =(JSONObject) wklyPrd.get(i);
						
						try{
							wp.setDayIdFrom(myJsonobj.getInt("dayIdFrom"));
						}catch(JSONException e){}
						
						try{
							wp.setDayIdTo(myJsonobj.getInt("dayIdTo"));
						}catch(JSONException e){}
						
						try{
							wp.setDayName(myJsonobj.getString("dayName"));
						}catch(JSONException e){}
						
						JSONArray wklPeriods = null;
						try{	
						 wklPeriods = myJsonobj.getJSONArray("periods");
						}catch(JSONException e){}
						
						// Without a periods array the wrapper is added with no period list set.
						if(wklPeriods!=null){
							//set weekly period
							List<WeeklyPeriod> wList = new ArrayList<>();
							for (int k = 0; k < wklPeriods.length(); k++) {
								JSONObject myJsWkl = (JSONObject)wklPeriods.get(k);
								WeeklyPeriod wpe = new WeeklyPeriod();
								wpe.setStart(myJsWkl.getString("start"));
								wpe.setEnd(myJsWkl.getString("end"));
								wList.add(wpe);
							}
							wp.setWeeklyPeriods(wList);
						}
						//add into list wrappers
						wklWrappers.add(wp);
					}
					dailyWrapper.setWeeklyPeriodWrappers(wklWrappers);
				}//weekly periods
				
				// Parsed as loosely as the weekly block but without a day name, and likewise
				// stored only in the wrapper.
				if (jObj.has("monthlyPeriods")) {
					JSONArray wklyPrd= jObj
							.getJSONArray("monthlyPeriods");
					List<MonthlyPeriodWrapper> mWrappers = new ArrayList<>();
					
					for (int i = 0; i < wklyPrd.length(); i++) {
						MonthlyPeriodWrapper mp = new MonthlyPeriodWrapper();
						
						JSONObject myJsonObj = (JSONObject)wklyPrd.get(i);
						
						try{
							mp.setDayIdFrom(myJsonObj.getInt("dayIdFrom"));
						}catch(JSONException e){}
						
						try{
							mp.setDayIdTo(myJsonObj.getInt("dayIdTo"));
						}catch(JSONException e){}
						
						//for periods
						JSONArray monthPeriods = null;
						try{
						 monthPeriods = myJsonObj.getJSONArray("periods");
						}catch(JSONException e){}
						
						if(monthPeriods !=null){
							List<MonthlyPeriod> mPeriods = new ArrayList<>();
							
							for (int j = 0; j < monthPeriods.length(); j++) {
								 JSONObject aux = (JSONObject) monthPeriods.get(j);
								 MonthlyPeriod period = new MonthlyPeriod();
								 period.setStart(aux.getString("start"));
								 period.setEnd(aux.getString("end"));
								 //set to period
								 mPeriods.add(period);	
							}
							mp.setPeriods(mPeriods);
						}
						//add into wrappers
						mWrappers.add(mp);
					}
					dailyWrapper.setMonthlyPeriodWrappers(mWrappers);
				}//monthly
				
				// With no branches the string is empty, and substring(1) on it would throw.
				if (!branchesString.isEmpty()) {
					branchesString = branchesString.substring(1);
				}
                
				// The intent carries only ids, the label flag and the customer name; the full
				// model travels through static fields.
				Intent i = new Intent(this.activity, ActivityNewOfferDetails.class);
				// Example: with the default position 1 the offer_id from the response is sent;
				// after setPosition(0) the constructor's id is sent instead.
				if (position!=0){
					i.putExtra("offerid", clsOfferDetails.getOffer_id());	
				}else{
					i.putExtra("offerid", this.id);
				}
				
				
				if (screenName.equals("OFFERS_FRAGMENT")) {
					i.putExtra("showLabel", true);
				} else
					i.putExtra("showLabel", false);

				i.putExtra("customerId", clsOfferDetails.getCustomer_id());
				i.putExtra("customerName", clsOfferDetails.getCustomer_name());
				
				// Set before startActivity, so these statics already hold this offer when the
				// started screen runs.
				NewOfferDetailsPresenter.wrapper = dailyWrapper;
				NewOfferDetailsPresenter.preventAnotherCall = true;
				this.activity.startActivity(i);
				
				// Called right after startActivity so the slide animation applies to that
				// transition.
				this.activity.overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				
				// The ClassOfferDetails model is stored in a static field of ActivityOfferDetails
				// only after the new screen has been requested.
				ActivityOfferDetails.clsOfferDetails = clsOfferDetails;
			
			}else if (statusCode.equals("expired")) {
				String title = DBController2.getInstance().getTranslation("alert");
				String description = DBController2.getInstance().getTranslation("expiredOffer");
				String OK = DBController2.getInstance().getTranslation("oK");
				
				DialogSimple ds = new DialogSimple(this.activity, title, description, OK);
				ds.show();
			}
	 	} catch (Exception e) {
	 		// Reached on a null response, a missing required key or a wrong type; the alert is
	 		// shown only while the activity is not finishing.
	 		e.printStackTrace();
			Log.v("", "");
			if (!this.activity.isFinishing()) {
				String title = DBController2.getInstance().getTranslation("alert");
				String description = DBController2.getInstance().getTranslation("offerNotFound");
				String OK = DBController2.getInstance().getTranslation("oK");
				DialogSimple ds = new DialogSimple(this.activity, title, description, OK);
				ds.show();
			}
		}
	}
	
}
