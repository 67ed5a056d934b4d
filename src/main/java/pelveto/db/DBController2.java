/*
 * Caches app data in Realm through the DBHelper2 singleton, with one method per cached entity so
 * callers never build queries themselves. Most insert methods clear every stored row of their type
 * and then write the new rows, so each cache holds only the latest copy; JSON input is first
 * turned into model objects with Gson. Reads hand back the first row, all rows, or rows filtered
 * on one column, straight from DBHelper2. The update methods open a write transaction on
 * DBHelper2's Realm, change a stored object in place and commit, so they need no other transaction
 * to be open on that Realm when they are called.
 */
package pelveto.db;

import android.app.Activity;

import pelveto.system.SharedData;
import pelveto.system.geofencing.GeoFencingModel;

import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.inbox.model.InboxModel;
import com.torroro.ishop.m_commerce.models.CatalogSearchModel;
import com.torroro.ishop.model.cache.AdminAdvertisement;
import com.torroro.ishop.model.cache.AdminCartSetting;
import com.torroro.ishop.model.cache.EventType;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.model.cache.GeoFencing;
import com.torroro.ishop.model.cache.HomePage;
import com.torroro.ishop.model.cache.LandingPage;
import com.torroro.ishop.model.cache.OfferType;
import com.torroro.ishop.model.cache.Section;
import com.torroro.ishop.models.cashe.realm.AppVersion;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.models.cashe.realm.CountryCode;
import com.torroro.ishop.models.cashe.realm.Language;
import com.torroro.ishop.models.cashe.realm.LocationCities;
import com.torroro.ishop.models.cashe.realm.LocationLookup;
import com.torroro.ishop.models.cashe.realm.NewSearchLocationModel;
import com.torroro.ishop.models.cashe.realm.Translation;
import com.torroro.ishop.models.cashe.realm.UserData;
import com.torroro.ishop.models.cashe.realm.UserInfoData;
import com.torroro.ishop.offers.fragment.FragmentOffers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Sort;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no data of its own; every method goes through DBHelper2.getInstance(), so all reads and
 * writes share whatever Realm DBHelper2.getRealm() returns.
 */
public class DBController2 {

    /**
     * Created lazily by getInstance() on first use and reused after that.
     */
    private static DBController2 dbController2;

    /**
     * Synchronized so that two threads making the first call cannot each create a separate
     * instance.
     */
    public static synchronized DBController2 getInstance() {
        if (dbController2 == null) {
            dbController2 = new DBController2();
        }
        return dbController2;
    }


    /**
     * Existing translations are deleted before the new array is parsed, so if Gson fails on
     * malformed input the table is left empty rather than holding the old rows.
     */
    public void insertTranslation(JSONArray jsonArry) {
        deleteAllTranslation();

        // The anonymous TypeToken subclass keeps the generic type List<Translation>, which erasure
        // would otherwise lose, so Gson builds Translation objects rather than generic maps.
        Type listType = new TypeToken<List<Translation>>() {
        }.getType();
        List<Translation> list = new Gson().fromJson(jsonArry.toString(), listType);


        DBHelper2.getInstance().insert(list);
    }

    /**
     * Looks up the first row whose "key" column equals key; when none exists it returns the key
     * prefixed with an underscore, so a missing "login" yields "_login" rather than an empty
     * string.
     */
    public String getTranslation(String key) {
        Translation translation = DBHelper2.getInstance().getFirstByColVal(Translation.class, "key", key);
        String value = "";
        if (translation != null) {
            value = translation.getValue();
        } else {
            value = "_" + key;
        }

        return value;
    }

    public void deleteAllTranslation() {
        DBHelper2.getInstance().deleteAll(Translation.class);
    }

    /**
     * Same replace-all pattern as insertTranslation, applied to Language rows.
     */
    public void insertLanguages(JSONArray jsonArry) {
        deleteAllLanguages();

        Type listType = new TypeToken<List<Language>>() {
        }.getType();
        List<Language> list = new Gson().fromJson(jsonArry.toString(), listType);


        DBHelper2.getInstance().insert(list);
    }

