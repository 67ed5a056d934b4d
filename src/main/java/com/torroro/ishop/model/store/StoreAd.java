/*
 * Describes one ad: an id, an image URL, a name, a description, active, sound and video flags, and
 * a list of AdImages entries, each mapped by Gson from its JSON key. Both StoreAd and the nested
 * AdImages move through an Android Parcel, with each writeValue call matched one for one by a
 * readValue call in CREATOR. The images list is written as a single value. Each AdImages inside it
 * is written by its own writeToParcel and rebuilt by AdImages.CREATOR when the list is read back.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreAd implements Parcelable {

    @SerializedName("adId")
    @Expose
    private long adId;
    @SerializedName("adImageUrl")
    @Expose
    private String adImageUrl;
    @SerializedName("adIsActive")
    @Expose
    private boolean adIsActive;

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    @SerializedName("adSoundOn")
    @Expose
    private boolean adSoundOn;
    @SerializedName("adIsVideo")
    @Expose
    private boolean adIsVideo;
    @SerializedName("adName")
    @Expose
    private String adName;
    @SerializedName("adDescription")
    @Expose
    private String adDescription;
    /**
     * Starts empty, so JSON without an "adImages" key leaves an empty list rather than null.
     */
    @SerializedName("adImages")
    @Expose
    private List<AdImages> adImages = new ArrayList<>();

    public boolean isAdSoundOn() {
        return adSoundOn;
    }

    public void setAdSoundOn(boolean adSoundOn) {
        this.adSoundOn = adSoundOn;
    }

    /**
     * @return The adImages
     */
    public List<AdImages> getAdImages() {
        return adImages;
    }

    /**
     * @param adImages The adImages
     */
    public void setAdImages(List<AdImages> adImages) {
        this.adImages = adImages;
    }

    /**
     * @return The adImageUrl
     */
    public String getAdImageUrl() {
        return adImageUrl;
    }

    /**
     * @param adImageUrl The adImageUrl
     */
    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    /**
     * @return The adIsActive
     */
    public boolean isAdIsActive() {
        return adIsActive;
    }

    /**
     * @param adIsActive The adIsActive
     */
    public void setAdIsActive(boolean adIsActive) {
        this.adIsActive = adIsActive;
    }

    /**
     * @return The adIsVideo
     */
    public boolean isAdIsVideo() {
        return adIsVideo;
    }

    /**
     * @param adIsVideo The adIsVideo
     */
    public void setAdIsVideo(boolean adIsVideo) {
        this.adIsVideo = adIsVideo;
    }

    /**
     * @return The adName
     */
    public String getAdName() {
        return adName;
    }

    /**
     * @param adName The adName
     */
    public void setAdName(String adName) {
        this.adName = adName;
    }

    public long getAdId() {
        return adId;
    }

    /**
     * The int argument widens to the long field, so this setter covers only ids up to
     * Integer.MAX_VALUE; larger ids arrive through JSON or a parcel.
     */
    public void setAdId(int newAdId) {
        this.adId = newAdId;
    }

    public static final Creator<StoreAd> CREATOR = new Creator<StoreAd>() {
        @SuppressWarnings({
                "unchecked"
        })
        public StoreAd createFromParcel(Parcel in) {
            StoreAd instance = new StoreAd();
            // writeValue boxed adId to a Long, so the cast must be to long. An int cast would fail
            // at runtime on the Long object.
            instance.adId = ((long) in.readValue((long.class.getClassLoader())));
            instance.adImageUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.adIsActive = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.adSoundOn = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.adIsVideo = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.adName = ((String) in.readValue((String.class.getClassLoader())));
            instance.adDescription = ((String) in.readValue((String.class.getClassLoader())));
            // readValue builds a new list from the value written by writeValue(adImages),
            // replacing the initializer's list; a null adImages comes back as null. AdImages'
            // class loader lets it find the CREATOR for each element. The unchecked suppression
            // covers the raw List cast.
            instance.adImages = ((List) in.readValue((AdImages.class.getClassLoader())));
            return instance;
        }

        public StoreAd[] newArray(int size) {
            return (new StoreAd[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // These eight values go out in this order, and createFromParcel must read them in the same
        // sequence. The three booleans adIsActive, adSoundOn and adIsVideo, for instance, would
        // swap without any error if reordered on one side only.
        parcel.writeValue(adId);
        parcel.writeValue(adImageUrl);
        parcel.writeValue(adIsActive);
        parcel.writeValue(adSoundOn);
        parcel.writeValue(adIsVideo);
        parcel.writeValue(adName);
        parcel.writeValue(adDescription);
        parcel.writeValue(adImages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One image of an ad, with a long id, an image URL and a description, bound to the JSON keys
     * "id", "imgUrl" and "description".
     */
    public static class AdImages implements Parcelable {
        @SerializedName("id")
        @Expose
        private long id;
        @SerializedName("imgUrl")
        @Expose
        private String imgUrl;
        @SerializedName("description")
        @Expose
        private String description;

        /**
         * @return The id
         */
        public long getId() {
            return id;
        }

        /**
         * @param id The id
         */
        public void setId(int id) {
            // The int argument widens into the long id, as in StoreAd.setAdId.
            this.id = id;
        }

        /**
         * @return The imgUrl
         */
        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * @param imgUrl The imgUrl
         */
        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * @return The description
         */
        public String getDescription() {
            return description;
        }

        /**
         * @param description The description
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public static final Creator<AdImages> CREATOR = new Creator<AdImages>() {
            @SuppressWarnings({
                    "unchecked"
            })
            public AdImages createFromParcel(Parcel in) {
                // Reads id, imgUrl and description in writeToParcel's order. The long cast matches
                // the Long that writeValue stored for the id.
                AdImages instance = new AdImages();
                instance.id = ((long) in.readValue((long.class.getClassLoader())));
                instance.imgUrl = ((String) in.readValue((String.class.getClassLoader())));
                instance.description = ((String) in.readValue((String.class.getClassLoader())));
                return instance;
            }

            public AdImages[] newArray(int size) {
                return (new AdImages[size]);
            }

        };

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeValue(id);
            parcel.writeValue(imgUrl);
            parcel.writeValue(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
