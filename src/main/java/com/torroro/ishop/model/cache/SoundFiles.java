/*
 * Carries one cached sound entry, a sound URL, a description and a background image string, as a
 * Realm object filled from JSON by Gson that can also be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the three strings in the same
 * order, soundUrl then description then backGroundImage, because a Parcel is read back by position
 * rather than by name.
 */
package com.torroro.ishop.model.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SoundFiles extends RealmObject implements Parcelable {

    @SerializedName("soundUrl")
    @Expose
    private String soundUrl;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("backGroundImage")
    @Expose
    private String backGroundImage;


    /**
     * Reading in any other order than writeToParcel would shift values, e.g. the description would
     * land in soundUrl.
     */
    public SoundFiles(Parcel in){
        this.setSoundUrl(in.readString());
        this.setDescription(in.readString());
        this.setBackGroundImage(in.readString());
    }

    /**
     * Realm and Gson need this no-argument constructor; without it, the Parcel constructor would
     * leave the class without one.
     */
    public SoundFiles(){
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a missing field comes back as null after the round
        // trip.
        dest.writeString(this.getSoundUrl());
        dest.writeString(this.getDescription());
        dest.writeString(this.getBackGroundImage());
    }

    /**
     *
     * @return
     * The soundUrl
     */
    public String getSoundUrl() {
        return soundUrl;
    }

    /**
     *
     * @param soundUrl
     * The soundUrl
     */
    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     * The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     * @return
     * The backGroundImage
     */
    public String getBackGroundImage() {
        return backGroundImage;
    }

    /**
     *
     * @param backGroundImage
     * The backGroundImage
     */
    public void setBackGroundImage(String backGroundImage) {
        this.backGroundImage = backGroundImage;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Creator<SoundFiles> CREATOR = new Creator<SoundFiles>() {
        @Override
        public SoundFiles createFromParcel(Parcel in) {
            return new SoundFiles(in);
        }

        @Override
        public SoundFiles[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new SoundFiles[size];
        }
    };
}
