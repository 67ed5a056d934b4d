/*
 * Plain mutable holder for one store's listing data. Each field is set and read through its own
 * accessors. No accessor validates, converts or derives a value, so callers get back exactly what
 * was stored.
 */
package com.torroro.ishop.home.stores.classes;

/**
 * There are no Gson annotations and no Parcelable support here, unlike the other models in this
 * package, so renaming a field only affects code that calls its accessors.
 */
public class ClassStores {
    private int id;
    private int branchCount;
    private String name;
    private String logo;
    private int number_of_likes;
    private String description;
    private String state_province;
    /**
     * Defaults to 0.0 until set; nothing in this class fixes its unit or sign.
     */
    private double distance;
    private boolean is_favorite;
    private boolean hasBooking;
    private int offer_count;
    private String cover_image;
    /**
     * Kept as an int rather than a boolean, so any test for a particular value is left to callers;
     * a fresh instance holds 0.
     */
    private int is_virtual;

    public int getBranchCount() {
        return branchCount;
    }

    public void setBranchCount(int branchCount) {
        this.branchCount = branchCount;
    }

    public int getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getNumber_of_likes() {
        return number_of_likes;
    }

    public void setNumber_of_likes(int number_of_likes) {
        this.number_of_likes = number_of_likes;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getState_province() {
        return state_province;
    }

    public void setState_province(String state_province) {
        this.state_province = state_province;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Reads the same is_favorite field as isIs_favorite below, and setIs_favorite is the only
     * writer, so the two getters cannot disagree.
     */
    public boolean is_favorite() {
        return is_favorite;
    }

    public boolean isHasBooking() {
        return hasBooking;
    }

    public void setHasBooking(boolean hasBooking) {
        this.hasBooking = hasBooking;
    }

    public int getOffer_count() {
        return offer_count;
    }

    public void setOffer_count(int offer_count) {
        this.offer_count = offer_count;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    /**
     * isIs_favorite and setIs_favorite form the bean-style pair for is_favorite, while the extra
     * is_favorite() getter above returns the same value.
     */
    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }
}
