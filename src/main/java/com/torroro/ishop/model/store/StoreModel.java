package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A store (one branch) as the store details reply sends it under "data".
 */
public class StoreModel implements Parcelable {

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
    @SerializedName("typeName")
    @Expose
    private String typeName;
    @SerializedName("typeDescription")
    @Expose
    private String typeDescription;
    @SerializedName("typeIcon")
    @Expose
    private String typeIcon;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("distance")
    @Expose
    private double distance;
    @SerializedName("streetAddress")
    @Expose
    private String streetAddress;
    @SerializedName("stateProvince")
    @Expose
    private String stateProvince;
    @SerializedName("zipPostalCode")
    @Expose
    private String zipPostalCode;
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
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("is_virtual")
    @Expose
    private int is_virtual;
    @SerializedName("isFavorite")
    @Expose
    private int isFavorite;
    @SerializedName("numberOfLikes")
    @Expose
    private int numberOfLikes;
    @SerializedName("offerCount")
    @Expose
    private int offerCount;
    @SerializedName("eventCount")
    @Expose
    private int eventCount;
    @SerializedName("pointCount")
    @Expose
    private int pointCount;
    @SerializedName("hasLoyalty")
    @Expose
    private int hasLoyalty;
    @SerializedName("hasJobs")
    @Expose
    private boolean hasJobs;
    @SerializedName("isAcitveBooking")
    @Expose
    private int isAcitveBooking;
    @SerializedName("isActiveGallery")
    @Expose
    private int isActiveGallery;
    @SerializedName("bookingModelType")
    @Expose
    private String bookingModelType;
    @SerializedName("defaultCategory")
    @Expose
    private CustomerCategory defaultCategory;
    @SerializedName("menuType")
    @Expose
    private String menuType;
    @SerializedName("menuIcon")
    @Expose
    private String menuIcon;
    @SerializedName("pdfFile")
    @Expose
    private String pdfFile;
    @SerializedName("isActiveMenu")
    @Expose
    private boolean isActiveMenu;
    @SerializedName("cartSetting")
    @Expose
    private CartSetting cartSetting;
    @SerializedName("chatAssistant")
    @Expose
    private ChatAssistantObject chatAssistantObject;
    @SerializedName("customerAdvertisement")
    @Expose
    private StoreAd customerAdvertisement;
    @SerializedName("customerSocialMedia")
    @Expose
    private List<CustomerSocialMedium> customerSocialMedia = new ArrayList<>();
    @SerializedName("dynamicTranslations")
    @Expose
    private List<DynamicTranslation> dynamicTranslations = new ArrayList<>();
    @SerializedName("schedule")
    @Expose
    private List<Schedule> schedule = new ArrayList<>();
    @SerializedName("attributes")
    @Expose
    private List<Attribute> attributes = new ArrayList<>();
    @SerializedName("customerCategory")
    @Expose
    private List<CustomerCategory> customerCategory = new ArrayList<>();

