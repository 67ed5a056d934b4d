/*
 * Holds one store branch as Gson parses it from JSON and carries it between Android components as
 * a Parcelable. writeToParcel writes 45 entries, each scalar and nested object through writeValue
 * and each of the five lists through writeList, and CREATOR reads them back in exactly that order,
 * so every read is matched to its write by position alone. A field added, removed or retyped has
 * to be changed at the same place in both methods. The nested CustomerCategory, Attribute and
 * DynamicTranslation objects are rebuilt through their own CREATORs.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A store (one branch of it) as the store-details call returns it, parceled in field order.
 */
public class StoreModel implements Parcelable {

    /**
     * The store id; branchId below names the branch, and both travel as boxed Integers in the
     * parcel.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("coverImage")
    @Expose
    private String coverImage;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("branchId")
    @Expose
    private int branchId;
    @SerializedName("branchName")
    @Expose
    private String branchName;
    @SerializedName("branchPhoneNumber")
    @Expose
    private String branchPhoneNumber;
    @SerializedName("branchSecondaryPhoneNumber")
    @Expose
    private String branchSecondaryPhoneNumber;
    /**
     * Coordinates stay strings as received; anything that needs numbers must parse them and cope
     * with text that does not parse.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("streetAddress")
    @Expose
    private String streetAddress;
    @SerializedName("stateProvince")
    @Expose
    private String stateProvince;
    @SerializedName("zipPostalCode")
    @Expose
    private String zipPostalCode;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * A double; writeValue boxes it to Double and the read unboxes it, and a JSON reply without
     * "distance" leaves 0.0.
     */
    @SerializedName("distance")
    @Expose
    private double distance;
    /**
     * One of the two fields with a setter, so a parsed copy can be updated in place, and the new
     * count is what writeToParcel then carries.
     */
    @SerializedName("numberOfLikes")
    @Expose
    private int numberOfLikes;
    /**
     * An int flag, not a boolean, unlike hasJobs and isActiveMenu; the matching read in CREATOR
     * must keep its (int) cast.
     */
    @SerializedName("isFavorite")
    @Expose
    private int isFavorite;
    /**
     * The JSON key is spelled "isAcitveBooking", and the field name and getter follow that
     * spelling.
     */
    @SerializedName("isAcitveBooking")
    @Expose
    private int isAcitveBooking;
    @SerializedName("bookingModelType")
    @Expose
    private String bookingModelType;
    @SerializedName("pointCount")
    @Expose
    private int pointCount;
    /**
     * Boolean flag, written as a Boolean and read with a (boolean) cast. Turning it into an int in
     * the field alone, for example, would hand that cast an Integer and throw ClassCastException.
     */
    @SerializedName("hasJobs")
    @Expose
    private boolean hasJobs;
    /**
     * The key uses an underscore, unlike the camel-case keys around it; Gson matches it only
     * through this exact name.
     */
    @SerializedName("is_virtual")
    @Expose
    private int is_virtual;
    @SerializedName("offerCount")
    @Expose
    private int offerCount;
    @SerializedName("eventCount")
    @Expose
    private int eventCount;
    @SerializedName("hasLoyalty")
    @Expose
    private int hasLoyalty;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("isActiveGallery")
    @Expose
    private int isActiveGallery;
    /**
     * Read by two getters, isIsActiveMenu and isActiveMenu, which return the same value.
     */
    @SerializedName("isActiveMenu")
    @Expose
    private boolean isActiveMenu;
    @SerializedName("menuType")
    @Expose
    private String menuType;
    @SerializedName("menuIcon")
    @Expose
    private String menuIcon;
    @SerializedName("pdfFile")
    @Expose
    private String pdfFile;
    @SerializedName("typeName")
    @Expose
    private String typeName;
    @SerializedName("typeDescription")
    @Expose
    private String typeDescription;
    @SerializedName("typeIcon")
    @Expose
    private String typeIcon;
    /**
     * A single nested CustomerCategory, parcelled whole through writeValue; a null value is
     * written as a null tag and read back as null.
     */
    @SerializedName("defaultCategory")
    @Expose
    private CustomerCategory defaultCategory;
    /**
     * This and the next four lists start empty: Gson builds through the no-arg constructor, so a
     * key absent from the JSON leaves an empty list, and CREATOR's readList calls append into
     * these instances, which therefore must not be null.
     */
    @SerializedName("customerCategory")
    @Expose
    private List<CustomerCategory> customerCategory = new ArrayList<CustomerCategory>();
    @SerializedName("attributes")
    @Expose
    private List<Attribute> attributes = new ArrayList<Attribute>();
    @SerializedName("schedule")
    @Expose
    private List<Schedule> schedule = new ArrayList<Schedule>();
    @SerializedName("dynamicTranslations")
    @Expose
    private List<DynamicTranslation> dynamicTranslations = new ArrayList<DynamicTranslation>();
    @SerializedName("customerSocialMedia")
    @Expose
    private List<CustomerSocialMedium> customerSocialMedia = new ArrayList<CustomerSocialMedium>();
    /**
     * These three objects also go through writeValue, which can only carry them if their types are
     * ones Parcel supports, such as Parcelable.
     */
    @SerializedName("cartSetting")
    @Expose
    private CartSetting cartSetting;
    @SerializedName("chatAssistant")
    @Expose
    private ChatAssistantObject chatAssistantObject;
    @SerializedName("customerAdvertisement")
    @Expose
    private StoreAd customerAdvertisement;

