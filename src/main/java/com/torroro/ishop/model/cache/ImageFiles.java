/*
 * Describes one image entry with a numeric id, a description and an image URL, mapped from JSON by
 * Gson and cached by Realm. The public accessors forward to realmGet$/realmSet$ methods, so a
 * managed Realm proxy can redirect them to stored data.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.ImageFilesRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ImageFiles extends RealmObject implements ImageFilesRealmProxyInterface {

    /**
     * A long id that defaults to 0 when the JSON has no id key.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;

    public ImageFiles() {
        // Managed Realm proxies need their object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     *
     * @return
     * The id
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(int id) {
        // Takes an int and widens it to the long field, so ids above 2147483647 can be read
        // through getId but set only through realmSet$id.
        realmSet$id(id);
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return realmGet$description();
    }

    /**
     *
     * @param description
     * The description
     */
    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     *
     * @return
     * The imgUrl
     */
    public String getImgUrl() {
        return realmGet$imgUrl();
    }

    /**
     *
     * @param imgUrl
     * The imgUrl
     */
    public void setImgUrl(String imgUrl) {
        realmSet$imgUrl(imgUrl);
    }

    /**
     * A direct field read on an unmanaged instance; Realm's proxy overrides this pair and the
     * others.
     */
    public long realmGet$id() {
        return id;
    }

    public    void realmSet$id(long value) {
        id = value;
    }

    public String realmGet$description() {
        return description;
    }

    public    void realmSet$description(String value) {
        description = value;
    }

    public String realmGet$imgUrl() {
        return imgUrl;
    }

    public    void realmSet$imgUrl(String value) {
        imgUrl = value;
    }

}
