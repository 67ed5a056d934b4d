/*
 * Holds every field of one offer's detail view as plain getters and setters, with no checks or
 * derived values. The async tasks in the offers package work on one shared instance,
 * ActivityOfferDetails.clsOfferDetails. A successful redeem sets the redeemed flag and reads
 * offer_id, isMultiuse and barcodeImageUrl, and a successful save sets isSaved. Several flags have
 * two setters that write the same field. setPincode and setBarcode are overloaded so that the
 * boolean form sets the flag and the String form sets the code text. Unset fields keep Java
 * defaults: 0, false, 0.0 or null.
 */
package com.torroro.ishop.offers.classes;

import com.torroro.ishop.model.offer.DailyPeriodWrapper;
import com.torroro.ishop.model.offer.OfferDetailsBranch;
import com.torroro.ishop.model.offer.WeeklyPeriodWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassOfferDetails implements Serializable {

    /**
     * Compared with == against list entries' ids when a redeemed offer is removed from a list, so
     * two offers with the same id are treated as one.
     */
    private int offer_id;
    private int customer_id;
    private int expire_in;
    private String customer_name;
    private String logo;
    private String fromDate;
    private String toDate;
    private String imageUrl;
    private String barcodeImageUrl;
    private String title;
    private String details;
    private String terms_and_conditions;
    /**
     * Written by both setIsRedeemed and setIs_redeemed; read through isIs_redeemed.
     */
    private boolean is_redeemed;
    private int offerType;
    private int totalRedeemCount;
    private String recarentType;
    private String customer_category_name;
    private String barcodeTypeId;
    private String discountDetails;
    private boolean isUserLimited;
    /**
     * Set true by the save task only after the server reply's statusCode is "success".
     */
    private boolean isSaved;
    private int userLimit;
    private int discountValue;
    /**
     * Decides whether a redeemed offer stays in the offer lists: false makes the redeem task
     * remove it. setIsMultiuse and setMultiuse both write it.
     */
    private boolean isMultiuse;
    /**
     * These two are only flags; the code values themselves live in the String fields pincode and
     * barcode.
     */
    private boolean isPincode;
    private boolean isBarcode;
    private boolean isActive;
    private boolean showRedeem;
    private String currency;
    /**
     * Prices are kept as doubles with no rounding; the currency is held separately as text.
     */
    private double originalPrice;
    private double newPrice;
    private String barcode;
    private String pincode;

    /**
     * Starts as an empty list, so getBranches returns a non-null list until setBranches is given
     * null.
     */
    private List<OfferDetailsBranch> branches = new ArrayList<>();
    /**
     * Starts null, unlike branches, so readers must check before iterating; dailyPeriods below
     * also starts null.
     */
    private List<WeeklyPeriodWrapper> weeklyPeriodWrapper;
    private DailyPeriodWrapper dailyPeriods;

    public int getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public boolean isUserLimited() {
        return isUserLimited;
    }

    public void setUserLimited(boolean isUserLimited) {
        this.isUserLimited = isUserLimited;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    /**
     * Read by the redeem task to reload the barcode image once the offer is redeemed.
     */
    public String getBarcodeImageUrl() {
        return barcodeImageUrl;
    }

    public void setBarcodeImageUrl(String barcodeImageUrl) {
        this.barcodeImageUrl = barcodeImageUrl;
    }

    public List<WeeklyPeriodWrapper> getWeeklyPeriodWrapper() {
        return weeklyPeriodWrapper;
    }

    public void setWeeklyPeriodWrapper(List<WeeklyPeriodWrapper> weeklyPeriodWrapper) {
        this.weeklyPeriodWrapper = weeklyPeriodWrapper;
    }

    public List<OfferDetailsBranch> getBranches() {
        return branches;
    }

    /**
     * Stores the given list itself, replacing the initial empty one.
     */
    public void setBranches(List<OfferDetailsBranch> branches) {
        this.branches = branches;
    }

    /**
     * Same effect as setIs_redeemed further down.
     */
    public void setIsRedeemed(boolean is_redeemed) {
        this.is_redeemed = is_redeemed;
    }

    public boolean isMultiuse() {
        return isMultiuse;
    }

    /**
     * Same effect as setMultiuse(boolean) further down.
     */
    public void setIsMultiuse(boolean isMultiuse) {
        this.isMultiuse = isMultiuse;
    }

    public String getRecarentType() {
        return recarentType;
    }

    public DailyPeriodWrapper getDailyPeriods() {
        return dailyPeriods;
    }

    public void setDailyPeriods(DailyPeriodWrapper dailyPeriods) {
        this.dailyPeriods = dailyPeriods;
    }

    public void setRecarentType(String recarentType) {
        this.recarentType = recarentType;
    }

    public boolean isPincode() {
        return isPincode;
    }

    /**
     * Same effect as setPincode(boolean); setPincode(String) writes the code text instead.
     */
    public void setIsPincode(boolean isPincode) {
        this.isPincode = isPincode;
    }

    public boolean isBarcode() {
        return isBarcode;
    }

    public void setIsBarcode(boolean isBarcode) {
        this.isBarcode = isBarcode;
    }

    public String getPincode() {
        return pincode;
    }

    /**
     * Writes the code text. A boolean argument resolves to the other overload, which sets the
     * isPincode flag.
     */
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public int getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getExpire_in() {
        return expire_in;
    }

    public void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getTerms_and_conditions() {
        return terms_and_conditions;
    }

    public void setTerms_and_conditions(String terms_and_conditions) {
        this.terms_and_conditions = terms_and_conditions;
    }

    /**
     * Reader for is_redeemed, which the redeem task sets true after a successful server reply.
     */
    public boolean isIs_redeemed() {
        return is_redeemed;
    }

    public void setIs_redeemed(boolean is_redeemed) {
        this.is_redeemed = is_redeemed;
    }

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public int getTotalRedeemCount() {
        return totalRedeemCount;
    }

    public void setTotalRedeemCount(int totalRedeemCount) {
        this.totalRedeemCount = totalRedeemCount;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public String getCustomer_category_name() {
        return customer_category_name;
    }

    public void setCustomer_category_name(String customer_category_name) {
        this.customer_category_name = customer_category_name;
    }

    public String getBarcode() {
        return barcode;
    }

    /**
     * Writes the barcode text; setBarcode(boolean) is the overload that sets the isBarcode flag.
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcodeTypeId() {
        return barcodeTypeId;
    }

    public void setBarcodeTypeId(String barcodeTypeId) {
        this.barcodeTypeId = barcodeTypeId;
    }

    public String getDiscountDetails() {
        return discountDetails;
    }

    public void setDiscountDetails(String discountDetails) {
        this.discountDetails = discountDetails;
    }

    /**
     * Duplicates setIsMultiuse; both write isMultiuse.
     */
    public void setMultiuse(boolean isMultiuse) {
        this.isMultiuse = isMultiuse;
    }

    public void setPincode(boolean isPincode) {
        this.isPincode = isPincode;
    }

    public void setBarcode(boolean isBarcode) {
        this.isBarcode = isBarcode;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public boolean isShowRedeem() {
        return showRedeem;
    }

    public void setShowRedeem(boolean showRedeem) {
        this.showRedeem = showRedeem;
    }

}