    public List<Language> getAllLanguages() {

        return DBHelper2.getInstance().getAll(Language.class);
    }

    /**
     * Returns the first language whose boolean column colName equals value, for example a flag
     * column set to true.
     */
    public Language getLanguageByColVal(String colName, Boolean value) {

        return DBHelper2.getInstance().getFirstByColVal(Language.class, colName, value);
    }

    public void deleteAllLanguages() {
        DBHelper2.getInstance().deleteAll(Language.class);
    }

    /**
     * Replaces every stored category with the parsed array.
     */
    public void insertCategory(JSONArray jsonArry) {
        deleteAllCategory();

        Type listType = new TypeToken<List<Category>>() {
        }.getType();
        List<Category> list = new Gson().fromJson(jsonArry.toString(), listType);


        DBHelper2.getInstance().insert(list);
    }

    /**
     * A parentId of 0 marks a top-level category, so this is the same query as getSubCategory(0).
     */
    public List<Category> getAllParentCategory() {
        return DBHelper2.getInstance().getAllByColVal(Category.class, "parentId", 0);
    }

    /**
     * Only categories with searchAppearance set to true are offered for store search.
     */
    public List<Category> getAllStoreSearchCategory() {
        return DBHelper2.getInstance().getAllByColVal(Category.class, "searchAppearance", true);
    }

    /**
     * Event and offer search categories come from whole tables filled by insertEventTypes and
     * insertOfferTypes, with no search filter.
     */
    public List<EventType> getAllEventSearchCategory() {
        return DBHelper2.getInstance().getAll(EventType.class);
    }

    public List<OfferType> getAllOfferSearchCategory() {
        return DBHelper2.getInstance().getAll(OfferType.class);
    }

    /**
     * Restricts to categories with searchAppearance true and then keeps those whose name contains
     * query; how containment is matched is left to DBHelper2.
     */
    public List<Category> searchCategory(String query) {
        return DBHelper2.getInstance().searchByColValContains(Category.class, "searchAppearance", true, "name", query);
    }

    /**
     * Returns the direct children of parentId only, one level down.
     */
    public List<Category> getSubCategory(int parentId) {
        return DBHelper2.getInstance().getAllByColVal(Category.class, "parentId", parentId);
    }

    public void deleteAllCategory() {
        DBHelper2.getInstance().deleteAll(Category.class);
    }

    /**
     * Clears the stored country codes before inserting the parsed list.
     */
    public void insertCountryCode(JSONArray jsonArray) throws JSONException {
        deleteAllCountryCode();
        Type listType = new TypeToken<List<CountryCode>>() {
        }.getType();
        List<CountryCode> list = new Gson().fromJson(jsonArray.toString(), listType);

        DBHelper2.getInstance().insert(list);
    }
    /**
     * Takes an already parsed list and replaces every stored EventType with it.
     */
    public void insertEventTypes(List<EventType> list) {
        deleteAllEventTypes();

        DBHelper2.getInstance().insert(list);
    }
    /**
     * Takes an already parsed list and replaces every stored OfferType with it.
     */
    public void insertOfferTypes(List<OfferType> list) {
        deleteAllOfferTypes();

        DBHelper2.getInstance().insert(list);
    }

    public List<CountryCode> getAllCountryCodes() {

        return DBHelper2.getInstance().getAll(CountryCode.class);
    }

    public void deleteAllCountryCode() {
        DBHelper2.getInstance().deleteAll(CountryCode.class);
    }
    public void deleteAllEventTypes() {
        DBHelper2.getInstance().deleteAll(EventType.class);
    }
    public void deleteAllOfferTypes() {
        DBHelper2.getInstance().deleteAll(OfferType.class);
    }

    public void deleteAllGeoFencing() {
        DBHelper2.getInstance().deleteAll(GeoFencing.class);
    }

