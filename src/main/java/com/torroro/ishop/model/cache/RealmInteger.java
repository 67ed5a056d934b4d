package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Wraps one int so it can be a RealmList element. The JSON key "id" fills categoryId.
 */
public class RealmInteger extends RealmObject {

    @Expose
    @SerializedName("id")
    public int categoryId;
}
