/*
 * Holds the full details of one offer as Gson maps it from JSON: redemption flags and counts,
 * customer and branch data, texts, pin and barcode data, prices and currency, and a recurrence
 * schedule. It also moves these details between Android components as a Parcelable. The schedule
 * is nested as one DailyPeriodWrapper plus lists of WeeklyPeriodWrapper and MonthlyPeriodWrapper,
 * and each of these is parceled through its own code when this object is written. writeToParcel
 * and the CREATOR's createFromParcel share one fixed field order that departs from the declaration
 * order, so a new field must be added at the same position in both. Most fields are plain get/set
 * pairs with no checks.
 */
package com.torroro.ishop.model.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferDetailsData implements Parcelable
{

    /**
     * This field is a primitive, so when the JSON lacks "showRedeem" it keeps the default false.
     * The Integer fields below stay null in that case instead, and their getters can return null.
     */
    @SerializedName("showRedeem")
    @Expose
    private boolean showRedeem;
    @SerializedName("offer_id")
    @Expose
    private Integer offerId;
    @SerializedName("offerType")
    @Expose
    private Integer offerType;
    @SerializedName("totalRedeemCount")
    @Expose
    private Integer totalRedeemCount;
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("customer_category_name")
    @Expose
    private String customerCategoryName;
    @SerializedName("expire_in")
    @Expose
    private Integer expireIn;
    /**
     * Dates are kept as the raw strings from the JSON; nothing in this class parses them.
     */
    @SerializedName("fromDate")
    @Expose
    private String fromDate;
    @SerializedName("toDate")
    @Expose
    private String toDate;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * The Java name isRedeemed maps to the JSON key "is_redeemed". Two accessor pairs further
     * down, isIsRedeemed/setIsRedeemed and isRedeemed/setRedeemed, both read and write this one
     * field.
     */
    @SerializedName("is_redeemed")
    @Expose
    private boolean isRedeemed;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("terms_and_conditions")
    @Expose
    private String termsAndConditions;
    /**
     * Like isRedeemed, this flag and isPincode, isBarcode, isSaved, isActive and isUserLimited
     * each have two accessor pairs over the same field.
     */
    @SerializedName("isMultiuse")
    @Expose
    private boolean isMultiuse;
    /**
     * The flag isPincode and the string pincode are separate fields. setPincode is overloaded: the
     * String version sets pincode and the boolean version sets this flag.
     */
    @SerializedName("isPincode")
    @Expose
    private boolean isPincode;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    /**
     * The flag isBarcode and the string barcode are separate fields. The boolean overload of
     * setBarcode sets this flag, and the String overload sets the text.
     */
    @SerializedName("isBarcode")
    @Expose
    private boolean isBarcode;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName("barcodeImageUrl")
    @Expose
    private String barcodeImageUrl;
    @SerializedName("isSaved")
    @Expose
    private boolean isSaved;
    @SerializedName("isActive")
    @Expose
    private boolean isActive;
    /**
     * Parceled with writeList, which passes each element to Parcel.writeValue, so any element type
     * placed here must be one that writeValue can store.
     */
    @SerializedName("branches")
    @Expose
    private List<OfferDetailsBranch> branches = null;
    /**
     * Typed as Object, so Gson keeps each entry in its generic form (a string, a Double for
     * numbers, a boolean, or a nested map or list) instead of a model class.
     */
    @SerializedName("gallery")
    @Expose
    private List<Object> gallery = null;
    @SerializedName("isUserLimited")
    @Expose
    private boolean isUserLimited;
    /**
     * A primitive int that is 0 when absent. It sits beside isUserLimited in the JSON but is
     * parceled at a different position, after dailyPeriods.
     */
    @SerializedName("userLimit")
    @Expose
    private int userLimit;
    @SerializedName("discountDetails")
    @Expose
    private String discountDetails;
    @SerializedName("discountValue")
    @Expose
    private Integer discountValue;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Prices are doubles and the currency is a separate string; this class does no rounding or
     * currency handling.
     */
    @SerializedName("originalPrice")
    @Expose
    private double originalPrice;
    @SerializedName("newPrice")
    @Expose
    private double newPrice;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Kept as the raw string from "recarentType"; nothing in this class checks it against which of
     * the period fields below is filled.
     */
    @SerializedName("recarentType")
    @Expose
    private String recarentType;
    /**
     * A single wrapper object, unlike the weekly and monthly fields, which are lists of wrappers.
     * Its JSON key "dailyPeriods" matches the list field inside DailyPeriodWrapper by name only.
     */
    @SerializedName("dailyPeriods")
    @Expose
    private DailyPeriodWrapper dailyPeriods;
    /**
     * The Java name differs from the JSON key "weeklyPeriods". Gson goes by the annotation, so
     * renaming the field does not change the mapping.
     */
    @SerializedName("weeklyPeriods")
    @Expose
    private List<WeeklyPeriodWrapper> weeklyPeriodWrappers = null;
    /**
     * The Java name and the JSON key "monthlyPeriods" differ here in the same way.
     */
    @SerializedName("monthlyPeriods")
    @Expose
    private List<MonthlyPeriodWrapper> monthlyPeriodWrappers = null;

    /**
     * No args constructor for use in serialization
     */
    public OfferDetailsData()
    {
    }


    /**
     * @return The showRedeem
     */
    public boolean isShowRedeem()
    {
        return showRedeem;
    }

    /**
     * @param showRedeem The showRedeem
     */
    public void setShowRedeem(boolean showRedeem)
    {
        this.showRedeem = showRedeem;
    }

    /**
     * @return The offerId
     */
    public Integer getOfferId()
    {
        // May return null, since the field is boxed and Gson leaves it unset when "offer_id" is
        // missing.
        return offerId;
    }

    /**
     * @param offerId The offer_id
     */
    public void setOfferId(Integer offerId)
    {
        this.offerId = offerId;
    }

    public Integer getOfferType()
    {
        return offerType;
    }

    public void setOfferType(Integer offerType)
    {
        this.offerType = offerType;
    }

    public Integer getTotalRedeemCount()
    {
        return totalRedeemCount;
    }

    public void setTotalRedeemCount(Integer totalRedeemCount)
    {
        this.totalRedeemCount = totalRedeemCount;
    }


    /**
     * @return The customerId
     */
    public Integer getCustomerId()
    {
        return customerId;
    }

    /**
     * @param customerId The customer_id
     */
    public void setCustomerId(Integer customerId)
    {
        this.customerId = customerId;
    }

    /**
     * @return The customerName
     */
    public String getCustomerName()
    {
        return customerName;
    }

    /**
     * @param customerName The customer_name
     */
    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    /**
     * @return The customerCategoryName
     */
    public String getCustomerCategoryName()
    {
        return customerCategoryName;
    }

    /**
     * @param customerCategoryName The customer_category_name
     */
    public void setCustomerCategoryName(String customerCategoryName)
    {
        this.customerCategoryName = customerCategoryName;
    }

    /**
     * @return The expireIn
     */
    public Integer getExpireIn()
    {
        return expireIn;
    }

    /**
     * @param expireIn The expire_in
     */
    public void setExpireIn(Integer expireIn)
    {
        this.expireIn = expireIn;
    }

    /**
     * @return The fromDate
     */
    public String getFromDate()
    {
        return fromDate;
    }

    /**
     * @param fromDate The fromDate
     */
    public void setFromDate(String fromDate)
    {
        this.fromDate = fromDate;
    }

    /**
     * @return The toDate
     */
    public String getToDate()
    {
        return toDate;
    }

    /**
     * @param toDate The toDate
     */
    public void setToDate(String toDate)
    {
        this.toDate = toDate;
    }

    /**
     * @return The imageUrl
     */
    public String getImageUrl()
    {
        return imageUrl;
    }

    /**
     * @param imageUrl The imageUrl
     */
    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }


    /**
     * @return The isRedeemed
     */
    public boolean isIsRedeemed()
    {
        // Reads the same field as isRedeemed() below, so either getter gives the same value.
        return isRedeemed;
    }

    /**
     * @param isRedeemed The is_redeemed
     */
    public void setIsRedeemed(boolean isRedeemed)
    {
        this.isRedeemed = isRedeemed;
    }

    /**
     * @return The title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return The details
     */
    public String getDetails()
    {
        return details;
    }

    /**
     * @param details The details
     */
    public void setDetails(String details)
    {
        this.details = details;
    }

    /**
     * @return The termsAndConditions
     */
    public String getTermsAndConditions()
    {
        return termsAndConditions;
    }

    /**
     * @param termsAndConditions The terms_and_conditions
     */
    public void setTermsAndConditions(String termsAndConditions)
    {
        this.termsAndConditions = termsAndConditions;
    }

    /**
     * @return The isMultiuse
     */
    public boolean isIsMultiuse()
    {
        return isMultiuse;
    }

    /**
     * @param isMultiuse The isMultiuse
     */
    public void setIsMultiuse(boolean isMultiuse)
    {
        this.isMultiuse = isMultiuse;
    }

    /**
     * @return The isPincode
     */
    public boolean isIsPincode()
    {
        return isPincode;
    }

    /**
     * @param isPincode The isPincode
     */
    public void setIsPincode(boolean isPincode)
    {
        this.isPincode = isPincode;
    }

    /**
     * @return The pincode
     */
    public String getPincode()
    {
        return pincode;
    }

    /**
     * @param pincode The pincode
     */
    public void setPincode(String pincode)
    {
        this.pincode = pincode;
    }

    /**
     * @return The isBarcode
     */
    public boolean isIsBarcode()
    {
        return isBarcode;
    }

    /**
     * @param isBarcode The isBarcode
     */
    public void setIsBarcode(boolean isBarcode)
    {
        this.isBarcode = isBarcode;
    }

    /**
     * @return The barcode
     */
    public String getBarcode()
    {
        return barcode;
    }

    /**
     * @param barcode The barcode
     */
    public void setBarcode(String barcode)
    {
        this.barcode = barcode;
    }

    /**
     * @return The barcodeImageUrl
     */
    public String getBarcodeImageUrl()
    {
        return barcodeImageUrl;
    }

    /**
     * @param barcodeImageUrl The barcodeImageUrl
     */
    public void setBarcodeImageUrl(String barcodeImageUrl)
    {
        this.barcodeImageUrl = barcodeImageUrl;
    }

    /**
     * @return The isSaved
     */
    public boolean isIsSaved()
    {
        return isSaved;
    }

    /**
     * @param isSaved The isSaved
     */
    public void setIsSaved(boolean isSaved)
    {
        this.isSaved = isSaved;
    }

    /**
     * @return The isActive
     */
    public boolean isIsActive()
    {
        return isActive;
    }

    /**
     * @param isActive The isActive
     */
    public void setIsActive(boolean isActive)
    {
        this.isActive = isActive;
    }

    /**
     * @return The branches
     */
    public List<OfferDetailsBranch> getBranches()
    {
        return branches;
    }

    /**
     * @param branches The branches
     */
    public void setBranches(List<OfferDetailsBranch> branches)
    {
        this.branches = branches;
    }

    /**
     * @return The gallery
     */
    public List<Object> getGallery()
    {
        return gallery;
    }

    /**
     * @param gallery The gallery
     */
    public void setGallery(List<Object> gallery)
    {
        this.gallery = gallery;
    }

    /**
     * @return The isUserLimited
     */
    public boolean isIsUserLimited()
    {
        return isUserLimited;
    }

    /**
     * @param isUserLimited The isUserLimited
     */
    public void setIsUserLimited(boolean isUserLimited)
    {
        this.isUserLimited = isUserLimited;
    }

    /**
     * @return The userLimit
     */
    public int getUserLimit()
    {
        return userLimit;
    }

    /**
     * @param userLimit The userLimit
     */
    public void setUserLimit(int userLimit)
    {
        this.userLimit = userLimit;
    }

    /**
     * @return The discountDetails
     */
    public String getDiscountDetails()
    {
        return discountDetails;
    }

    /**
     * @param discountDetails The discountDetails
     */
    public void setDiscountDetails(String discountDetails)
    {
        this.discountDetails = discountDetails;
    }

    /**
     * @return The discountValue
     */
    public Integer getDiscountValue()
    {
        return discountValue;
    }

    /**
     * @param discountValue The discountValue
     */
    public void setDiscountValue(Integer discountValue)
    {
        this.discountValue = discountValue;
    }

    /**
     * @return The logo
     */
    public String getLogo()
    {
        return logo;
    }

    /**
     * @param logo The logo
     */
    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public double getNewPrice()
    {
        return newPrice;
    }

    public double getOriginalPrice()
    {
        return originalPrice;
    }

    public void setNewPrice(double newPrice)
    {
        this.newPrice = newPrice;
    }

    public void setOriginalPrice(double originalPrice)
    {
        this.originalPrice = originalPrice;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    /**
     * Returns the single DailyPeriodWrapper, not a list. It may be null when the JSON had no
     * "dailyPeriods" object.
     */
    public DailyPeriodWrapper getDailyPeriods()
    {
        return dailyPeriods;
    }

    public void setDailyPeriods(DailyPeriodWrapper dailyPeriods)
    {
        this.dailyPeriods = dailyPeriods;
    }

    /**
     * Returns the stored list itself, so changes made through it also alter what this object
     * parcels.
     */
    public List<WeeklyPeriodWrapper> getWeeklyPeriodWrappers()
    {
        return weeklyPeriodWrappers;
    }

    public void setWeeklyPeriodWrappers(List<WeeklyPeriodWrapper> weeklyPeriodWrappers)
    {
        this.weeklyPeriodWrappers = weeklyPeriodWrappers;
    }

    public boolean isRedeemed()
    {
        return isRedeemed;
    }

    public void setRedeemed(boolean redeemed)
    {
        isRedeemed = redeemed;
    }

    public boolean isMultiuse()
    {
        return isMultiuse;
    }

    public void setMultiuse(boolean multiuse)
    {
        isMultiuse = multiuse;
    }

    public boolean isPincode()
    {
        return isPincode;
    }

    /**
     * Despite the name, this sets the boolean flag isPincode; the String overload of setPincode
     * sets the pincode text.
     */
    public void setPincode(boolean pincode)
    {
        isPincode = pincode;
    }

    public boolean isBarcode()
    {
        return isBarcode;
    }

    /**
     * Sets the isBarcode flag; calling setBarcode with a String argument sets the barcode text
     * instead.
     */
    public void setBarcode(boolean barcode)
    {
        isBarcode = barcode;
    }

    public boolean isSaved()
    {
        return isSaved;
    }

    public void setSaved(boolean saved)
    {
        isSaved = saved;
    }

    public boolean isActive()
    {
        return isActive;
    }

    public void setActive(boolean active)
    {
        isActive = active;
    }

    public boolean isUserLimited()
    {
        return isUserLimited;
    }

    public void setUserLimited(boolean userLimited)
    {
        isUserLimited = userLimited;
    }

    public String getRecarentType()
    {
        return recarentType;
    }

    public void setRecarentType(String recarentType)
    {
        this.recarentType = recarentType;
    }

    public List<MonthlyPeriodWrapper> getMonthlyPeriodWrappers()
    {
        return monthlyPeriodWrappers;
    }

    public void setMonthlyPeriodWrappers(List<MonthlyPeriodWrapper> monthlyPeriodWrappers)
    {
        this.monthlyPeriodWrappers = monthlyPeriodWrappers;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each writeValue stores a type tag before the value, so booleans travel as Boolean, ints
        // as Integer, and null fields as a null marker. createFromParcel must read in exactly this
        // order, with one readValue for each writeValue.
        dest.writeValue(showRedeem);
        dest.writeValue(offerId);
        dest.writeValue(offerType);
        dest.writeValue(totalRedeemCount);
        dest.writeValue(customerId);
        dest.writeValue(customerName);
        dest.writeValue(customerCategoryName);
        dest.writeValue(expireIn);
        dest.writeValue(fromDate);
        dest.writeValue(toDate);
        dest.writeValue(imageUrl);
        dest.writeValue(isRedeemed);
        dest.writeValue(title);
        dest.writeValue(details);
        dest.writeValue(termsAndConditions);
        dest.writeValue(isMultiuse);
        dest.writeValue(isPincode);
        dest.writeValue(pincode);
        dest.writeValue(isBarcode);
        dest.writeValue(barcode);
        dest.writeValue(barcodeImageUrl);
        dest.writeValue(isSaved);
        dest.writeValue(isActive);
        // writeList writes the list size and then each element through writeValue. A null list is
        // written as a marker that readArrayList turns back into null.
        dest.writeList(branches);
        dest.writeList(gallery);
        dest.writeValue(isUserLimited);
        dest.writeValue(discountDetails);
        dest.writeValue(discountValue);
        dest.writeValue(logo);
        // The double prices are boxed to Double here and unboxed by the matching casts in
        // createFromParcel.
        dest.writeValue(originalPrice);
        dest.writeValue(newPrice);
        dest.writeValue(currency);
        dest.writeValue(recarentType);
        // Because DailyPeriodWrapper is Parcelable, writeValue records its class name and then
        // calls its writeToParcel, nesting its type, list and day ids inside this parcel.
        dest.writeValue(dailyPeriods);
        // userLimit is written here, after dailyPeriods rather than next to isUserLimited, and
        // createFromParcel reads it at this same position. Moving it on one side alone shifts
        // every later read.
        dest.writeValue(userLimit);
        // The weekly list comes before the monthly one, matching the two readArrayList calls at
        // the end of createFromParcel.
        dest.writeList(weeklyPeriodWrappers);
        dest.writeList(monthlyPeriodWrappers);
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<OfferDetailsData> CREATOR = new Creator<OfferDetailsData>()
    {

        @SuppressWarnings({
                "unchecked"
        })
        public OfferDetailsData createFromParcel(Parcel in)
        {
            // Starts from the no-args constructor, then fills every field directly in the order
            // writeToParcel used.
            OfferDetailsData instance = new OfferDetailsData();
            // readValue returns the Boolean that writeValue stored, and the cast unboxes it into
            // the primitive field.
            instance.showRedeem = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.offerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.offerType = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.totalRedeemCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.customerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.customerName = ((String) in.readValue((String.class.getClassLoader())));
            instance.customerCategoryName = ((String) in.readValue((String.class.getClassLoader())));
            instance.expireIn = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.fromDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.toDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.isRedeemed = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.title = ((String) in.readValue((String.class.getClassLoader())));
            instance.details = ((String) in.readValue((String.class.getClassLoader())));
            instance.termsAndConditions = ((String) in.readValue((String.class.getClassLoader())));
            instance.isMultiuse = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.isPincode = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.pincode = ((String) in.readValue((String.class.getClassLoader())));
            instance.isBarcode = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.barcode = ((String) in.readValue((String.class.getClassLoader())));
            instance.barcodeImageUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.isSaved = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.isActive = ((boolean) in.readValue((boolean.class.getClassLoader())));
            // The class loader is used to resolve the class name stored with each element. The raw
            // ArrayList result is assigned unchecked, which the suppression above covers.
            instance.branches = in.readArrayList((OfferDetailsBranch.class.getClassLoader()));
            // Gallery entries are rebuilt from the type tags that writeValue stored with them.
            instance.gallery = in.readArrayList((Object.class.getClassLoader()));
            instance.isUserLimited = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.discountDetails = ((String) in.readValue((String.class.getClassLoader())));
            instance.discountValue = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.logo = ((String) in.readValue((String.class.getClassLoader())));
            instance.originalPrice = ((double) in.readValue((double.class.getClassLoader())));
            instance.newPrice = ((double) in.readValue((double.class.getClassLoader())));
            instance.currency = ((String) in.readValue((String.class.getClassLoader())));
            instance.recarentType = ((String) in.readValue((String.class.getClassLoader())));
            // readValue finds DailyPeriodWrapper's CREATOR through the given class loader and
            // rebuilds the nested wrapper, including its own DailyPeriod list.
            instance.dailyPeriods = ((DailyPeriodWrapper) in.readValue((DailyPeriodWrapper.class.getClassLoader())));
            // Read right after dailyPeriods, because that is where writeToParcel put it.
            instance.userLimit = ((int) in.readValue((int.class.getClassLoader())));
            // Each WeeklyPeriodWrapper is rebuilt from the class name that writeList stored with
            // it.
            instance.weeklyPeriodWrappers = in.readArrayList((WeeklyPeriodWrapper.class.getClassLoader()));
            instance.monthlyPeriodWrappers = in.readArrayList((MonthlyPeriodWrapper.class.getClassLoader()));
            return instance;
        }

        // Parcel uses this when reading arrays of this type; it only allocates an array of nulls
        // of the requested size.
        public OfferDetailsData[] newArray(int size)
        {
            return (new OfferDetailsData[size]);
        }

    };

}
