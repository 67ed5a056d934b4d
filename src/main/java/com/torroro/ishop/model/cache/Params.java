/*
 * Describes the parameters attached to one feed item (content links, location, flags, booking ids
 * and media lists) as a Realm-persisted object whose fields Gson fills from the JSON keys named in
 * each SerializedName. Almost every field has a plain getter and setter with no logic, so values
 * come out exactly as deserialized or last set. Nested lists hold other Realm objects:
 * RealmInteger wrappers for id lists, media file records, and further Params for the pdfFiles
 * entry, so one Params can contain others.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Params extends RealmObject  {

    /**
     * Primitive fields such as this id hold 0 or false when the JSON key is absent, so a missing
     * value can't be told apart from a real 0; the Double coordinates below stay null instead.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("onlyAvailableOn")
    @Expose
    private boolean onlyAvailableOn;

    @SerializedName("androidPackage")
    @Expose
    private String androidPackage;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * A single event type kept beside the eventTypeIds list; the two are stored separately and
     * nothing here keeps them consistent.
     */
    @SerializedName("eventType")
    @Expose
    private int eventType;

    @Expose
    @SerializedName("customerId")
    private int customerId;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("pdfFile")
    private String pdfFile;

    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;

    @Expose
    @SerializedName("isDailyOffer")
    private boolean isDailyOffer;

    @Expose
    @SerializedName("isDailyEvent")
    private boolean isDailyEvent;


    @SerializedName("isSpecialDay")
    @Expose
    private boolean isSpecialDay;

    @SerializedName("offerType")
    @Expose
    private int offerType;

    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("isNowOffer")
    @Expose
    private boolean isNowOffer;

    @SerializedName("isNowEvent")
    @Expose
    private boolean isNowEvent;

    @SerializedName("androidDeepLink")
    @Expose
    private String  androidDeepLink;

    @SerializedName("accessToken")
    @Expose
    private String  accessToken;

    @SerializedName("feedName")
    @Expose
    private String feedName;

    @SerializedName("branchId")
    @Expose
    private int branchId;

    /**
     * Ids are wrapped in RealmInteger objects so the RealmList holds RealmObject elements. This
     * list has a getter but no setter, so it is filled by deserialization or by changing the list
     * the getter returns.
     */
    @Expose
    @SerializedName("multiCategoryIds")
    private RealmList<RealmInteger> multiCategoryIds;

    /**
     * Unlike the other fields this one is public, so callers can read or replace it directly as
     * well as through getEventTypeIds and setEventTypeIds.
     */
    @Expose
    @SerializedName("eventTypeIds")
    public RealmList<RealmInteger> eventTypeIds;

    /**
     * The JSON key pdfFiles maps to a list of Params, which makes the type recursive; each entry
     * is a full Params object, and the list is exposed only through getPdfFiles, with no setter.
     */
    @Expose
    @SerializedName("pdfFiles")
    private RealmList<Params> multiPdfFileList;

    @Expose
    @SerializedName("imageFiles")
    private RealmList<ImageFiles> imageFiles;

    @Expose
    @SerializedName("videoFiles")
    private RealmList<VideoFiles> videoFiles;

    @Expose
    @SerializedName("soundFiles")
    private RealmList<SoundFiles> soundFilesList;

    @Expose
    @SerializedName("soundOn")
    private boolean soundOn;

    /**
     * The JSON key bookingModelType, not bookingType, feeds this field, so renaming the field is
     * harmless but changing the annotation breaks parsing.
     */
    @Expose
    @SerializedName("bookingModelType")
    private String bookingType;

    @Expose
    @SerializedName("bookingModelId")
    private int bookingModelId;

    @Expose
    @SerializedName("bookingTypeId")
    private int bookingTypeId;

    /**
     * serialize and deserialize are both false, so a Gson instance that honours Expose annotations
     * neither reads nor writes this field; its value comes from setBookingSubIds rather than from
     * JSON.
     */
    @Expose(serialize = false, deserialize = false)
    @SerializedName("bookingSubIds")
    private String bookingSubIds;

    @Expose
    @SerializedName("galleryImageFiles")
    private RealmList<VideoFiles> galleryImageFiles;

    @Expose
    @SerializedName("galleryVideoFiles")
    private RealmList<ImageFiles> galleryVideoFiles;



    /**
     * Realm and Gson can both create instances through this public no-arg constructor. It sets the
     * two booking ids to 0, the same as the int default, so a Params built here or parsed from
     * JSON without those keys reports 0.
     */
    public Params(){
        bookingModelId = 0;
        bookingTypeId = 0;
    }

    public RealmList<VideoFiles> getGalleryImageFiles() {
        return galleryImageFiles;
    }

    public void setGalleryImageFiles(RealmList<VideoFiles> galleryImageFiles) {
        this.galleryImageFiles = galleryImageFiles;
    }

    public RealmList<ImageFiles> getGalleryVideoFiles() {
        return galleryVideoFiles;
    }

    public void setGalleryVideoFiles(RealmList<ImageFiles> galleryVideoFiles) {
        this.galleryVideoFiles = galleryVideoFiles;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public RealmList<VideoFiles> getVideoFiles() {
        return videoFiles;
    }

    public void setVideoFiles(RealmList<VideoFiles> videoFiles) {
        this.videoFiles = videoFiles;
    }

    public RealmList<ImageFiles> getImageFiles() {
        return imageFiles;
    }

    public void setImageFiles(RealmList<ImageFiles> imageFiles) {
        this.imageFiles = imageFiles;
    }

    /**
     * Hands out the list held in the field itself, so changes made to it show up in this object.
     */
    public RealmList<RealmInteger> getMultiCategoryIds() {
        return multiCategoryIds;
    }

    /**
     * The getter name differs from the field multiPdfFileList; it returns the list parsed from the
     * pdfFiles key.
     */
    public RealmList<Params> getPdfFiles() {
        return multiPdfFileList;
    }

    public RealmList<RealmInteger> getEventTypeIds() {
        return eventTypeIds;
    }

    public void setEventTypeIds(RealmList<RealmInteger> eventTypeIds) {
        this.eventTypeIds = eventTypeIds;
    }

    public String getFeedName() {
        return feedName;
    }

    public void setFeedName(String feedName) {
        this.feedName = feedName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getPdfFile() {
        return pdfFile;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * isDailyOffer, isDailyEvent, isSpecialDay, isNowOffer and isNowEvent are independent
     * booleans. Nothing here keeps them mutually exclusive, and each is false when its key is
     * absent.
     */
    public boolean isDailyOffer() {
        return isDailyOffer;
    }

    public void setDailyOffer(boolean isDailyOffer) {
        this.isDailyOffer = isDailyOffer;
    }

    public boolean isDailyEvent() {
        return isDailyEvent;
    }


    public void setDailyEvent(boolean isDailyEvent) {
        this.isDailyEvent = isDailyEvent;
    }

    public boolean isOnlyAvailableOn() {
        return onlyAvailableOn;
    }

    public void setOnlyAvailableOn(boolean onlyAvailableOn) {
        this.onlyAvailableOn = onlyAvailableOn;
    }


    /**
     * Returns null when no longitude was received, and unboxing that into a double without a check
     * throws a NullPointerException.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public boolean isSpecialDay() {
        return isSpecialDay;
    }

    public void setSpecialDay(boolean isSpecialDay) {
        this.isSpecialDay = isSpecialDay;
    }


    public boolean isNowOffer() {
        return isNowOffer;
    }

    public void setNowOffer(boolean isNowOffer) {
        this.isNowOffer = isNowOffer;
    }

    public boolean isNowEvent() {
        return isNowEvent;
    }

    public void setNowEvent(boolean isNowEvent) {
        this.isNowEvent = isNowEvent;
    }

    public String getAndroidDeepLink() {
        return androidDeepLink;
    }

    public void setAndroidDeepLink(String androidDeepLink) {
        this.androidDeepLink = androidDeepLink;
    }

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    /**
     * Returns the value parsed from the bookingModelType key.
     */
    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public int getBookingModelId() {
        return bookingModelId;
    }

    public void setBookingModelId(int bookingModelId) {
        this.bookingModelId = bookingModelId;
    }

    public int getBookingTypeId() {
        return bookingTypeId;
    }

    public void setBookingTypeId(int bookingTypeId) {
        this.bookingTypeId = bookingTypeId;
    }

    public String getBookingSubIds() {
        return bookingSubIds;
    }

    public void setBookingSubIds(String bookingSubIds) {
        this.bookingSubIds = bookingSubIds;
    }

    /**
     * Backed by the soundFiles JSON key; whether sound is on is kept separately in the soundOn
     * flag.
     */
    public RealmList<SoundFiles> getSoundFilesList() {
        return soundFilesList;
    }

    public void setSoundFilesList(RealmList<SoundFiles> soundFilesList) {
        this.soundFilesList = soundFilesList;
    }
}
