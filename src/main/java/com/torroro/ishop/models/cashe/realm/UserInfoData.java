/*
 * Maps the profile object of a login answer onto a Realm row, field by field through Gson names,
 * and nests a list of ChatAssistantUserDataObject rows for the customers tied to the user. Every
 * public getter and setter forwards to its realmGet$/realmSet$ pair, which a managed Realm proxy
 * can override so that values come from and go to the stored row. On an unmanaged copy, the plain
 * fields hold the values. Primitive flags fall back to false or 0 when the JSON omits them, while
 * the three boxed fields stay null, so callers must read those differently.
 */
package com.torroro.ishop.models.cashe.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UserInfoDataRealmProxyInterface;

/**
 * The signed-in user's profile, as the login answers it in data.userInfo. The chat flags decide
 * which chat actions the app offers.
 */
public class UserInfoData extends RealmObject implements UserInfoDataRealmProxyInterface {

    /**
     * Gson leaves this at 0 when the answer has no userId. No primary key is declared, so storing
     * the profile again adds a row rather than replacing the old one, unless the caller deletes
     * the old one first.
     */
    @SerializedName("userId")
    @Expose
    private int userId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The number is kept as text, separate from countryCode. Joining them into a full number is
     * left to callers.
     */
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("area")
    @Expose
    private String area;
    /**
     * City and area are free text here, not linked to any stored LocationCities row.
     */
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Gson reads either dateOfBirth or DOB into this field, taking the last one when both appear.
     * It writes the value back out as dateOfBirth.
     */
    @SerializedName(value = "dateOfBirth", alternate = {"DOB"})
    @Expose
    private String DOB;
    /**
     * isChatAssistant, isCustomerChatUser, isChatUser, isAdminChatUser and isActiveChatAssistant
     * are separate flags. No rule here ties them together, so one user can carry several at once.
     */
    @SerializedName("isChatAssistant")
    @Expose
    private boolean isChatAssistant;
    @SerializedName("isCustomerChatUser")
    @Expose
    private boolean isCustomerChatUser;
    /**
     * Kept as raw server text and never parsed here.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("ariaNumber")
    @Expose
    private String ariaNumber;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    /**
     * Stored as the text the answer carries, in the same row as the rest of the profile.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("isActiveChatAssistant")
    @Expose
    private boolean isActiveChatAssistant;
    @SerializedName("isDeleted")
    @Expose
    private boolean isDeleted;
    /**
     * On a Gson-parsed object not yet saved, this is null when the answer has no
     * chatAssistantList, so iterate only after a null check. An empty JSON array gives an empty
     * list.
     */
    @SerializedName("chatAssistantList")
    @Expose
    private RealmList<ChatAssistantUserDataObject> chatAssistantList;
    @SerializedName("isChatUser")
    @Expose
    private boolean isChatUser;
    /**
     * The JSON key is branchIsActive. The getter is named isBranchIsActive, which does not affect
     * Gson, because Gson reads the annotated field.
     */
    @SerializedName("branchIsActive")
    @Expose
    private boolean branchIsActive;
    @SerializedName("isAdminChatUser")
    @Expose
    private boolean isAdminChatUser;
    /**
     * Boxed, so a missing key leaves null rather than false. Callers must test for null before
     * unboxing, or a NullPointerException follows.
     */
    @SerializedName("isEmailVerified")
    @Expose
    private Boolean isEmailVerified;
    @SerializedName("isSocialMedia")
    @Expose
    private Boolean isSocialMedia;
    /**
     * Also boxed: null when the answer carries no isSocialMediaTypeId, which is distinct from an
     * id of 0.
     */
    @SerializedName("isSocialMediaTypeId")
    @Expose
    private Integer isSocialMediaTypeId;

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getMobileNumber() {
        return realmGet$mobileNumber();
    }

    public void setMobileNumber(String mobileNumber) {
        realmSet$mobileNumber(mobileNumber);
    }

