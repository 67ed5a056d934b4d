/*
 * Declares a get and set pair for each stored field of a user record, so that a class implementing
 * it reads and writes every field through Realm. Most fields are strings or primitive flags, one
 * field is a list of chat assistant objects, and three fields use boxed types so they can hold
 * null.
 */
package io.realm;

import com.torroro.ishop.models.cashe.realm.ChatAssistantUserDataObject;

public interface UserInfoDataRealmProxyInterface {
    /**
     * The ID is a primitive int, so this getter cannot report an absent value.
     */
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$mobileNumber();
    public void realmSet$mobileNumber(String value);
    public String realmGet$area();
    public void realmSet$area(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$DOB();
    public void realmSet$DOB(String value);
    /**
     * Primitive boolean flags like this one always read as true or false.
     */
    public boolean realmGet$isChatAssistant();
    public void realmSet$isChatAssistant(boolean value);
    public boolean realmGet$isCustomerChatUser();
    public void realmSet$isCustomerChatUser(boolean value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$ariaNumber();
    public void realmSet$ariaNumber(String value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public boolean realmGet$isActiveChatAssistant();
    public void realmSet$isActiveChatAssistant(boolean value);
    public boolean realmGet$isDeleted();
    public void realmSet$isDeleted(boolean value);
    /**
     * The list uses Realm's RealmList type, which holds the linked ChatAssistantUserDataObject
     * entries.
     */
    public RealmList<ChatAssistantUserDataObject> realmGet$chatAssistantList();
    public void realmSet$chatAssistantList(RealmList<ChatAssistantUserDataObject> value);
    public boolean realmGet$isChatUser();
    public void realmSet$isChatUser(boolean value);
    public boolean realmGet$branchIsActive();
    public void realmSet$branchIsActive(boolean value);
    public boolean realmGet$isAdminChatUser();
    public void realmSet$isAdminChatUser(boolean value);
    /**
     * Unlike the other flags, this one is a boxed Boolean, so null can be kept apart from false.
     */
    public Boolean realmGet$isEmailVerified();
    public void realmSet$isEmailVerified(Boolean value);
    public Boolean realmGet$isSocialMedia();
    public void realmSet$isSocialMedia(Boolean value);
    /**
     * This is a boxed Integer, so it may also be null.
     */
    public Integer realmGet$isSocialMediaTypeId();
    public void realmSet$isSocialMediaTypeId(Integer value);
}
