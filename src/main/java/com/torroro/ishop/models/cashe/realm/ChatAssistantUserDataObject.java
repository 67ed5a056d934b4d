/*
 * Holds one customer id parsed from the chatAssistantList JSON and stored as a Realm row. The
 * public getter and setter go through the realmGet$/realmSet$ pair, so a managed Realm proxy can
 * supply or store the value instead of the plain field.
 */
package com.torroro.ishop.models.cashe.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.ChatAssistantUserDataObjectRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A customer (store) the user answers chats for, an element of UserInfoData.chatAssistantList.
 */
public class ChatAssistantUserDataObject extends RealmObject implements ChatAssistantUserDataObjectRealmProxyInterface {

    @SerializedName("customerId")
    @Expose
    private int customerId;

    public int getCustomerId() {
        return realmGet$customerId();
    }

    public void setCustomerId(int customerId) {
        realmSet$customerId(customerId);
    }

    @Override
    public int realmGet$customerId() {
        return customerId;
    }

    @Override
    public void realmSet$customerId(int value) {
        customerId = value;
    }
}
