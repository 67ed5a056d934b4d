/*
 * Models a customer-facing advertisement: its id, active, video and sound flags, and its AdImages
 * list. Gson fills it from the matching JSON keys, and as a RealmObject it can be stored by Realm
 * together with its images. Public accessors delegate to realmGet$/realmSet$, which a managed
 * proxy overrides and which otherwise use the private fields.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.CustomerAdvertisementRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CustomerAdvertisement extends RealmObject implements CustomerAdvertisementRealmProxyInterface{

    @SerializedName("adId")
    @Expose
    private long adId;
    @SerializedName("adIsActive")
    @Expose
    private boolean adIsActive;
    @SerializedName("adIsVideo")
    @Expose
    private boolean adIsVideo;
    @SerializedName("adSoundOn")
    @Expose
    private boolean adSoundOn;
    /**
     * Stays null until "adImages" appears in the JSON or setAdImages runs; each entry is an
     * AdImages object with its own id, URL and description.
     */
    @SerializedName("adImages")
    @Expose
    private RealmList<AdImages> adImages;

    /**
     * Context injection applies only to RealmObjectProxy instances.
     */
    public CustomerAdvertisement() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public long getAdId() {
        return realmGet$adId();
    }

    /**
     * Accepts an int that is widened to the long adId, so this setter cannot assign ids beyond the
     * int range, though Gson and realmSet$adId can.
     */
    public void setAdId(int adId) {
        realmSet$adId( adId);
    }

    public boolean isAdIsActive() {
        return realmGet$adIsActive();
    }

    public void setAdIsActive(boolean adIsActive) {
        realmSet$adIsActive( adIsActive);
    }

    public boolean isAdIsVideo() {
        return realmGet$adIsVideo();
    }

    public void setAdIsVideo(boolean adIsVideo) {
        realmSet$adIsVideo( adIsVideo);
    }

    public boolean isAdSoundOn() {
        return realmGet$adSoundOn();
    }

    public void setAdSoundOn(boolean adSoundOn) {
        realmSet$adSoundOn( adSoundOn);
    }

    public RealmList<AdImages> getAdImages() {
        return realmGet$adImages();
    }

    public void setAdImages(RealmList<AdImages> adImages) {
        realmSet$adImages( adImages);
    }

    @Override
    public long realmGet$adId() {
        return adId;
    }

    /**
     * Returns the raw RealmList from the accessor interface, which getAdImages converts unchecked
     * to RealmList<AdImages>.
     */
    @Override
    public RealmList realmGet$adImages() {
        return adImages;
    }

    @Override
    public boolean realmGet$adIsActive() {
        return adIsActive;
    }

    @Override
    public boolean realmGet$adIsVideo() {
        return adIsVideo;
    }

    @Override
    public boolean realmGet$adSoundOn() {
        return adSoundOn;
    }

    @Override
    public void realmSet$adId(long adId) {
        this.adId = adId;
    }

    @Override
    public void realmSet$adImages(RealmList adImages) {
        this.adImages = adImages;
    }

    @Override
    public void realmSet$adIsActive(boolean adIsActive) {
        this.adIsActive = adIsActive;
    }

    @Override
    public void realmSet$adIsVideo(boolean adIsVideo) {
        this.adIsVideo = adIsVideo;
    }

    @Override
    public void realmSet$adSoundOn(boolean adSoundOn) {
        this.adSoundOn = adSoundOn;
    }
}
