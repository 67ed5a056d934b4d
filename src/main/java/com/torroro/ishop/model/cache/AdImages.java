/*
 * Describes one advertisement image by its id, image URL and description, persisted with Realm and
 * filled by Gson from the matching JSON keys. Every public getter and setter delegates to the
 * realmGet$/realmSet$ accessors, which on an unmanaged instance just read or write the private
 * fields.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.AdImagesRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AdImages extends RealmObject implements AdImagesRealmProxyInterface{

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
     * Only a RealmObjectProxy instance gets its object context injected; objects built with new
     * stay unmanaged.
     */
    public AdImages() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public long getId() {
        return realmGet$id();
    }

    /**
     * Takes an int that is widened to the long id, so ids above Integer.MAX_VALUE can arrive from
     * JSON or through realmSet$id but not through this setter.
     */
    public void setId(int id) {
        realmSet$id( id);
    }

    public String getImgUrl() {
        return realmGet$imgUrl();
    }

    public void setImgUrl(String imgUrl) {
        realmSet$imgUrl( imgUrl);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description( description);
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imgUrl() {
        return imgUrl;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$imgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
