/*
 * Refreshes the app's cached content at startup and then signals the landing screen.
 * doInBackground picks a since-date from shared preferences and requests all data; the JSON reply
 * is handed to the given Handler, which parses it with Gson into a CacheWrapper and writes each
 * non-empty section into DBController2. When dynamic mobile content is present, the landing and
 * icon image URLs are gathered and downloaded one after another; each finished or failed download
 * advances a shared counter, and the last one sends the START_LANDING broadcast. Otherwise
 * onPostExecute sends that broadcast, so both paths depend on the isCacheImages flag set inside
 * the posted runnable.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetCheckUpdatedContent extends AsyncTask<String, Void, JSONObject> {

    private static final String TAG = "AsyncGetCheckUpdatedCon";
    private Context context;
    /**
     * Only gates the START_LANDING broadcast; every path that would send it checks this first.
     */
    private boolean startLanding;
    /**
     * Thread that parses and stores the reply; doInBackground only fetches.
     */
    Handler handler;
    /**
     * Start time of the fetch, used solely for the elapsed-time log in onPostExecute.
     */
    long time;
    /**
     * Size of images captured once the list is built; download stops when counter reaches it.
     */
    private int imagesCount = 0;
    private List<String> images;
    /**
     * Number of downloads finished so far, success or error. It starts at 0 and also indexes the
     * next URL in images.
     */
    private int counter;
    LandingPage landingPage;
    GeneralDynamic generalDynamic;
    /**
     * Set inside the posted runnable when dynamic mobile content exists. It then tells
     * onPostExecute to leave the broadcast to the image-download chain.
     */
    private boolean isCacheImages = false;

    public AsyncGetCheckUpdatedContent(Context context, boolean startLanding, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.startLanding = startLanding;
    }

    @Override
    protected JSONObject doInBackground(String... getParams) {

        try {
            SharedPreferences prefs2 = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // "-1" is the default when no caching date has been stored, and the same value is
            // passed below when the stored version does not match.
            String cahceUpdateDatae = prefs2.getString("lastCachingUpdateDate", "-1");
            String appVersionName = prefs2.getString("LastVersionNumber", "");

            // Only an exact match of the stored version name with this literal reuses the stored
            // date. Any other value, including the empty default, requests with "-1".
            if (appVersionName.equals("3.0.12")) {
                getAllData(cahceUpdateDatae);
            } else {
                getAllData("-1");
            }
        } catch (Exception e) {
            // Any failure here, including one thrown by the API call inside getAllData, is only
            // logged; nothing is posted and onPostExecute still runs.
            Log.v("crach", "<< getting App version is crached >>");
        }
        // The result is always null; the reply travels to the handler through the posted runnable
        // instead.
        return null;
    }

    private void getAllData(String cahceUpdateDatae) {
        time = System.currentTimeMillis();
        // Runs on the background thread. A new task with startLanding false is passed to
        // getInstance, and the reply is captured by the runnable below.
        JSONObject jsonResult = API_Methods.getInstance(context, new AsyncGetCheckUpdatedContent(context, false, handler)).getAllData(cahceUpdateDatae, context);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only fields marked with Gson's Expose annotation are read or written, both
                    // for parsing the reply and for re-serialising sections to JSON arrays for the
                    // database.
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
                    CacheWrapper cacheWrapper = gson.fromJson(jsonResult.toString(), CacheWrapper.class);

                    //region Languages
                    if (cacheWrapper.getData().getLanguage() != null && cacheWrapper.getData().getLanguage().size() > 0) {
                        // Each section is written only when present and non-empty, so an empty
                        // list in the reply leaves the stored rows untouched rather than clearing
                        // them.
                        DBController2.getInstance().insertLanguages(new JSONArray(gson.toJson(cacheWrapper.getData().getLanguage())));
                    }
                    //endregion

                    //region Translations
                    if (cacheWrapper.getData().getTranslation() != null && cacheWrapper.getData().getTranslation().size() > 0) {
                        DBController2.getInstance().insertTranslation(new JSONArray(gson.toJson(cacheWrapper.getData().getTranslation())));
                    }
                    //endregion

                    //region Categories
                    if (cacheWrapper.getData().getCategory() != null && cacheWrapper.getData().getCategory().size() > 0) {
                        DBController2.getInstance().insertCategory(new JSONArray(gson.toJson(cacheWrapper.getData().getCategory())));
                    }
                    //endregion

                    //region LocationLookup
                    if (cacheWrapper.getData().getLocationLookup() != null && cacheWrapper.getData().getLocationLookup().size() > 0) {
                        DBController2.getInstance().insertLocationLookup(new JSONArray(gson.toJson(cacheWrapper.getData().getLocationLookup())));
                    }
                    //endregion

                    //region CountryCities
                    if (cacheWrapper.getData().getCities() != null && cacheWrapper.getData().getCities().getData().size() > 0) {
                        DBController2.getInstance().insertLocationCities(new JSONArray(gson.toJson(cacheWrapper.getData().getCities().getData())));
                    }
                    //endregion

                    //region Countries Codes
                    if (cacheWrapper.getData().getCountryCode() != null && cacheWrapper.getData().getCountryCode().size() > 0) {
                        DBController2.getInstance().insertCountryCode(new JSONArray(gson.toJson(cacheWrapper.getData().getCountryCode())));
                    }
                    //endregion

                    //region EventTypes
                    if (cacheWrapper.getData().getEventTypes() != null && cacheWrapper.getData().getEventTypes().size() > 0) {
                        DBController2.getInstance().insertEventTypes(cacheWrapper.getData().getEventTypes());
                    }
                    //endregion

                    //region Geofencing
                    if (cacheWrapper.getData().getGeoFencingAdmin() != null) {
                        DBController2.getInstance().insertGeofencingAdmin(cacheWrapper.getData().getGeoFencingAdmin());
                    }
                    //endregion

                    //region Advertisement
                    if (cacheWrapper.getData().getAdminAdvertisement() != null) {
                        DBController2.getInstance().insertAdminAdvertisement(cacheWrapper.getData().getAdminAdvertisement());
                    }
                    //endregion

                    //region cart settings
                    if (cacheWrapper.getData().getAdminCartSetting() != null) {
                        DBController2.getInstance().insertAdminCartSetting(cacheWrapper.getData().getAdminCartSetting());
                    }
                    //endregion

                    //region offer types
                    if (cacheWrapper.getData().getOfferTypes() != null&&cacheWrapper.getData().getOfferTypes().size()>0) {
                        DBController2.getInstance().insertOfferTypes(cacheWrapper.getData().getOfferTypes());
                    }
                    //endregion

                    if (cacheWrapper.getData().getDynamicMobile() != null) {
                        HomePage homeCache = cacheWrapper.getData().getDynamicMobile().getHomePage();
                        if (homeCache != null) {
                            // The raw JSON array is walked in parallel with the Gson-built
                            // sections. Index i in both must refer to the same section, so the two
                            // lists have to keep the reply's order.
                            JSONArray childArray = jsonResult.getJSONObject("data").getJSONObject("dynamicMobile").getJSONObject("homePage").getJSONArray("sections");
                            for (int i = 0; i < childArray.length(); i++) {
                                JSONObject itemObj = childArray.getJSONObject(i);
                                // A section without action.params throws here. The catch at the
                                // end of the runnable then skips all later writes, including the
                                // timestamp update.
                                JSONObject params = itemObj.getJSONObject("action").getJSONObject("params");

                                // join the booking sub ids into a comma separated string
                                if (params.has("bookingSubIds")) {
                                    JSONArray ids = params.getJSONArray("bookingSubIds");
                                    String subIds = "";
                                    if (ids.length() > 0) {
                                        for (int x = 0; x < ids.length(); x++) {
                                            // Example: ids [4, 7, 9] build "4,7,9," and the
                                            // substring below drops the trailing comma to give
                                            // "4,7,9".
                                            subIds += ids.getInt(x) + ",";
                                        }
                                        subIds = subIds.substring(0, subIds.length() - 1);
                                        homeCache.getSections().get(i).getAction().getParams().setBookingSubIds(subIds);
                                    } else {
                                        // An empty array becomes an empty string; sections without
                                        // the key keep whatever Gson parsed.
                                        homeCache.getSections().get(i).getAction().getParams().setBookingSubIds("");
                                    }
                                }
                            }
                            // Stored only after every section's sub-ids are flattened to strings.
                            DBController2.getInstance().insertHomePage(homeCache);
                        }

                        if (cacheWrapper.getData().getDynamicMobile().getLandingPage() != null) {
                            DBController2.getInstance().insertLandingPage(cacheWrapper.getData().getDynamicMobile().getLandingPage());
                        }
                        if (cacheWrapper.getData().getDynamicMobile().getGeneralDynamic() != null) {
                            DBController2.getInstance().insertGeneralDynamic(cacheWrapper.getData().getDynamicMobile().getGeneralDynamic());
                        }
                        // The flag is raised before the image chain starts, so onPostExecute will
                        // not broadcast on its own for this run.
                        isCacheImages = true;
                        getAllImages();
                    }

                    SharedPreferences prefs2 = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    // The reply's timestamp becomes the since-date of the next run. It is saved
                    // only after all the writes above succeed.
                    prefs2.edit().putString("lastCachingUpdateDate", String.valueOf(cacheWrapper.getData().getTimeStamp())).apply();
                    PreferenceHelper.getInstance(context).putString("contentUpdatedDate", String.valueOf(cacheWrapper.getData().getTimeStamp()));
                } catch (Exception e) {
                    Log.v("crach", "<< getting languages is crached >>");
                }
            }
        });
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);

        Log.e(TAG, "onPostExecute: " + (System.currentTimeMillis() - time));
        // When dynamic content was cached, the broadcast is left to getAllImages or download.
        if (!isCacheImages) { //open landing page
            if (startLanding) {
                Intent intent = new Intent("START_LANDING");
                // Restricting the intent to one package limits delivery to receivers in that
                // application.
                intent.setPackage("com.torroro.aroundtown");
                context.sendBroadcast(intent);
            }
        }

        Log.v("xxxxxxxxxxxxxxxxxxxx", "assssssssssssssssssss");
    }

    /**
     * Rebuilds the URL list from what was just stored. It runs on the handler's thread right after
     * the writes.
     */
    private void getAllImages() {
        images = new ArrayList<>();
        // Kept in fields so each download callback can match its URL against them.
        landingPage = DBController2.getInstance().getLandingPage();
        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        if (landingPage != null) {
            try {
                // Landing images need only be non-empty, while the icon fields below must also
                // start with "http".
                if (landingPage.getBgImage() != null && landingPage.getBgImage().length() > 0)
                    images.add(landingPage.getBgImage());
                if (landingPage.getLogoImage() != null && landingPage.getLogoImage().length() > 0)
                    images.add(landingPage.getLogoImage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (generalDynamic != null) {
            if (generalDynamic.getSelectedHomeIcon() != null && generalDynamic.getSelectedHomeIcon().startsWith("http")) {
                images.add(generalDynamic.getSelectedHomeIcon());
            }
            if (generalDynamic.getSelectedStoreIcon() != null && generalDynamic.getSelectedStoreIcon().startsWith("http")) {
                images.add(generalDynamic.getSelectedStoreIcon());
            }
            if (generalDynamic.getSelectedPromotionIcon() != null && generalDynamic.getSelectedPromotionIcon().startsWith("http")) {
                images.add(generalDynamic.getSelectedPromotionIcon());
            }
            if (generalDynamic.getSelectedInboxIcon() != null && generalDynamic.getSelectedInboxIcon().startsWith("http")) {
                images.add(generalDynamic.getSelectedInboxIcon());
            }
            if (generalDynamic.getSelectedSettingIcon() != null && generalDynamic.getSelectedSettingIcon().startsWith("http")) {
                images.add(generalDynamic.getSelectedSettingIcon());
            }
            if (generalDynamic.getSelectedStoreDetailsBranchIcon() != null && generalDynamic.getSelectedStoreDetailsBranchIcon().startsWith("http")) {
                images.add(generalDynamic.getSelectedStoreDetailsBranchIcon());
            }
            if (generalDynamic.getSelectedBookingBranchIcon() != null && generalDynamic.getSelectedBookingBranchIcon().startsWith("http")) {
                images.add(generalDynamic.getSelectedBookingBranchIcon());
            }
            if (generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon() != null && generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon().startsWith("http")) {
                images.add(generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon());
            }
            if (generalDynamic.getSelectedBookingHistoryServiceIcon() != null && generalDynamic.getSelectedBookingHistoryServiceIcon().startsWith("http")) {
                images.add(generalDynamic.getSelectedBookingHistoryServiceIcon());
            }
            if (generalDynamic.getCustomerBookingImage() != null && generalDynamic.getCustomerBookingImage().startsWith("http")) {
                images.add(generalDynamic.getCustomerBookingImage());
            }

        }
        imagesCount = images.size();
        // With nothing to download, the broadcast goes out here, because download would fail on an
        // empty list.
        if (imagesCount == 0) {
            if (startLanding) {
                Intent intent = new Intent("START_LANDING");
                intent.setPackage("com.torroro.aroundtown");
                context.sendBroadcast(intent);
            }
        } else {
            download();
        }
    }

    // downloads the images one after another, then opens the landing page
    private void download() {
        // counter is always below imagesCount here: getAllImages calls this only for a non-empty
        // list, and each callback calls it again only while counter differs from imagesCount.
        final String url = images.get(counter);


        new AltexImageDownloader(new AltexImageDownloader.OnImageLoaderListener() {
            @Override
            public void onError(AltexImageDownloader.ImageError error) {
                // A failed download still counts toward the total, so one bad URL cannot stop the
                // chain or the final broadcast.
                counter++;
                // Example with 3 URLs: callbacks raise counter to 1 and 2 and each starts the next
                // download; the third makes counter 3, equal to imagesCount, and the broadcast is
                // sent.
                if (imagesCount == counter) {
                    if (startLanding) {
                        Intent intent = new Intent("START_LANDING");
                        intent.setPackage("com.torroro.aroundtown");
                        context.sendBroadcast(intent);
                    }
                } else {
                    download();
                }
            }

            @Override
            public void onProgressChange(int i) {

            }

            @Override
            public void onComplete(Bitmap result) {
                counter++;
                if (landingPage != null) {
                    // One URL can match several fields; each match saves its own copy under that
                    // field's fixed file name and records the URL and path in the database.
                    if (url.equals(landingPage.getLogoImage())) {

                        final String imagPath = API_Methods.getInstance(context, null).saveToInternalStorage(result, "app_landing_logo.png");
                        DBController2.getInstance().updateLandingLogoImage(url, imagPath);
                    }

                    if (url.equals(landingPage.getBgImage())) {
                        final String imagPath = API_Methods.getInstance(context, null).saveToInternalStorage(result, "app_landing_bg.png");
                        DBController2.getInstance().updateLandingBGImage(url, imagPath);
                    }
                }
                if (generalDynamic != null) {
                    if (url.equals(generalDynamic.getSelectedHomeIcon())) {
                    }
                    if (url.equals(generalDynamic.getSelectedStoreIcon())) {
                    }
                    if (url.equals(generalDynamic.getSelectedPromotionIcon())) {
                    }
                    if (url.equals(generalDynamic.getSelectedInboxIcon())) {
                    }
                    if (url.equals(generalDynamic.getSelectedSettingIcon())) {
                    }
                    if (generalDynamic.getSelectedStoreDetailsBranchIcon() != null && generalDynamic.getSelectedStoreDetailsBranchIcon().equals(url)) {
                        final String imagPath = API_Methods.getInstance(context, null).saveToInternalStorage(result, "selectedStoreDetailsBranchIcon.png");
                        DBController2.getInstance().updateselectedStoreDetailsBranchIcon(url, imagPath);
                    }
                    if (generalDynamic.getSelectedBookingBranchIcon() != null && generalDynamic.getSelectedBookingBranchIcon().equals(url)) {
                        final String imagPath = API_Methods.getInstance(context, null).saveToInternalStorage(result, "selectedBookingBranchIcon.png");
                        DBController2.getInstance().updateselectedBookingBranchIcon(url, imagPath);
                    }
                    if (generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon() != null && generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon().equals(url)) {
                        final String imagPath = API_Methods.getInstance(context, null).saveToInternalStorage(result, "selectedBookingBranchSelectAndHistoryIcon.png");
                        DBController2.getInstance().updateselectedBookingBranchSelectAndHistoryIcon(url, imagPath);
                    }
                    if (generalDynamic.getSelectedBookingHistoryServiceIcon() != null && generalDynamic.getSelectedBookingHistoryServiceIcon().equals(url)) {
                        final String imagPath = API_Methods.getInstance(context, null).saveToInternalStorage(result, "selectedBookingHistoryServiceIcon.png");
                        DBController2.getInstance().updateselectedBookingHistoryServiceIcon(url, imagPath);
                    }
                    if (generalDynamic.getCustomerBookingImage() != null && generalDynamic.getCustomerBookingImage().equals(url)) {
                        final String imagPath = API_Methods.getInstance(context, null).saveToInternalStorage(result, "customerBookingImage.png");
                        DBController2.getInstance().updatecustomerBookingImage(url, imagPath);
                    }
                }

                // Same end test as onError. The next download starts only from inside this
                // callback, so images are fetched strictly one at a time.
                if (imagesCount == counter) {
                    if (startLanding) {
                        Intent intent = new Intent("START_LANDING");
                        intent.setPackage("com.torroro.aroundtown");
                        context.sendBroadcast(intent);
                    }
                } else {
                    download();
                }
            }
        }).download(url, false);
    }


}