    public String getArea() {
        return realmGet$area();
    }

    public void setArea(String area) {
        realmSet$area(area);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public String getDOB() {
        return realmGet$DOB();
    }

    public void setDOB(String DOB) {
        realmSet$DOB(DOB);
    }

    /**
     * Returns false both when the server says no and when the key was absent, as every primitive
     * flag here does.
     */
    public boolean isChatAssistant() {
        return realmGet$isChatAssistant();
    }

    /**
     * On a managed profile, this and every other setter must run inside a Realm write transaction,
     * or Realm throws IllegalStateException.
     */
    public void setChatAssistant(boolean isChatAssistant) {
        realmSet$isChatAssistant(isChatAssistant);
    }

    public boolean isCustomerChatUser() {
        return realmGet$isCustomerChatUser();
    }

    public void setCustomerChatUser(boolean isCustomerChatUser) {
        realmSet$isCustomerChatUser(isCustomerChatUser);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public String getAriaNumber() {
        return realmGet$ariaNumber();
    }

    public void setAriaNumber(String ariaNumber) {
        realmSet$ariaNumber(ariaNumber);
    }

    public String getCountryCode() {
        return realmGet$countryCode();
    }

    public void setCountryCode(String countryCode) {
        realmSet$countryCode(countryCode);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public boolean isActiveChatAssistant() {
        return realmGet$isActiveChatAssistant();
    }

    public void setActiveChatAssistant(boolean isActiveChatAssistant) {
        realmSet$isActiveChatAssistant(isActiveChatAssistant);
    }

    public boolean isDeleted() {
        return realmGet$isDeleted();
    }

    public void setDeleted(boolean isDeleted) {
        realmSet$isDeleted(isDeleted);
    }

    /**
     * On a managed profile, this returns the live stored list, so changes to it are written to
     * Realm and need a write transaction.
     */
    public RealmList<ChatAssistantUserDataObject> getChatAssistantList() {
        return realmGet$chatAssistantList();
    }

    /**
     * Swaps in the whole list rather than merging, so any customer missing from the new list is no
     * longer linked to this profile.
     */
    public void setChatAssistantList(RealmList<ChatAssistantUserDataObject> chatAssistantList) {
        realmSet$chatAssistantList(chatAssistantList);
    }

    public boolean isChatUser() {
        return realmGet$isChatUser();
    }

    public void setChatUser(boolean isChatUser) {
        realmSet$isChatUser(isChatUser);
    }

    public boolean isBranchIsActive() {
        return realmGet$branchIsActive();
    }

    public void setBranchIsActive(boolean branchIsActive) {
        realmSet$branchIsActive(branchIsActive);
    }

    public boolean isAdminChatUser() {
        return realmGet$isAdminChatUser();
    }

    public void setAdminChatUser(boolean isAdminChatUser) {
        realmSet$isAdminChatUser(isAdminChatUser);
    }

    /**
     * Returns null when the key was absent. A check like Boolean.TRUE.equals(getEmailVerified())
     * treats null as false without throwing.
     */
    public Boolean getEmailVerified() {
        return realmGet$isEmailVerified();
    }

    public void setEmailVerified(Boolean isEmailVerified) {
        realmSet$isEmailVerified(isEmailVerified);
    }

    /**
     * May return null, as getEmailVerified does, so unboxing it directly throws when the key was
     * absent.
     */
    public Boolean getSocialMedia() {
        return realmGet$isSocialMedia();
    }

    public void setSocialMedia(Boolean isSocialMedia) {
        realmSet$isSocialMedia(isSocialMedia);
    }

    /**
     * May return null. Comparing it with == against an int unboxes it and throws a
     * NullPointerException when the key was absent.
     */
    public Integer getSocialMediaTypeId() {
        return realmGet$isSocialMediaTypeId();
    }

    public void setSocialMediaTypeId(Integer isSocialMediaTypeId) {
        realmSet$isSocialMediaTypeId(isSocialMediaTypeId);
    }

    /**
     * Each realmGet$/realmSet$ pair below reads or writes only its plain field. A managed Realm
     * proxy replaces these methods to reach the stored row, so logic added inside them would not
     * run on stored profiles.
     */
    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int value) {
        userId = value;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public void realmSet$firstName(String value) {
        firstName = value;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public void realmSet$lastName(String value) {
        lastName = value;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public String realmGet$mobileNumber() {
        return mobileNumber;
    }

    @Override
    public void realmSet$mobileNumber(String value) {
        mobileNumber = value;
    }

    @Override
    public String realmGet$area() {
        return area;
    }

    @Override
    public void realmSet$area(String value) {
        area = value;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String value) {
        city = value;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(String value) {
        gender = value;
    }

    @Override
    public String realmGet$DOB() {
        return DOB;
    }

    @Override
    public void realmSet$DOB(String value) {
        DOB = value;
    }

    @Override
    public boolean realmGet$isChatAssistant() {
        return isChatAssistant;
    }

    @Override
    public void realmSet$isChatAssistant(boolean value) {
        isChatAssistant = value;
    }

    @Override
    public boolean realmGet$isCustomerChatUser() {
        return isCustomerChatUser;
    }

    @Override
    public void realmSet$isCustomerChatUser(boolean value) {
        isCustomerChatUser = value;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(String value) {
        date = value;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String value) {
        imageUrl = value;
    }

    @Override
    public String realmGet$ariaNumber() {
        return ariaNumber;
    }

    @Override
    public void realmSet$ariaNumber(String value) {
        ariaNumber = value;
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public void realmSet$countryCode(String value) {
        countryCode = value;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public void realmSet$password(String value) {
        password = value;
    }

    @Override
    public boolean realmGet$isActiveChatAssistant() {
        return isActiveChatAssistant;
    }

    @Override
    public void realmSet$isActiveChatAssistant(boolean value) {
        isActiveChatAssistant = value;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    @Override
    public void realmSet$isDeleted(boolean value) {
        isDeleted = value;
    }

    /**
     * Returns the list field as it is held. On an unmanaged copy it stays null unless Gson or
     * setChatAssistantList filled it.
     */
    @Override
    public RealmList<ChatAssistantUserDataObject> realmGet$chatAssistantList() {
        return chatAssistantList;
    }

    @Override
    public void realmSet$chatAssistantList(RealmList<ChatAssistantUserDataObject> value) {
        chatAssistantList = value;
    }

    @Override
    public boolean realmGet$isChatUser() {
        return isChatUser;
    }

    @Override
    public void realmSet$isChatUser(boolean value) {
        isChatUser = value;
    }

    @Override
    public boolean realmGet$branchIsActive() {
        return branchIsActive;
    }

    @Override
    public void realmSet$branchIsActive(boolean value) {
        branchIsActive = value;
    }

    @Override
    public boolean realmGet$isAdminChatUser() {
        return isAdminChatUser;
    }

    @Override
    public void realmSet$isAdminChatUser(boolean value) {
        isAdminChatUser = value;
    }

    /**
     * Boxed like its field, so null passes through unchanged.
     */
    @Override
    public Boolean realmGet$isEmailVerified() {
        return isEmailVerified;
    }

    @Override
    public void realmSet$isEmailVerified(Boolean value) {
        isEmailVerified = value;
    }

    @Override
    public Boolean realmGet$isSocialMedia() {
        return isSocialMedia;
    }

    @Override
    public void realmSet$isSocialMedia(Boolean value) {
        isSocialMedia = value;
    }

    @Override
    public Integer realmGet$isSocialMediaTypeId() {
        return isSocialMediaTypeId;
    }

    @Override
    public void realmSet$isSocialMediaTypeId(Integer value) {
        isSocialMediaTypeId = value;
    }
}