    public void deleteAllAdminAdvertisement() {
        DBHelper2.getInstance().deleteAll(AdminAdvertisement.class);
    }

    public void deleteAllAdminCartSetting() {
        DBHelper2.getInstance().deleteAll(AdminCartSetting.class);
    }


    /**
     * Replaces every stored LocationCities row with the parsed array.
     */
    public void insertLocationCities(JSONArray jsonArray) throws JSONException {
        deleteAllLocationCities();

        Type listType = new TypeToken<List<LocationCities>>() {
        }.getType();
        List<LocationCities> list = new Gson().fromJson(jsonArray.toString(), listType);

        DBHelper2.getInstance().insert(list);
    }

    /**
     * Touches no stored data; it only calls the static showCities of the fragment matching
     * "stores", "events" or "offers". Any other string does nothing, and a null store throws
     * NullPointerException because a switch on a String dereferences it.
     */
    public void getCities(String store) {
        switch (store) {
            case "stores":
                FragmentStores.showCities();
                break;
            case "events":
                FragmentEvents.showCities();
                break;
            case "offers":
                FragmentOffers.showCities();
                break;
        }

    }

    public void deleteAllLocationCities() {
        DBHelper2.getInstance().deleteAll(LocationCities.class);
    }


    /**
     * Replaces every stored LocationLookup row with the parsed array.
     */
    public void insertLocationLookup(JSONArray jsonArray) throws JSONException {
        deleteAllLocationLookup();

        Type listType = new TypeToken<List<LocationLookup>>() {
        }.getType();
        List<LocationLookup> list = new Gson().fromJson(jsonArray.toString(), listType);

        DBHelper2.getInstance().insert(list);
    }

    public List<LocationLookup> getAllLocationLookups() {

        return DBHelper2.getInstance().getAll(LocationLookup.class);
    }

    /**
     * Returns every lookup whose "type" column equals value.
     */
    public List<LocationLookup> getLocationLookupByColVal(String value) {

        return DBHelper2.getInstance().getListAllByColVal(LocationLookup.class, "type", value);
    }

    public void deleteAllLocationLookup() {
        DBHelper2.getInstance().deleteAll(LocationLookup.class);
    }


    /**
     * Parses one object, not an array; deleteAllUserData clears both UserData and UserInfoData
     * first, so the nested user info is replaced as well.
     */
    public void insertUserData(JSONObject jsonArray) throws JSONException {
        deleteAllUserData();
        UserData data = new Gson().fromJson(jsonArray.toString(), UserData.class);

        DBHelper2.getInstance().insert(data);
    }

    /**
     * Clears only UserInfoData rows, leaving any stored UserData row in place.
     */
    public void insertUserInfo(JSONObject jsonArray) {
        DBHelper2.getInstance().deleteAll(UserInfoData.class);
        UserInfoData data = new Gson().fromJson(jsonArray.toString(), UserInfoData.class);

        DBHelper2.getInstance().insert(data);

    }

