package io.realm;

import com.torroro.ishop.model.cache.ImageFiles;
import com.torroro.ishop.model.cache.Params;
import com.torroro.ishop.model.cache.RealmInteger;
import com.torroro.ishop.model.cache.SoundFiles;
import com.torroro.ishop.model.cache.VideoFiles;

/**
 * Declares Realm's get and set pairs for a stored parameter set. It mixes plain values (booking,
 * customer and branch ids, flags, URLs and text) with RealmList fields whose elements are the
 * cache models RealmInteger, ImageFiles, SoundFiles, VideoFiles and Params. Scalar fields hold
 * their values directly. Each RealmList field holds links to other stored objects, so replacing a
 * list through its setter changes which objects this one points to.
 */
public interface ParamsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$bookingType();
    public void realmSet$bookingType(String value);
    public int realmGet$bookingModelId();
    public void realmSet$bookingModelId(int value);
    public int realmGet$bookingTypeId();
    public void realmSet$bookingTypeId(int value);
    /**
     * eventTypeIds is a RealmList of RealmInteger objects rather than a primitive int array;
     * multiCategoryIds below uses the same element type.
     */
    public RealmList<RealmInteger> realmGet$eventTypeIds();
    public void realmSet$eventTypeIds(RealmList<RealmInteger> value);
    public int realmGet$customerId();
    public void realmSet$customerId(int value);
    public String realmGet$bookingSubIds();
    public void realmSet$bookingSubIds(String value);
    /**
     * latitude and longitude are boxed Doubles and may be null, whereas the primitive int and
     * boolean fields always hold a value, defaulting to 0 or false.
     */
    public Double realmGet$latitude();
    public void realmSet$latitude(Double value);
    public Double realmGet$longitude();
    public void realmSet$longitude(Double value);
    public boolean realmGet$isNowOffer();
    public void realmSet$isNowOffer(boolean value);
    public boolean realmGet$isDailyOffer();
    public void realmSet$isDailyOffer(boolean value);
    public int realmGet$offerType();
    public void realmSet$offerType(int value);
    public String realmGet$feedName();
    public void realmSet$feedName(String value);
    public RealmList<ImageFiles> realmGet$imageFiles();
    public void realmSet$imageFiles(RealmList<ImageFiles> value);
    public RealmList<SoundFiles> realmGet$soundFilesList();
    public void realmSet$soundFilesList(RealmList<SoundFiles> value);
    public RealmList<ImageFiles> realmGet$galleryVideoFiles();
    public void realmSet$galleryVideoFiles(RealmList<ImageFiles> value);
    public RealmList<VideoFiles> realmGet$galleryImageFiles();
    public void realmSet$galleryImageFiles(RealmList<VideoFiles> value);
    public RealmList<RealmInteger> realmGet$multiCategoryIds();
    public void realmSet$multiCategoryIds(RealmList<RealmInteger> value);
    /**
     * multiPdfFileList takes Params elements, so one Params object can link to others of its own
     * model and form nested structures.
     */
    public RealmList<Params> realmGet$multiPdfFileList();
    public void realmSet$multiPdfFileList(RealmList<Params> value);
    public String realmGet$accessToken();
    public void realmSet$accessToken(String value);
    public String realmGet$imgUrl();
    public void realmSet$imgUrl(String value);
    public String realmGet$videoUrl();
    public void realmSet$videoUrl(String value);
    public String realmGet$pdfFile();
    public void realmSet$pdfFile(String value);
    /**
     * videoFiles is a list kept separately from the single videoUrl String, and nothing in this
     * interface ties the two together.
     */
    public RealmList<VideoFiles> realmGet$videoFiles();
    public void realmSet$videoFiles(RealmList<VideoFiles> value);
    public boolean realmGet$soundOn();
    public void realmSet$soundOn(boolean value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public boolean realmGet$isSpecialDay();
    public void realmSet$isSpecialDay(boolean value);
    public int realmGet$branchId();
    public void realmSet$branchId(int value);
    public boolean realmGet$onlyAvailableOn();
    public void realmSet$onlyAvailableOn(boolean value);
    public String realmGet$androidDeepLink();
    public void realmSet$androidDeepLink(String value);
    public String realmGet$androidPackage();
    public void realmSet$androidPackage(String value);
    /**
     * isDailyEvent and isNowEvent are independent primitive flags, just like isDailyOffer and
     * isNowOffer, so the interface allows any combination of them.
     */
    public boolean realmGet$isDailyEvent();
    public void realmSet$isDailyEvent(boolean value);
    public boolean realmGet$isNowEvent();
    public void realmSet$isNowEvent(boolean value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$eventType();
    public void realmSet$eventType(int value);
}
