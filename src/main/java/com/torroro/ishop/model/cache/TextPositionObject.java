package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Per-language text placement held in Section's textPositionsList; its fields are public and read
 * directly.
 */
public class TextPositionObject extends RealmObject {

    @SerializedName("languageId")
    @Expose
    public int languageId;
    @SerializedName("textLeft")
    @Expose
    public int textLeft;
    @SerializedName("textTop")
    @Expose
    public int textTop;
    @SerializedName("textWeight")
    @Expose
    public String textWeight;

    /**
     * No-arg constructor required by Realm and used by Gson.
     */
    public TextPositionObject(){

    }
}