    /**
     * The nested user info is changed between beginTransaction and commitTransaction because Realm
     * only allows changes to stored objects inside a write transaction.
     */
    public void updateUserActiveValue(boolean flag) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        UserData data = DBHelper2.getInstance().getFirst(UserData.class);
        data.getUserInfo().setActiveChatAssistant(flag);
        DBHelper2.getInstance().getRealm().commitTransaction();
    }

    /**
     * Both chat flags are set inside one transaction, so they are written together in a single
     * commit.
     */
    public void updateCustomerChatUserValue(boolean value1, boolean value2) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        UserData data = DBHelper2.getInstance().getFirst(UserData.class);
        data.getUserInfo().setCustomerChatUser(value1);
        data.getUserInfo().setAdminChatUser(value2);
        DBHelper2.getInstance().getRealm().commitTransaction();
    }


    /**
     * Returns the first stored UserData row.
     */
    public UserData getAllUserData() {

        return DBHelper2.getInstance().getFirst(UserData.class);
    }

    /**
     * Applies the profile fields from jsonObject to the profile held by SharedData inside one
     * Realm transaction.
     */
    public void updateUserInfo(JSONObject jsonObject, Activity activity) {

        try {

            // Realm's beginTransaction throws when a transaction is already open on that Realm, so
            // any pending one is committed first; its changes are kept before this edit starts.
            if (DBHelper2.getInstance().getRealm().isInTransaction())
                DBHelper2.getInstance().getRealm().commitTransaction();

            DBHelper2.getInstance().getRealm().beginTransaction();

            // The profile is read from SharedData, not queried here, and is edited while the
            // transaction is open.
            UserInfoData data = SharedData.getInstance(activity).getUserProfile();
            // countryCode and gender are optional and default to "". imageUrl is sent only with a
            // new photo, so without it the stored one is kept. Every other key is read with
            // getString(), so a missing key throws JSONException, which the catch below prints;
            // the open transaction is then cancelled, so none of the changes are kept.
            data.setCountryCode(jsonObject.has("countryCode") ? jsonObject.getString("countryCode") : "");
            data.setFirstName(jsonObject.getString("firstName"));
            data.setLastName(jsonObject.getString("lastName"));
            data.setDOB(jsonObject.getString("dateOfBirth"));
            data.setMobileNumber(jsonObject.getString("mobileNumber"));
            data.setCity(jsonObject.getString("city"));
            data.setArea(jsonObject.getString("area"));
            data.setPassword(jsonObject.getString("password"));
            data.setImageUrl(jsonObject.has("imageUrl") ? jsonObject.getString("imageUrl") : data.getImageUrl());
            data.setGender(jsonObject.has("gender") ? jsonObject.getString("gender") : "");

            // The edited profile is handed back to SharedData before the commit, so both see the
            // new values.
            SharedData.getInstance(activity).setUserProfile(data);

            DBHelper2.getInstance().getRealm().commitTransaction();
        } catch (Exception e) {
            if (DBHelper2.getInstance().getRealm().isInTransaction())
                DBHelper2.getInstance().getRealm().cancelTransaction();
            e.printStackTrace();
        }

    }

    /**
     * Follows the same commit-then-begin steps as the JSON overload, but only first and last name
     * are changed; a failure is printed by the catch below.
     */
    public void updateUserInfo(String firstName, String lastName, Activity activity) {
        try {

            if (DBHelper2.getInstance().getRealm().isInTransaction())
                DBHelper2.getInstance().getRealm().commitTransaction();

            DBHelper2.getInstance().getRealm().beginTransaction();

            UserInfoData data = SharedData.getInstance(activity).getUserProfile();
            data.setFirstName(firstName);
            data.setLastName(lastName);
            SharedData.getInstance(activity).setUserProfile(data);
            DBHelper2.getInstance().getRealm().commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both tables are cleared because insertUserData stores the user info alongside the user data.
     */
    public void deleteAllUserData() {
        DBHelper2.getInstance().deleteAll(UserData.class);
        DBHelper2.getInstance().deleteAll(UserInfoData.class);

    }

    /**
     * Returns null when no UserData row is stored; otherwise returns the info nested inside the
     * first row.
     */
    public UserInfoData getUserInfoData() {
        UserData data = DBHelper2.getInstance().getFirst(UserData.class);
        if (data != null) {
            return data.getUserInfo();
        } else {
            return null;
        }
    }

    /**
     * Matches on the "countryKey" column, not on a display name column.
     */
    public CountryCode getCountryByName(String name) {

        return DBHelper2.getInstance().getFirstByColVal(CountryCode.class, "countryKey", name);
    }

    /**
     * Finds the first country whose "code" column equals code and returns its id.
     */
    public int getCountryIdByCountryCode(String code) {

        return DBHelper2.getInstance().getFirstByColVal(CountryCode.class, "code", code).getId();
    }


    /**
     * Keeps at most one AppVersion row by deleting the old one before inserting the parsed object.
     */
    public void insertAppVersion(JSONObject jsonObject) throws JSONException {
        deleteAppVersion();

        AppVersion data = new Gson().fromJson(jsonObject.toString(), AppVersion.class);

        DBHelper2.getInstance().insert(data);
    }

    public void deleteAppVersion() {
        DBHelper2.getInstance().deleteAll(AppVersion.class);
    }

    public AppVersion getAppVersion() {
        return DBHelper2.getInstance().getFirst(AppVersion.class);
    }


    /**
     * Replaces the cached home page; the delete step also clears Section rows.
     */
    public void insertHomePage(HomePage data) {
        deleteAllHomePage();

        DBHelper2.getInstance().insert(data);
    }

    public HomePage getHomePage() {
        return DBHelper2.getInstance().getFirst(HomePage.class);
    }

    /**
     * Section rows are removed together with HomePage so sections of a replaced home page do not
     * remain stored.
     */
    private void deleteAllHomePage() {
        DBHelper2.getInstance().deleteAll(HomePage.class);
        DBHelper2.getInstance().deleteAll(Section.class);
    }


    public void insertLandingPage(LandingPage data) {
        deleteAllLandingPage();

        DBHelper2.getInstance().insert(data);
    }

    public LandingPage getLandingPage() {
        return DBHelper2.getInstance().getFirst(LandingPage.class);
    }

    /**
     * Unlike deleteAllHomePage, this clears only LandingPage rows.
     */
    private void deleteAllLandingPage() {
        DBHelper2.getInstance().deleteAll(LandingPage.class);

    }

    /**
     * Keeps a single GeneralDynamic row, which the icon update methods below search by column
     * value.
     */
    public void insertGeneralDynamic(GeneralDynamic data) {
        deleteAllGeneralDynamic();

        DBHelper2.getInstance().insert(data);
    }

    public GeneralDynamic getGeneralDynamic() {
        return DBHelper2.getInstance().getFirst(GeneralDynamic.class);
    }

    private void deleteAllGeneralDynamic() {
        DBHelper2.getInstance().deleteAll(GeneralDynamic.class);
    }

    public void updateLandingBGImage(String oldImage, String newImage) {
    }

    public void updateLandingLogoImage(String oldImage, String newImage) {
    }


    /**
     * Clears the whole inbox and stores just the one model passed in.
     */
    public void insertInbox(InboxModel data) {
        deleteAllInbox();

        DBHelper2.getInstance().insert(data);
    }

    public List<InboxModel> getAllInbox() {
        return DBHelper2.getInstance().getAll(InboxModel.class);
    }

    /**
     * Passes columns and values unchanged to getAllByMultipleWhere, which does the matching.
     */
    public List<InboxModel> searchAllInbox(String[] columns, String values[]) {

        return DBHelper2.getInstance().getAllByMultipleWhere(InboxModel.class, columns, values);
    }

    /**
     * Deletes every inbox row whose "customerId" column equals id.
     */
    public void deleteInboxByid(int id) {
        DBHelper2.getInstance().deleteBYColVal(InboxModel.class, "customerId", id);
    }

    public void deleteAllInbox() {
        DBHelper2.getInstance().deleteAll(InboxModel.class);
    }


    /**
     * Unlike most inserts here, nothing is deleted first, so earlier searches stay stored;
     * getSearchLocation returns them newest first.
     */
    public void insertSearchLocation(NewSearchLocationModel data) {
        DBHelper2.getInstance().update(data);
    }

    /**
     * Sorted on the "date" column in descending order, so the most recent entry comes first.
     */
    public List<NewSearchLocationModel> getSearchLocation() {
        return DBHelper2.getInstance().getAllSorted(NewSearchLocationModel.class, "date", Sort.DESCENDING);
    }

    /**
     * Saves the catalog search with DBHelper2's update call and keeps older entries, as
     * insertSearchLocation does.
     */
    public void insertSearchCatalog(CatalogSearchModel data) {
        DBHelper2.getInstance().update(data);
    }

    public List<CatalogSearchModel> getSearchCatalog() {
        return DBHelper2.getInstance().getAllSorted(CatalogSearchModel.class, "date", Sort.DESCENDING);
    }

    /**
     * Delegates to DBHelper2.getBookingModels() with no extra filtering.
     */
    public List<LocationLookup> getBookingTypes() {
        return DBHelper2.getInstance().getBookingModels();
    }

    /**
     * Delegates to DBHelper2.getBookingSubs with the id passed in.
     */
    public List<LocationLookup> getBookingSubs(int id) {
        return DBHelper2.getInstance().getBookingSubs(id);
    }

    /**
     * Finds the GeneralDynamic row whose selectedHomeIcon equals oldImage and sets it to newImage
     * inside a write transaction. The icon and image update methods below repeat this pattern,
     * each on its own column.
     */
    public void updateSelectedHomeIcon(String oldImage, String newImage) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        GeneralDynamic data = DBHelper2.getInstance().getFirstByColVal(GeneralDynamic.class, "selectedHomeIcon", oldImage);
        data.setSelectedHomeIcon(newImage);
        DBHelper2.getInstance().getRealm().commitTransaction();

    }

    /**
     * Matches and updates the "selectedStoreIcon" column.
     */
    public void updateSelectedStoreIcon(String oldImage, String newImage) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        GeneralDynamic data = DBHelper2.getInstance().getFirstByColVal(GeneralDynamic.class, "selectedStoreIcon", oldImage);
        data.setSelectedStoreIcon(newImage);
        DBHelper2.getInstance().getRealm().commitTransaction();
    }

    /**
     * Matches and updates the "selectedPromotionIcon" column.
     */
    public void updateSelectedPromotionIcon(String oldImage, String newImage) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        GeneralDynamic data = DBHelper2.getInstance().getFirstByColVal(GeneralDynamic.class, "selectedPromotionIcon", oldImage);
        data.setSelectedPromotionIcon(newImage);
        DBHelper2.getInstance().getRealm().commitTransaction();
    }

    /**
     * Matches and updates the "selectedInboxIcon" column.
     */
    public void updateSelectedInboxIcon(String oldImage, String newImage) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        GeneralDynamic data = DBHelper2.getInstance().getFirstByColVal(GeneralDynamic.class, "selectedInboxIcon", oldImage);
        data.setSelectedInboxIcon(newImage);
        DBHelper2.getInstance().getRealm().commitTransaction();
    }

    /**
     * The column searched is "selectedSettingIcon", singular, though the method name uses
     * Settings.
     */
    public void updateSelectedSettingsIcon(String oldImage, String newImage) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        GeneralDynamic data = DBHelper2.getInstance().getFirstByColVal(GeneralDynamic.class, "selectedSettingIcon", oldImage);
        data.setSelectedSettingIcon(newImage);
        DBHelper2.getInstance().getRealm().commitTransaction();

    }

    /**
     * Matches and updates the "selectedStoreDetailsBranchIcon" column.
     */
    public void updateselectedStoreDetailsBranchIcon(String oldImage, String newImage) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        GeneralDynamic data = DBHelper2.getInstance().getFirstByColVal(GeneralDynamic.class, "selectedStoreDetailsBranchIcon", oldImage);
        data.setSelectedStoreDetailsBranchIcon(newImage);
        DBHelper2.getInstance().getRealm().commitTransaction();
    }

    /**
     * Matches and updates the "selectedBookingBranchIcon" column.
     */
    public void updateselectedBookingBranchIcon(String oldImage, String newImage) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        GeneralDynamic data = DBHelper2.getInstance().getFirstByColVal(GeneralDynamic.class, "selectedBookingBranchIcon", oldImage);
        data.setSelectedBookingBranchIcon(newImage);
        DBHelper2.getInstance().getRealm().commitTransaction();
    }

    /**
     * Matches and updates the "selectedBookingBranchSelectAndHistoryIcon" column.
     */
    public void updateselectedBookingBranchSelectAndHistoryIcon(String oldImage, String newImage) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        GeneralDynamic data = DBHelper2.getInstance().getFirstByColVal(GeneralDynamic.class, "selectedBookingBranchSelectAndHistoryIcon", oldImage);
        data.setSelectedBookingBranchSelectAndHistoryIcon(newImage);
        DBHelper2.getInstance().getRealm().commitTransaction();

    }

    /**
     * Matches and updates the "selectedBookingHistoryServiceIcon" column.
     */
    public void updateselectedBookingHistoryServiceIcon(String oldImage, String newImage) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        GeneralDynamic data = DBHelper2.getInstance().getFirstByColVal(GeneralDynamic.class, "selectedBookingHistoryServiceIcon", oldImage);
        data.setSelectedBookingHistoryServiceIcon(newImage);
        DBHelper2.getInstance().getRealm().commitTransaction();
    }

    /**
     * Matches and updates the "customerBookingImage" column.
     */
    public void updatecustomerBookingImage(String oldImage, String newImage) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        GeneralDynamic data = DBHelper2.getInstance().getFirstByColVal(GeneralDynamic.class, "customerBookingImage", oldImage);
        data.setCustomerBookingImage(newImage);
        DBHelper2.getInstance().getRealm().commitTransaction();
    }


    /**
     * Deletes only the row with the same key before inserting, so there is one GeoFencingModel per
     * key and rows with other keys stay stored.
     */
    public void insertGeoFencing(GeoFencingModel data) {
        deleteGeoFencingByKey(data.getKey());
        DBHelper2.getInstance().insert(data);
    }

    /**
     * Returns the first GeoFencingModel whose "key" column equals key.
     */
    public GeoFencingModel getGeoFencingByKey(String key) {
        return DBHelper2.getInstance().getFirstByColVal(GeoFencingModel.class, "key", key);
    }

    public void deleteGeoFencingByKey(String key) {
        DBHelper2.getInstance().deleteBYColVal(GeoFencingModel.class, "key", key);
    }

    /**
     * Keeps one GeoFencing row: all existing rows are cleared before the new one is inserted.
     */
    public void insertGeofencingAdmin(GeoFencing geoFencingAdmin) {
        deleteAllGeoFencing();
        DBHelper2.getInstance().insert(geoFencingAdmin);
    }

    /**
     * Returns the single stored GeoFencing row written by insertGeofencingAdmin.
     */
    public GeoFencing getGeofencingAdmin() {
        return DBHelper2.getInstance().getFirst(GeoFencing.class);
    }

    /**
     * Does the same as deleteAllGeoFencing, clearing every GeoFencing row.
     */
    public void deleteGeofencingAdmin() {
        DBHelper2.getInstance().deleteAll(GeoFencing.class);
    }

    /**
     * Keeps one AdminAdvertisement row by clearing the table before inserting.
     */
    public void insertAdminAdvertisement(AdminAdvertisement data) {
        deleteAllAdminAdvertisement();

        DBHelper2.getInstance().insert(data);
    }

    public AdminAdvertisement getAdminAdvertisement() {
        return DBHelper2.getInstance().getFirst(AdminAdvertisement.class);
    }

    public void deleteAdminAdvertisement() {
        DBHelper2.getInstance().deleteAll(AdminAdvertisement.class);
    }

    /**
     * Keeps one AdminCartSetting row by clearing the table before inserting.
     */
    public void insertAdminCartSetting(AdminCartSetting data) {
        deleteAllAdminCartSetting();
        DBHelper2.getInstance().insert(data);
    }

    public AdminCartSetting getAdminCartSetting() {
        return DBHelper2.getInstance().getFirst(AdminCartSetting.class);
    }

    /**
     * Does the same as deleteAllAdminCartSetting.
     */
    public void deleteAdminCartSetting() {
        DBHelper2.getInstance().deleteAll(AdminCartSetting.class);
    }

}
