/*
 * Loads one page of saved offers in the background and merges it into the static list, page
 * counters and views of one of three screens. The screen string "HOMESTROREDETAILS", "OFFERS" or
 * "HOMEOFFERS" chooses which. onPreExecute shows a progress dialog the user cannot cancel, and
 * doInBackground calls the saved-offers API with the parameter string. onPostExecute reads count
 * and isLastPage, computes the page count, clears the list for a pull-to-refresh, appends the
 * parsed offers, advances the page number and refreshes the adapter and empty view. On failure it
 * still clears the screen's loading flag and refreshes its views.
 */
package com.torroro.ishop.offers.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import pelveto.api.classes.API_Methods;
import pelveto.system.SharedData;
import pelveto.system.dialog.DialogProgressDialog;

import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.fragment.FragmentStoresOffers;
import com.torroro.ishop.offers.classes.ClassOffers;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppOffersSaved extends AsyncTask<String, Void, JSONObject>{

	Activity activity;
	private Dialog Pd;
	private String parametrs;
	/**
	 * Selects which screen's static fields are read and written; a value matching none of the
	 * three updates none of them.
	 */
	private String screen;
	/**
	 * When true, the chosen screen's list is replaced by a new empty one before the page is
	 * appended.
	 */
	private boolean isPulltorefresh= false;
	
	//Constructor
	public AsyncGetAppOffersSaved(Activity activity, String parametrs,
			String screen, boolean isPulltorefresh) {
		super();
		this.activity = activity;
		this.parametrs = parametrs;
		this.screen = screen;
		this.isPulltorefresh = isPulltorefresh;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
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
			jResponse = API_Methods.getInstance(this.activity, new AsyncGetAppOffersSaved(activity, parametrs, screen, isPulltorefresh)).getStoresDetailsSavedOffers(this.activity, parametrs);
		} catch (Exception e) {
			Log.v("MCN Error", "**Error getting Stores Offers**");
		}
		return jResponse;
	}
	
	@Override
	protected void onPostExecute(JSONObject json) {
		super.onPostExecute(json);
			// Hidden for every screen, not only OFFERS, and only when the fragment's progress bar
			// exists.
			if (FragmentOffers.pbOffers!= null)
				FragmentOffers.pbOffers.setVisibility(View.GONE);
        JSONArray jArray;
        
		try {
			Pd.dismiss();
			// The values are not kept, but getString throws on a missing status or msg key, and a
			// null response throws here too, so both end in the catch.
			json.getString("status");
			String statusCode = json.getString("statusCode");
			
			json.getString("msg");
			
			JSONObject jObject = json.getJSONObject("data");
			jArray = jObject.getJSONArray("data");
			
			// count must be an integer in the JSON; it becomes a double so the division below is
			// not truncated.
			double count = Double.parseDouble(jObject.getInt("count") + "");
			
			boolean isLastPage = jObject.getBoolean("isLastPage");
			if (screen.equals("OFFERS") && FragmentOffers.adapterOffers != null)
				FragmentOffers.adapterOffers.setFooter(isLastPage);
			
			// Example: with count 25 and a page size of 10, ceil(2.5) is 3 and the stored pages
			// count is 4, one more than the number of pages.
			double pagesCount = Math.ceil(count
					/ SharedData.itemsCountInsidePage);
			
			if (screen.equals("HOMESTROREDETAILS")) {
				ActivityStoreDetails.offersPagesCount = (int) (pagesCount + 1);
			} else if (screen.equals("OFFERS")) {
				FragmentOffers.nearbyPagesCount = (int) (pagesCount + 1);
			} else if (screen.equals("HOMEOFFERS")) {
				FragmentStoresOffers.nearbyPagesCount = (int) (pagesCount + 1);
			}
			
			if (isPulltorefresh) {
				if (screen.equals("HOMESTROREDETAILS")) {
					ActivityStoreDetails.arrOffers = new ArrayList<>();
				} else if (screen.equals("OFFERS")) {
					FragmentOffers.arrOffers = new ArrayList<>();
				} else if (screen.equals("HOMEOFFERS")) {
					FragmentStoresOffers.arrOffers = new ArrayList<>();
				}
			}
			
			// True whenever count is above zero, given a positive page size; with count 0,
			// pagesCount is 0 and the else branch runs.
			if ((int) (pagesCount + 1) > 1) {//there is data
				// With a non-success statusCode the list keeps its current contents and no page
				// number moves.
				if (statusCode.equals("success")) {
					ArrayList<ClassOffers> pageOffers = new ArrayList<>();
					for (int i = 0; i < jArray.length(); i++) {
						
						JSONObject myJson = (JSONObject) jArray.get(i);
						
						ClassOffers clsOffers = new ClassOffers();
						
						clsOffers.setOffer_id(myJson.getInt("offer_id"));
						clsOffers.setCustomer_id(myJson.getInt("customer_id"));
						clsOffers.setCustomer_name(myJson.getString("customer_name").trim());
						clsOffers.setExpire_in(myJson.getInt("expire_in"));
						clsOffers.setTitle(myJson.getString("title").trim());
						// The offer's imageUrl fills the logo field, while customerLogoUrl is
						// stored separately; every key here except saved_date is required.
						clsOffers.setLogo(myJson.getString("imageUrl").trim());
						clsOffers.setCustomerLogoUrl(myJson.getString("customerLogoUrl").trim());
						clsOffers.setFooter(isLastPage);
						
						try {
							clsOffers.setSaved_date(myJson.getString("saved_date").trim());
						}catch(Exception e){
							// A missing saved_date is stored as the text "null".
							clsOffers.setSaved_date("null");
						}
						
						pageOffers.add(clsOffers);
						
					}

					// The page is appended, so pages build up in the list; only pull-to-refresh
					// clears it first.
					if (screen.equals("HOMESTROREDETAILS")) {
						ActivityStoreDetails.arrOffers.addAll(pageOffers);
					} else if (screen.equals("OFFERS")) {
						FragmentOffers.arrOffers.addAll(pageOffers);
					} else if (screen.equals("HOMEOFFERS")) {
						FragmentStoresOffers.arrOffers.addAll(pageOffers);
					}

					if (screen.equals("HOMESTROREDETAILS")) {
						// The page number advances only after a page was appended; store details
						// also rebuilds its offer views through initOffers.
						ActivityStoreDetails.offersPageNumber += 1;
						ActivityStoreDetails.initOffers();
						Log.v("Store Offers", "** Success **");
					} else if (screen.equals("OFFERS")) {
						FragmentOffers.nearbyPageNumber += 1;
					} else if (screen.equals("HOMEOFFERS")) {
						FragmentStoresOffers.nearbyPageNumber += 1;
					}
				}

			} else {
				// With no results, store details resets its page number to 1, while the other two
				// screens set their pages count to 1.
				if (screen.equals("HOMESTROREDETAILS"))
					ActivityStoreDetails.offersPageNumber = 1;
				else if (screen.equals("OFFERS"))
					FragmentOffers.nearbyPagesCount = 1;
				else if (screen.equals("HOMEOFFERS"))
					FragmentStoresOffers.nearbyPagesCount = 1;
			}

			// Clears the loading flag, refreshes the adapter and shows the empty text only when
			// the list holds no offers.
			if (screen.equals("HOMESTROREDETAILS")) {
				ActivityStoreDetails.offersIsLoading = false;
				((BaseAdapter) ActivityStoreDetails.adapterOffers)
						.notifyDataSetChanged();
				if (ActivityStoreDetails.arrOffers.size() == 0) {
					ActivityStoreDetails.tvEmpty.setVisibility(View.VISIBLE);
				} else {
					ActivityStoreDetails.tvEmpty.setVisibility(View.INVISIBLE);

				}
			} else if (screen.equals("OFFERS")) {
				FragmentOffers.isLoading = false;
				FragmentOffers.adapterOffers.notifyDataSetChanged();
				if (FragmentOffers.arrOffers.size() == 0) {
					FragmentOffers.tvEmpty.setVisibility(View.VISIBLE);
				} else {
					FragmentOffers.tvEmpty.setVisibility(View.INVISIBLE);

				}
			} else if (screen.equals("HOMEOFFERS")) {
				FragmentStoresOffers.isLoading = false;
				((BaseAdapter) FragmentStoresOffers.adapterOffers)
						.notifyDataSetChanged();
				if (FragmentStoresOffers.arrOffers.size() == 0) {
					FragmentStoresOffers.tvEmpty.setVisibility(View.VISIBLE);
				} else {
					FragmentStoresOffers.tvEmpty.setVisibility(View.INVISIBLE);

				}
			}

			// After a refresh the OFFERS list view gets its adapter set again; the other two
			// screens do nothing here.
			if (isPulltorefresh) {
				if (screen.equals("HOMESTROREDETAILS")) {
				} else if (screen.equals("OFFERS")) {
					FragmentOffers.lvItems.setAdapter(FragmentOffers.adapterOffers);
				} else if (screen.equals("HOMEOFFERS")) {

				}
			}
		} catch (Exception e) {
			// Runs on a null response, a missing key or a wrong type; the screen still leaves its
			// loading state and its views refresh, with the list as it stood when the failure
			// happened.
			Log.v("**crach**", "<<<getting offers async>>>");
			if (screen.equals("HOMESTROREDETAILS")) {
				ActivityStoreDetails.offersIsLoading = false;
				((BaseAdapter) ActivityStoreDetails.adapterOffers)
						.notifyDataSetChanged();
				if (ActivityStoreDetails.arrOffers.size() == 0) {
					ActivityStoreDetails.tvEmpty.setVisibility(View.VISIBLE);
				} else {
					ActivityStoreDetails.tvEmpty.setVisibility(View.INVISIBLE);

				}
			} else if (screen.equals("OFFERS")) {
				FragmentOffers.isLoading = false;
				FragmentOffers.adapterOffers.notifyDataSetChanged();
				if (FragmentOffers.arrOffers.size() == 0) {
					FragmentOffers.tvEmpty.setVisibility(View.VISIBLE);
				} else {
					FragmentOffers.tvEmpty.setVisibility(View.INVISIBLE);

				}
			} else if (screen.equals("HOMEOFFERS")) {
				FragmentStoresOffers.isLoading = false;
				((BaseAdapter) FragmentStoresOffers.adapterOffers)
						.notifyDataSetChanged();
				if (FragmentStoresOffers.arrOffers.size() == 0) {
					FragmentStoresOffers.tvEmpty.setVisibility(View.VISIBLE);
				} else {
					FragmentStoresOffers.tvEmpty.setVisibility(View.INVISIBLE);

				}
			}
		}
	}
	
}