    /**
     * Used by CREATOR and by Gson; running it applies the list initializers above.
     */
    public StoreModel() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchPhoneNumber() {
        return branchPhoneNumber;
    }

    public String getBranchSecondaryPhoneNumber() {
        return branchSecondaryPhoneNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public String getZipPostalCode() {
        return zipPostalCode;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getWebsite() {
        return website;
    }

    public double getDistance() {
        return distance;
    }

    public int getNumberOfLikes() {
        return numberOfLikes;
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * Changes this copy only; other copies parsed or unparcelled earlier keep their old value.
     */
    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsAcitveBooking() {
        return isAcitveBooking;
    }

    public String getBookingModelType() {
        return bookingModelType;
    }

    public int getPointCount() {
        return pointCount;
    }

    public boolean getHasJobs() {
        return hasJobs;
    }

    public int getIs_virtual() {
        return is_virtual;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public int getEventCount() {
        return eventCount;
    }

    public int getHasLoyalty() {
        return hasLoyalty;
    }

    public String getType() {
        return type;
    }

    public int getIsActiveGallery() {
        return isActiveGallery;
    }

    public boolean isIsActiveMenu() {
        return isActiveMenu;
    }

    public boolean isActiveMenu() {
        return isActiveMenu;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public CustomerCategory getDefaultCategory() {
        return defaultCategory;
    }

    public List<CustomerCategory> getCustomerCategory() {
        return customerCategory;
    }

    /**
     * Returns the field's own list, not a copy, so edits through it change this object and what
     * writeToParcel writes next.
     */
    public List<Attribute> getAttributes() {
        return attributes;
    }

    public List<Schedule> getSchedule() {
        return schedule;
    }

    public List<DynamicTranslation> getDynamicTranslations() {
        return dynamicTranslations;
    }

    public List<CustomerSocialMedium> getCustomerSocialMedia() {
        return customerSocialMedia;
    }

    public CartSetting getCartSetting() {
        return cartSetting;
    }

    public ChatAssistantObject getChatAssistantObject() {
        return chatAssistantObject;
    }

    public StoreAd getCustomerAdvertisement() {
        return customerAdvertisement;
    }

    public static final Creator<StoreModel> CREATOR = new Creator<StoreModel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public StoreModel createFromParcel(Parcel in) {
            StoreModel instance = new StoreModel();
            // readValue returns a boxed Integer and the cast unboxes it; int's class loader is
            // null, which is enough for values that are not Parcelable.
            instance.id = ((int) in.readValue((int.class.getClassLoader())));
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            instance.logo = ((String) in.readValue((String.class.getClassLoader())));
            instance.coverImage = ((String) in.readValue((String.class.getClassLoader())));
            instance.description = ((String) in.readValue((String.class.getClassLoader())));
            instance.branchId = ((int) in.readValue((int.class.getClassLoader())));
            instance.branchName = ((String) in.readValue((String.class.getClassLoader())));
            instance.branchPhoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.branchSecondaryPhoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.latitude = ((String) in.readValue((String.class.getClassLoader())));
            instance.longitude = ((String) in.readValue((String.class.getClassLoader())));
            instance.streetAddress = ((String) in.readValue((String.class.getClassLoader())));
            instance.stateProvince = ((String) in.readValue((String.class.getClassLoader())));
            instance.zipPostalCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.emailAddress = ((String) in.readValue((String.class.getClassLoader())));
            instance.website = ((String) in.readValue((String.class.getClassLoader())));
            // Unboxes the Double written for distance; an (int) cast here would throw
            // ClassCastException.
            instance.distance = ((double) in.readValue((double.class.getClassLoader())));
            instance.numberOfLikes = ((int) in.readValue((int.class.getClassLoader())));
            instance.isFavorite = ((int) in.readValue((int.class.getClassLoader())));
            instance.isAcitveBooking = ((int) in.readValue((int.class.getClassLoader())));
            instance.bookingModelType = ((String) in.readValue((String.class.getClassLoader())));
            instance.pointCount = ((int) in.readValue((int.class.getClassLoader())));
            // Unboxes the Boolean written for hasJobs; the field type and this cast have to change
            // together.
            instance.hasJobs = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.is_virtual = ((int) in.readValue((int.class.getClassLoader())));
            instance.offerCount = ((int) in.readValue((int.class.getClassLoader())));
            instance.eventCount = ((int) in.readValue((int.class.getClassLoader())));
            instance.hasLoyalty = ((int) in.readValue((int.class.getClassLoader())));
            instance.type = ((String) in.readValue((String.class.getClassLoader())));
            instance.isActiveGallery = ((int) in.readValue((int.class.getClassLoader())));
            // Second boolean read, for isActiveMenu, at position 30 of the 45 entries.
            instance.isActiveMenu = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.menuType = ((String) in.readValue((String.class.getClassLoader())));
            instance.menuIcon = ((String) in.readValue((String.class.getClassLoader())));
            instance.pdfFile = ((String) in.readValue((String.class.getClassLoader())));
            instance.typeName = ((String) in.readValue((String.class.getClassLoader())));
            instance.typeDescription = ((String) in.readValue((String.class.getClassLoader())));
            instance.typeIcon = ((String) in.readValue((String.class.getClassLoader())));
            // Here the class loader matters: readValue reads the class name written for the
            // Parcelable and needs CustomerCategory's loader to find its CREATOR.
            instance.defaultCategory = ((CustomerCategory) in.readValue((CustomerCategory.class.getClassLoader())));
            // readList reads a count and then that many elements, appending each to the empty
            // list; the five list reads must stay in the same order as the five writeList calls.
            in.readList(instance.customerCategory, (CustomerCategory.class.getClassLoader()));
            in.readList(instance.attributes, (Attribute.class.getClassLoader()));
            in.readList(instance.schedule, (Schedule.class.getClassLoader()));
            in.readList(instance.dynamicTranslations, (DynamicTranslation.class.getClassLoader()));
            in.readList(instance.customerSocialMedia, (CustomerSocialMedium.class.getClassLoader()));
            // The last three of the 45 entries; a field added at the end goes after these in both
            // methods.
            instance.cartSetting = ((CartSetting) in.readValue((CartSetting.class.getClassLoader())));
            instance.chatAssistantObject = ((ChatAssistantObject) in.readValue((ChatAssistantObject.class.getClassLoader())));
            instance.customerAdvertisement = ((StoreAd) in.readValue((StoreAd.class.getClassLoader())));
            return instance;
        }

        // Sizes arrays for Parcel calls that read typed arrays of StoreModel.
        public StoreModel[] newArray(int size) {
            return (new StoreModel[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the contract CREATOR reads by: position 1 is id, position 17 is
        // distance, position 37 is defaultCategory, and so on.
        parcel.writeValue(id);
        parcel.writeValue(name);
        parcel.writeValue(logo);
        parcel.writeValue(coverImage);
        parcel.writeValue(description);
        parcel.writeValue(branchId);
        parcel.writeValue(branchName);
        parcel.writeValue(branchPhoneNumber);
        parcel.writeValue(branchSecondaryPhoneNumber);
        parcel.writeValue(latitude);
        parcel.writeValue(longitude);
        parcel.writeValue(streetAddress);
        parcel.writeValue(stateProvince);
        parcel.writeValue(zipPostalCode);
        parcel.writeValue(emailAddress);
        parcel.writeValue(website);
        parcel.writeValue(distance);
        parcel.writeValue(numberOfLikes);
        parcel.writeValue(isFavorite);
        parcel.writeValue(isAcitveBooking);
        parcel.writeValue(bookingModelType);
        parcel.writeValue(pointCount);
        // Booleans go in as Boolean, matched by the (boolean) casts for hasJobs and isActiveMenu
        // when read.
        parcel.writeValue(hasJobs);
        parcel.writeValue(is_virtual);
        parcel.writeValue(offerCount);
        parcel.writeValue(eventCount);
        parcel.writeValue(hasLoyalty);
        parcel.writeValue(type);
        parcel.writeValue(isActiveGallery);
        parcel.writeValue(isActiveMenu);
        parcel.writeValue(menuType);
        parcel.writeValue(menuIcon);
        parcel.writeValue(pdfFile);
        parcel.writeValue(typeName);
        parcel.writeValue(typeDescription);
        parcel.writeValue(typeIcon);
        // writeValue writes the class name and then lets CustomerCategory write its own four
        // values.
        parcel.writeValue(defaultCategory);
        // writeList writes the list size followed by each element through writeValue; a null list
        // would be written as -1 instead.
        parcel.writeList(customerCategory);
        parcel.writeList(attributes);
        parcel.writeList(schedule);
        parcel.writeList(dynamicTranslations);
        parcel.writeList(customerSocialMedia);
        parcel.writeValue(cartSetting);
        parcel.writeValue(chatAssistantObject);
        parcel.writeValue(customerAdvertisement);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors among the contents.
        return 0;
    }

}
