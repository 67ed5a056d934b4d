/*
 * Wraps a single int so id values can be stored as RealmObject entries in RealmLists; Gson fills
 * categoryId from the JSON key id, and the realmGet$ and realmSet$ methods read and write that
 * same field.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmIntegerRealmProxyInterface;
import io.realm.RealmObject;

public class RealmInteger extends RealmObject implements RealmIntegerRealmProxyInterface {

    @Expose
    @SerializedName("id")
    public int categoryId;

    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public void realmSet$categoryId(int value) {
        categoryId = value;
    }
}