    public StoreModel() {
    }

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public void setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
    }

    public String getZipPostalCode() {
        return zipPostalCode;
    }

    public void setZipPostalCode(String zipPostalCode) {
        this.zipPostalCode = zipPostalCode;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchPhoneNumber() {
        return branchPhoneNumber;
    }

    public void setBranchPhoneNumber(String branchPhoneNumber) {
        this.branchPhoneNumber = branchPhoneNumber;
    }

    public String getBranchSecondaryPhoneNumber() {
        return branchSecondaryPhoneNumber;
    }

    public void setBranchSecondaryPhoneNumber(String branchSecondaryPhoneNumber) {
        this.branchSecondaryPhoneNumber = branchSecondaryPhoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getNumberOfLikes() {
        return numberOfLikes;
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getHasLoyalty() {
        return hasLoyalty;
    }

    public void setHasLoyalty(int hasLoyalty) {
        this.hasLoyalty = hasLoyalty;
    }

    public boolean getHasJobs() {
        return hasJobs;
    }

    public void setHasJobs(boolean hasJobs) {
        this.hasJobs = hasJobs;
    }

    public int getIsAcitveBooking() {
        return isAcitveBooking;
    }

    public void setIsAcitveBooking(int isAcitveBooking) {
        this.isAcitveBooking = isAcitveBooking;
    }

    public int getIsActiveGallery() {
        return isActiveGallery;
    }

    public void setIsActiveGallery(int isActiveGallery) {
        this.isActiveGallery = isActiveGallery;
    }

    public String getBookingModelType() {
        return bookingModelType;
    }

    public void setBookingModelType(String bookingModelType) {
        this.bookingModelType = bookingModelType;
    }

    public CustomerCategory getDefaultCategory() {
        return defaultCategory;
    }

    public void setDefaultCategory(CustomerCategory defaultCategory) {
        this.defaultCategory = defaultCategory;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    public boolean isIsActiveMenu() {
        return isActiveMenu;
    }

    public boolean isActiveMenu() {
        return isActiveMenu;
    }

    public void setIsActiveMenu(boolean isActiveMenu) {
        this.isActiveMenu = isActiveMenu;
    }

    public CartSetting getCartSetting() {
        return cartSetting;
    }

    public void setCartSetting(CartSetting cartSetting) {
        this.cartSetting = cartSetting;
    }

    public ChatAssistantObject getChatAssistantObject() {
        return chatAssistantObject;
    }

    public void setChatAssistantObject(ChatAssistantObject chatAssistantObject) {
        this.chatAssistantObject = chatAssistantObject;
    }

    public StoreAd getCustomerAdvertisement() {
        return customerAdvertisement;
    }

    public void setCustomerAdvertisement(StoreAd customerAdvertisement) {
        this.customerAdvertisement = customerAdvertisement;
    }

    public List<CustomerSocialMedium> getCustomerSocialMedia() {
        return customerSocialMedia;
    }

    public void setCustomerSocialMedia(List<CustomerSocialMedium> customerSocialMedia) {
        this.customerSocialMedia = customerSocialMedia;
    }

    public List<DynamicTranslation> getDynamicTranslations() {
        return dynamicTranslations;
    }

    public void setDynamicTranslations(List<DynamicTranslation> dynamicTranslations) {
        this.dynamicTranslations = dynamicTranslations;
    }

    public List<Schedule> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<Schedule> schedule) {
        this.schedule = schedule;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public List<CustomerCategory> getCustomerCategory() {
        return customerCategory;
    }

    public void setCustomerCategory(List<CustomerCategory> customerCategory) {
        this.customerCategory = customerCategory;
    }

    public static final Creator<StoreModel> CREATOR = new Creator<StoreModel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public StoreModel createFromParcel(Parcel in) {
            StoreModel instance = new StoreModel();
            instance.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            instance.logo = ((String) in.readValue((String.class.getClassLoader())));
            instance.coverImage = ((String) in.readValue((String.class.getClassLoader())));
            instance.description = ((String) in.readValue((String.class.getClassLoader())));
            instance.typeName = ((String) in.readValue((String.class.getClassLoader())));
            instance.typeDescription = ((String) in.readValue((String.class.getClassLoader())));
            instance.typeIcon = ((String) in.readValue((String.class.getClassLoader())));
            instance.type = ((String) in.readValue((String.class.getClassLoader())));
            instance.latitude = ((String) in.readValue((String.class.getClassLoader())));
            instance.longitude = ((String) in.readValue((String.class.getClassLoader())));
            instance.distance = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.streetAddress = ((String) in.readValue((String.class.getClassLoader())));
            instance.stateProvince = ((String) in.readValue((String.class.getClassLoader())));
            instance.zipPostalCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.branchId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.branchName = ((String) in.readValue((String.class.getClassLoader())));
            instance.branchPhoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.branchSecondaryPhoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.emailAddress = ((String) in.readValue((String.class.getClassLoader())));
            instance.website = ((String) in.readValue((String.class.getClassLoader())));
            instance.is_virtual = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.isFavorite = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.numberOfLikes = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.offerCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.eventCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.pointCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.hasLoyalty = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.hasJobs = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isAcitveBooking = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.isActiveGallery = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.bookingModelType = ((String) in.readValue((String.class.getClassLoader())));
            instance.defaultCategory = ((CustomerCategory) in.readValue((CustomerCategory.class.getClassLoader())));
            instance.menuType = ((String) in.readValue((String.class.getClassLoader())));
            instance.menuIcon = ((String) in.readValue((String.class.getClassLoader())));
            instance.pdfFile = ((String) in.readValue((String.class.getClassLoader())));
            instance.isActiveMenu = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.cartSetting = ((CartSetting) in.readValue((CartSetting.class.getClassLoader())));
            instance.chatAssistantObject = ((ChatAssistantObject) in.readValue((ChatAssistantObject.class.getClassLoader())));
            instance.customerAdvertisement = ((StoreAd) in.readValue((StoreAd.class.getClassLoader())));
            in.readList(instance.customerSocialMedia, (CustomerSocialMedium.class.getClassLoader()));
            in.readList(instance.dynamicTranslations, (DynamicTranslation.class.getClassLoader()));
            in.readList(instance.schedule, (Schedule.class.getClassLoader()));
            in.readList(instance.attributes, (Attribute.class.getClassLoader()));
            in.readList(instance.customerCategory, (CustomerCategory.class.getClassLoader()));
            return instance;
        }

        public StoreModel[] newArray(int size) {
            return (new StoreModel[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as createFromParcel.
        parcel.writeValue(id);
        parcel.writeValue(name);
        parcel.writeValue(logo);
        parcel.writeValue(coverImage);
        parcel.writeValue(description);
        parcel.writeValue(typeName);
        parcel.writeValue(typeDescription);
        parcel.writeValue(typeIcon);
        parcel.writeValue(type);
        parcel.writeValue(latitude);
        parcel.writeValue(longitude);
        parcel.writeValue(distance);
        parcel.writeValue(streetAddress);
        parcel.writeValue(stateProvince);
        parcel.writeValue(zipPostalCode);
        parcel.writeValue(branchId);
        parcel.writeValue(branchName);
        parcel.writeValue(branchPhoneNumber);
        parcel.writeValue(branchSecondaryPhoneNumber);
        parcel.writeValue(emailAddress);
        parcel.writeValue(website);
        parcel.writeValue(is_virtual);
        parcel.writeValue(isFavorite);
        parcel.writeValue(numberOfLikes);
        parcel.writeValue(offerCount);
        parcel.writeValue(eventCount);
        parcel.writeValue(pointCount);
        parcel.writeValue(hasLoyalty);
        parcel.writeValue(hasJobs);
        parcel.writeValue(isAcitveBooking);
        parcel.writeValue(isActiveGallery);
        parcel.writeValue(bookingModelType);
        parcel.writeValue(defaultCategory);
        parcel.writeValue(menuType);
        parcel.writeValue(menuIcon);
        parcel.writeValue(pdfFile);
        parcel.writeValue(isActiveMenu);
        parcel.writeValue(cartSetting);
        parcel.writeValue(chatAssistantObject);
        parcel.writeValue(customerAdvertisement);
        parcel.writeList(customerSocialMedia);
        parcel.writeList(dynamicTranslations);
        parcel.writeList(schedule);
        parcel.writeList(attributes);
        parcel.writeList(customerCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
