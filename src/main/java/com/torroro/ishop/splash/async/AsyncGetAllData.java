/*
 * Downloads every cached content section, stores it in the local database and then caches selected
 * images before telling the landing screen to start. doInBackground picks the last-modified date
 * from preferences and makes the network call off the main thread. Parsing and database writes are
 * posted to the given handler. getAllImages then builds a URL list from the stored landing page
 * and general dynamic settings, and download walks that list one image at a time, using counter as
 * the shared cursor. The START_LANDING broadcast is sent once, either from onPostExecute when no
 * image caching was started, or from the final download callback.
 */
package com.torroro.ishop.splash.async;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.PreferenceHelper;

import com.artjimlop.altex.AltexImageDownloader;
import com.torroro.ishop.model.cache.CacheWrapper;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.model.cache.HomePage;
import com.torroro.ishop.model.cache.LandingPage;
import com.torroro.ishop.splash.activity.ActivitySplash;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAllData extends AsyncTask<String, Void, JSONObject>
{
	/**
	 * When false, no START_LANDING broadcast is ever sent; data and images are still stored.
	 */
	private boolean startLanding;
	private Context context;
	private static final String TAG = "AsyncGetCheckUpdatedCon";

	private Handler handler;
	/**
	 * Start of the request in milliseconds; onPostExecute logs the time elapsed since then.
	 */
	private long time;
	private List<String> images;
	/**
	 * Size of images, fixed before the first download; the chain ends when counter reaches it.
	 */
	private int imagesCount = 0;
	/**
	 * Set once the dynamic mobile section is processed; it moves the landing broadcast from
	 * onPostExecute to the end of the image chain.
	 */
	private boolean isCacheImages = false;
	private LandingPage landingPage;
	/**
	 * Index of the next image to fetch; each success or error callback increments it exactly once.
	 */
	private int counter;
	private GeneralDynamic generalDynamic;

	public AsyncGetAllData(Context context, boolean startLanding, Handler handler)
	{
		this.context = context;
		this.handler = handler;
		this.startLanding = startLanding;

	}

	@Override
	protected JSONObject doInBackground(String... params)
	{
		// "-1" is sent when no date has been stored yet.
		String lastModifiedDate = "-1";
		try
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			lastModifiedDate = sharedPreferences.getString("lastCachingUpdateDate", "-1");
			String lastVersionNumber = sharedPreferences.getString("LastVersionNumber", "");
	    // If the stored version string differs from "3.0.12", including when none is stored, the
	    // saved date is dropped and "-1" is sent as if nothing had been cached.
	    if(!lastVersionNumber.equals("3.0.12")) {   
            lastModifiedDate = "-1";
            }
			getAllData(lastModifiedDate);

		}
		catch (Exception e)
		{
			Log.v("crach", "<< getting App version is crached >>");
		}
		// The task always yields null; all results are written to the database and preferences
		// instead.
		return null;
	}

	private void getAllData(String lastModifiedDate)
	{
		time = System.currentTimeMillis();
		// This blocking network call runs on the background thread, so only the parsing below is
		// handed to the handler.
		final JSONObject jsonResult = API_Methods.getInstance(context, new AsyncGetCheckUpdatedContent(context, false, handler)).getAllData(lastModifiedDate, context);

		handler.post(new Runnable()
		{

			@Override
			public void run()
			{
				// The counter goes up before parsing, so it counts this response even when parsing
				// later throws.
				ActivitySplash.returnCount++;
				try
				{
					// Only fields marked with Gson's Expose annotation are mapped into
					// CacheWrapper.
					Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
					CacheWrapper cacheWrapper = gson.fromJson(jsonResult.toString(), CacheWrapper.class);

					// Each section is written only when present and, for lists, non-empty, so a
					// missing section keeps its existing rows.
					if (cacheWrapper.getData().getLanguage() != null && cacheWrapper.getData().getLanguage().size() > 0)
					{
						// Insert languages in the language table
						DBController2.getInstance().insertLanguages(new JSONArray(gson.toJson(cacheWrapper.getData().getLanguage())));
					}

					if (cacheWrapper.getData().getTranslation() != null && cacheWrapper.getData().getTranslation().size() > 0)
					{
						// Insert Translation in the translation table
						DBController2.getInstance().insertTranslation(new JSONArray(gson.toJson(cacheWrapper.getData().getTranslation())));
					}

					if (cacheWrapper.getData().getGeoFencingAdmin() != null)
					{
						// insert Geo Fencing
						DBController2.getInstance().insertGeofencingAdmin(cacheWrapper.getData().getGeoFencingAdmin());
					}

					if (cacheWrapper.getData().getAdminAdvertisement() != null)
					{
						// insert campaigns
						DBController2.getInstance().insertAdminAdvertisement(cacheWrapper.getData().getAdminAdvertisement());
					}

					if (cacheWrapper.getData().getAdminCartSetting() != null)
					{
						// insert Admin Cart settings
						DBController2.getInstance().insertAdminCartSetting(cacheWrapper.getData().getAdminCartSetting());

					}

					if (cacheWrapper.getData().getCategory() != null && cacheWrapper.getData().getCategory().size() > 0)
					{
						DBController2.getInstance().insertCategory(new JSONArray(gson.toJson(cacheWrapper.getData().getCategory())));
					}

					if (cacheWrapper.getData().getLocationLookup() != null && cacheWrapper.getData().getLocationLookup().size() > 0)
					{
						// insert Location Lookup
						DBController2.getInstance().insertLocationLookup(new JSONArray(gson.toJson(cacheWrapper.getData().getLocationLookup())));
					}

					// The emptiness check is on the nested data list, not on the cities wrapper.
					if (cacheWrapper.getData().getCities() != null && cacheWrapper.getData().getCities().getData().size() > 0)
					{
						DBController2.getInstance().insertLocationCities(new JSONArray(gson.toJson(cacheWrapper.getData().getCities().getData())));
					}

					if (cacheWrapper.getData().getCountryCode() != null && cacheWrapper.getData().getCountryCode().size() > 0)
					{
						// insert country codes
						DBController2.getInstance().insertCountryCode(new JSONArray(gson.toJson(cacheWrapper.getData().getCountryCode())));
					}

					if (cacheWrapper.getData().getEventTypes() != null && cacheWrapper.getData().getEventTypes().size() > 0)
					{
						// insert offer and event types
						DBController2.getInstance().insertEventTypes(cacheWrapper.getData().getEventTypes());
					}

					if (cacheWrapper.getData().getOfferTypes() != null && cacheWrapper.getData().getOfferTypes().size() > 0)
					{
						DBController2.getInstance().insertOfferTypes(cacheWrapper.getData().getOfferTypes());
					}

					if (cacheWrapper.getData().getDynamicMobile() != null)
					{

						// insert home Page
						HomePage homePage = cacheWrapper.getData().getDynamicMobile().getHomePage();
						if (homePage != null)
						{
							// join each section's bookingSubIds array into a comma separated string
							JSONArray sectionArray=jsonResult.getJSONObject("data").getJSONObject("dynamicMobile").getJSONObject("homePage").getJSONArray("sections");
							// Index i in the raw JSON array is used to address
							// homePage.getSections().get(i), so both lists must keep the same
							// order and length. Every section needs an action.params object, or
							// getJSONObject throws and the remaining inserts and the timestamp
							// update are skipped.
							for(int i=0;i<sectionArray.length();i++)
							{
								JSONObject section=sectionArray.getJSONObject(i);
								String screen="";
								JSONObject jsonObject = section.getJSONObject("action").getJSONObject("params");
								// Sections without the key keep whatever value Gson mapped.
								if(jsonObject.has("bookingSubIds")){
									JSONArray bookingSubIds=jsonObject.getJSONArray("bookingSubIds");
									if(bookingSubIds.length()>0)
									{
										for(int j=0;j<bookingSubIds.length();j++)
										{
											// For [3, 7, 12] this builds "3,7,12,", and the
											// substring below drops the trailing comma to give
											// "3,7,12".
											screen+=bookingSubIds.getInt(j)+",";
										}
										screen = screen.substring(0,screen.length() - 1);
										homePage.getSections().get(i).getAction().getParams().setBookingSubIds(screen);
									}
									else{
										// An empty array becomes the empty string.
										homePage.getSections().get(i).getAction().getParams().setBookingSubIds("");
									}
								}
							}
							DBController2.getInstance().insertHomePage(homePage);
						}

						// insert Landing Page
						if (cacheWrapper.getData().getDynamicMobile().getLandingPage() != null)
						{
							DBController2.getInstance().insertLandingPage(cacheWrapper.getData().getDynamicMobile().getLandingPage());
						}

						// insert Dynamic mobile
						if (cacheWrapper.getData().getDynamicMobile().getGeneralDynamic() != null)
						{
							DBController2.getInstance().insertGeneralDynamic(cacheWrapper.getData().getDynamicMobile().getGeneralDynamic());
						}
						
						// Image caching starts only after the home page, landing page and general
						// dynamic data have been inserted, because getAllImages reads them back
						// from the database.
						isCacheImages = true;
						getAllImages();
					}

					// The timestamp is saved only after every insert above has succeeded. After a
					// failure the older date stays in place, and the next run asks for the same
					// range again. The same value is also written through PreferenceHelper.
					context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("lastCachingUpdateDate", String.valueOf(cacheWrapper.getData().getTimeStamp())).apply();
					PreferenceHelper.getInstance(context).putString("contentUpdatedDate", String.valueOf(cacheWrapper.getData().getTimeStamp()));
				}
				catch (Exception e)
				{
					Log.v("crach", "<< getting languages is crached >>");
				}
			}
		});
	}

	@Override
	protected void onPostExecute(JSONObject result)
	{
		super.onPostExecute(result);
		Log.e(TAG, "onPostExecute: " + (System.currentTimeMillis() - time));
		// When image caching has started, the broadcast is left to the image chain, so it fires
		// only once.
		if (!isCacheImages)
		{
			if (startLanding)
			{
				// The broadcast is limited to the package "com.torroro.aroundtown".
				Intent localIntent = new Intent("START_LANDING").setPackage("com.torroro.aroundtown");
				context.sendBroadcast(localIntent);

			}
		}
		Log.v("xxxxxxxxxxxxxxxxxxxx", "assssssssssssssssssss");
	}

	/**
	 * Reads back the just-stored landing page and general dynamic settings rather than the parsed
	 * response.
	 */
	private void getAllImages()
	{
		images = new ArrayList<>();
		landingPage = DBController2.getInstance().getLandingPage();
		generalDynamic = DBController2.getInstance().getGeneralDynamic();
		if (landingPage != null)
		{
			try
			{
				// Landing images are queued when they are non-empty; the icons below are queued
				// only when they start with "http".
				if (landingPage.getBgImage() != null && landingPage.getBgImage().length() > 0)
					images.add(landingPage.getBgImage());

				if (landingPage.getLogoImage() != null && landingPage.getLogoImage().length() > 0)
					images.add(landingPage.getLogoImage());

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		if (generalDynamic != null)
		{
			if (generalDynamic.getSelectedHomeIcon() != null && generalDynamic.getSelectedHomeIcon().startsWith("http"))
			{
				images.add(generalDynamic.getSelectedHomeIcon());
			}
			if (generalDynamic.getSelectedStoreIcon() != null && generalDynamic.getSelectedStoreIcon().startsWith("http"))
			{
				images.add(generalDynamic.getSelectedStoreIcon());
			}
			if (generalDynamic.getSelectedPromotionIcon() != null && generalDynamic.getSelectedPromotionIcon().startsWith("http"))
			{
				images.add(generalDynamic.getSelectedPromotionIcon());
			}
			if (generalDynamic.getSelectedInboxIcon() != null && generalDynamic.getSelectedInboxIcon().startsWith("http"))
			{
				images.add(generalDynamic.getSelectedInboxIcon());
			}
			if (generalDynamic.getSelectedSettingIcon() != null && generalDynamic.getSelectedSettingIcon().startsWith("http"))
			{
				images.add(generalDynamic.getSelectedSettingIcon());
			}
			if (generalDynamic.getSelectedStoreDetailsBranchIcon() != null && generalDynamic.getSelectedStoreDetailsBranchIcon().startsWith("http"))
			{
				images.add(generalDynamic.getSelectedStoreDetailsBranchIcon());
			}
			if (generalDynamic.getSelectedBookingBranchIcon() != null && generalDynamic.getSelectedBookingBranchIcon().startsWith("http"))
			{
				images.add(generalDynamic.getSelectedBookingBranchIcon());
			}
			if (generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon() != null && generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon().startsWith("http"))
			{
				images.add(generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon());
			}
			if (generalDynamic.getSelectedBookingHistoryServiceIcon() != null && generalDynamic.getSelectedBookingHistoryServiceIcon().startsWith("http"))
			{
				images.add(generalDynamic.getSelectedBookingHistoryServiceIcon());
			}
			if (generalDynamic.getCustomerBookingImage() != null && generalDynamic.getCustomerBookingImage().startsWith("http"))
			{
				images.add(generalDynamic.getCustomerBookingImage());
			}
			
		}

		imagesCount = images.size();

		// With nothing to download, the landing broadcast is sent here, because the download chain
		// never starts.
		if (imagesCount == 0)
		{
			if (startLanding)
			{
				Intent localIntent = new Intent("START_LANDING").setPackage("com.torroro.aroundtown");
				context.sendBroadcast(localIntent);
			}
		}
		else
		{
			download();
		}
	}

	/**
	 * Downloads are strictly sequential: each callback starts the next one. For 3 images, indexes
	 * 0, 1 and 2 are fetched, and after the third callback counter equals 3 and the broadcast is
	 * sent.
	 */
	private void download()
	{
		final String url = images.get(counter);
		final AltexImageDownloader altexImageDownloader = new AltexImageDownloader(new AltexImageDownloader.OnImageLoaderListener()
		{
			@Override
			public void onError(AltexImageDownloader.ImageError error)
			{
				// A failed image is skipped, not retried, and the chain continues.
				counter++;
				if (imagesCount == counter)
				{
					if (startLanding)
					{
						Intent localIntent = new Intent("START_LANDING").setPackage("com.torroro.aroundtown");
						context.sendBroadcast(localIntent);
					}
				}
				else
				{
					download();
				}
			}

			@Override
			public void onProgressChange(int percent)
			{

			}

			@Override
			public void onComplete(Bitmap result)
			{
				counter++;
				String path;

				// The URL is compared against every field, so a URL shared by several fields is
				// saved once per matching field under each file name.
				if (landingPage != null && url.equals(landingPage.getLogoImage()))
				{
					// The bitmap is saved under a fixed file name, and the database row is updated
					// to map the URL to the saved path.
					path = API_Methods.getInstance(context, null).saveToInternalStorage(result, "app_landing_logo.png");
					DBController2.getInstance().updateLandingLogoImage(url, path);
				}

				if (landingPage != null && url.equals(landingPage.getBgImage()))
				{
					path = API_Methods.getInstance(context, null).saveToInternalStorage(result, "app_landing_bg.png");
					DBController2.getInstance().updateLandingBGImage(url, path);
				}

				if (generalDynamic != null)
				{
					// these icons are downloaded but not stored locally
					if (url.equals(generalDynamic.getSelectedHomeIcon())){
					}

					if (url.equals(generalDynamic.getSelectedStoreIcon())){
					}

					if (url.equals(generalDynamic.getSelectedPromotionIcon())){
					}

					if (url.equals(generalDynamic.getSelectedInboxIcon())){
					}

					if (url.equals(generalDynamic.getSelectedSettingIcon())){
					}

					// Only these five general dynamic images are written to internal storage; the
					// earlier matches have empty bodies.
					if (generalDynamic.getSelectedStoreDetailsBranchIcon() != null && generalDynamic.getSelectedStoreDetailsBranchIcon().equals(url))
					{
						path = API_Methods.getInstance(context, null).saveToInternalStorage(result, "selectedStoreDetailsBranchIcon.png");
						DBController2.getInstance().updateselectedStoreDetailsBranchIcon(url, path);
					}

					if (generalDynamic.getSelectedBookingBranchIcon() != null && generalDynamic.getSelectedBookingBranchIcon().equals(url))
					{
						path = API_Methods.getInstance(context, null).saveToInternalStorage(result, "selectedBookingBranchIcon.png");
						DBController2.getInstance().updateselectedBookingBranchIcon(url, path);
					}

					if (generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon() != null && generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon().equals(url))
					{
						path = API_Methods.getInstance(context, null).saveToInternalStorage(result, "selectedBookingBranchSelectAndHistoryIcon.png");
						DBController2.getInstance().updateselectedBookingBranchSelectAndHistoryIcon(url, path);
					}

					if (generalDynamic.getSelectedBookingHistoryServiceIcon() != null && generalDynamic.getSelectedBookingHistoryServiceIcon().equals(url))
					{
						path = API_Methods.getInstance(context, null).saveToInternalStorage(result, "selectedBookingHistoryServiceIcon.png");
						DBController2.getInstance().updateselectedBookingHistoryServiceIcon(url, path);
					}
					
					if (generalDynamic.getCustomerBookingImage() != null && generalDynamic.getCustomerBookingImage().equals(url))
					{
						path = API_Methods.getInstance(context, null).saveToInternalStorage(result, "customerBookingImage.png");
						DBController2.getInstance().updatecustomerBookingImage(url, path);
					}

				}

				// The same end-of-list check as in onError; it runs after any saving, so the
				// broadcast follows the last write.
				if (imagesCount == counter)
				{
					if (startLanding)
					{
						Intent localIntent = new Intent("START_LANDING").setPackage("com.torroro.aroundtown");
						context.sendBroadcast(localIntent);
					}
				}
				else
				{
					download();
				}
			}
		});
		altexImageDownloader.download(url, false);
	}
}
