/*
 * Plain Gson container for one cache payload. It holds the language, translation, category,
 * lookup, country code, event type and offer type lists, plus the cities, dynamic mobile page
 * settings, admin advertisement, cart and geofencing objects, and a timestamp. Unlike several of
 * its members it is not a RealmObject and has no Realm accessors of its own, so callers take the
 * pieces out through the getters. Fields and accessors simply store and return references, with no
 * validation.
 */
package com.torroro.ishop.model.cache;

import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.models.cashe.realm.CountryCode;
import com.torroro.ishop.models.cashe.realm.Language;
import com.torroro.ishop.models.cashe.realm.LocationLookup;
import com.torroro.ishop.models.cashe.realm.Translation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CacheData {

    /**
     * The explicit null matches the default, and Gson leaves any list whose key is absent as null,
     * so getters can return null rather than an empty list.
     */
    @SerializedName("language")
    @Expose
    private List<Language> language = null;
    @SerializedName("translation")
    @Expose
    private List<Translation> translation = null;
    @SerializedName("category")
    @Expose
    private List<Category> category = null;
    @SerializedName("cities")
    @Expose
    private CitiesWrapper cities;
    @SerializedName("lookup")
    @Expose
    private List<LocationLookup> locationLookup = null;

    @SerializedName("dynamicMobile")
    @Expose
    private DynamicMobile dynamicMobile;

    @SerializedName("adminAdvertisement")
    @Expose
    private AdminAdvertisement adminAdvertisement;

    @SerializedName("adminCartSetting")
    @Expose
    private AdminCartSetting adminCartSetting;

    /**
     * The JSON key is "geofencingAdmin" with a lowercase f, while the field and accessors use
     * geoFencingAdmin; changing the annotation would stop the value from loading.
     */
    @SerializedName("geofencingAdmin")
    @Expose
    private GeoFencing geoFencingAdmin;


    /**
     * This field has no initializer, but a missing key still gives null, as with the other lists.
     */
    @SerializedName("countryCode")
    @Expose
    private List<CountryCode> countryCode;

    public AdminAdvertisement getAdminAdvertisement() {
        return adminAdvertisement;
    }

    public void setAdminAdvertisement(AdminAdvertisement adminAdvertisement) {
        this.adminAdvertisement = adminAdvertisement;
    }

    public AdminCartSetting getAdminCartSetting() {
        return adminCartSetting;
    }

    public void setAdminCartSetting(AdminCartSetting adminCartSetting) {
        this.adminCartSetting = adminCartSetting;
    }

    public GeoFencing getGeoFencingAdmin() {
        return geoFencingAdmin;
    }

    public void setGeoFencingAdmin(GeoFencing geoFencingAdmin) {
        this.geoFencingAdmin = geoFencingAdmin;
    }
    /**
     * This is a primitive long, so a payload without "timeStamp" yields 0, which callers cannot
     * tell apart from an explicit zero.
     */
    @SerializedName("timeStamp")
    @Expose
    private long timeStamp;

    /**
     * Gson parses these as plain EventType objects, whose constructor skips context injection
     * because they are not RealmObjectProxy instances.
     */
    @SerializedName("eventTypes")
    @Expose
    private List<EventType> eventTypes ;

    @SerializedName("offerTypes")
    @Expose
    private List<OfferType> offerTypes ;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<Language> getLanguage() {
        return language;
    }

    public void setLanguage(List<Language> language) {
        this.language = language;
    }

    public List<Translation> getTranslation() {
        return translation;
    }

    public void setTranslation(List<Translation> translation) {
        this.translation = translation;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public CitiesWrapper getCities() {
        return cities;
    }

    public void setCities(CitiesWrapper cities) {
        this.cities = cities;
    }

    public List<LocationLookup> getLocationLookup() {
        return locationLookup;
    }

    public void setLocationLookup(List<LocationLookup> locationLookup) {
        this.locationLookup = locationLookup;
    }

    public DynamicMobile getDynamicMobile() {
        return dynamicMobile;
    }

    public void setDynamicMobile(DynamicMobile dynamicMobile) {
        this.dynamicMobile = dynamicMobile;
    }

    public List<CountryCode> getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(List<CountryCode> countryCode) {
        this.countryCode = countryCode;
    }

    public void setEventTypes(List<EventType> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setOfferTypes(List<OfferType> offerTypes) {
        this.offerTypes = offerTypes;
    }

    public List<EventType> getEventTypes() {
        return eventTypes;
    }

    public List<OfferType> getOfferTypes() {
        return offerTypes;
    }
}
