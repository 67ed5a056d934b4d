/*
 * Realm stores one category as Gson reads it from JSON, and the class also serves as an ISearch
 * item. parentId is an int here, so a top-level category has the number 0, unlike the String
 * parentId of the store model's CustomerCategory.
 */
package com.torroro.ishop.models.cashe.realm;

import com.torroro.ishop.newSearch.ISearch;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Store category. A parentId of 0 marks a top-level category; searchAppearance puts it in the
 * category search.
 */
public class Category extends RealmObject implements ISearch {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("parentId")
    @Expose
    private int parentId;
    @SerializedName("searchAppearance")
    @Expose
    private boolean searchAppearance;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * With Realm-managed objects, reads and writes go through these accessors, which Realm's
     * proxies override.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isSearchAppearance() {
        return searchAppearance;
    }

    public void setSearchAppearance(boolean searchAppearance) {
        this.searchAppearance = searchAppearance;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
