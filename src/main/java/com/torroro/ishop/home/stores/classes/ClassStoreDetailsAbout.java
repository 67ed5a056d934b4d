/*
 * Plain holder for the about data of one store, set field by field and read back through matching
 * getters with no parsing or checks of its own. Besides contact, location, booking, loyalty and
 * feature fields it keeps two lists, social links and categories, stored as given.
 */
package com.torroro.ishop.home.stores.classes;

import java.util.ArrayList;

/**
 * The "about" part of a store's details, as AsyncGetAppStoresDetailsAbout fills it.
 */
public class ClassStoreDetailsAbout {
    private String address;
    private String city;
    /**
     * Image addresses for coverImg and logo are plain strings; nothing here loads or checks them.
     */
    private String coverImg;
    private String description;
    /**
     * A double that defaults to 0.0; its unit is not fixed here.
     */
    private double distance;
    /**
     * Kept as a string, while id is an int, so the two are not interchangeable.
     */
    private String branchId;
    private String bookingType;
    /**
     * Defaults to false until set, separately from bookingType, which nothing here checks against
     * it.
     */
    private boolean acitveBooking;
    /**
     * Contact fields are kept as received text; no format of email, phone or website is checked.
     */
    private String email;
    private int id;
    /**
     * Defaults to 0 until set; no bound is checked.
     */
    private int likes;
    private String logo;
    private String name;
    private String phone;
    private String province;
    private String website;
    /**
     * Read and written through isfavorite and setfavorite, so code that looks for isFavorite by
     * name will not find it.
     */
    private boolean favorite;
    /**
     * Both coordinates default to 0.0, itself a valid point, so an unset location cannot be told
     * from the point 0,0 by value alone.
     */
    private double latitude;
    private double longitude;
    /**
     * An int rather than a boolean; no range of values is enforced here.
     */
    private int has_loyalty;
    /**
     * Each switch defaults to false until set; its getter takes the field's own name.
     */
    private boolean is_active_gallery;
    private boolean is_active_menu;
    /**
     * Both lists are null until set; the getters return the stored list itself, so edits through
     * them change this object.
     */
    private ArrayList<ClassStoreDetailsAboutSocial> arrSocial;
    private ArrayList<ClassStoreDetailsCatgories> arrCategories;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public boolean isAcitveBooking() {
        return acitveBooking;
    }

    public void setAcitveBooking(boolean acitveBooking) {
        this.acitveBooking = acitveBooking;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean isfavorite() {
        return favorite;
    }

    public void setfavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getHas_loyalty() {
        return has_loyalty;
    }

    public void setHas_loyalty(int has_loyalty) {
        this.has_loyalty = has_loyalty;
    }

    public boolean is_active_gallery() {
        return is_active_gallery;
    }

    public void setIs_active_gallery(boolean is_active_gallery) {
        this.is_active_gallery = is_active_gallery;
    }

    public boolean is_active_menu() {
        return is_active_menu;
    }

    public void setIs_active_menu(boolean is_active_menu) {
        this.is_active_menu = is_active_menu;
    }

    public ArrayList<ClassStoreDetailsAboutSocial> getArrSocial() {
        return arrSocial;
    }

    public void setArrSocial(ArrayList<ClassStoreDetailsAboutSocial> arrSocial) {
        this.arrSocial = arrSocial;
    }

    public ArrayList<ClassStoreDetailsCatgories> getArrCategories() {
        return arrCategories;
    }

    public void setArrCategories(ArrayList<ClassStoreDetailsCatgories> arrCategories) {
        this.arrCategories = arrCategories;
    }

}
