/*
 * Holds one text placement entry from a section's "textPosition" JSON list, kept in Realm: a
 * languageId with the text's left and top offsets and a weight string. The fields are public and
 * are also exposed through the realmGet$ and realmSet$ pairs of
 * TextPositionObjectRealmProxyInterface, each of which reads or writes its field directly.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.TextPositionObjectRealmProxyInterface;

public class TextPositionObject extends RealmObject implements TextPositionObjectRealmProxyInterface {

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
     * Realm and Gson need this public no-argument constructor; the fields stay at 0 and null until
     * they are filled.
     */
    public TextPositionObject(){

    }

    @Override
    public int realmGet$languageId() {
        return languageId;
    }

    @Override
    public void realmSet$languageId(int value) {
        languageId = value;
    }

    @Override
    public int realmGet$textLeft() {
        return textLeft;
    }

    @Override
    public void realmSet$textLeft(int value) {
        textLeft = value;
    }

    @Override
    public int realmGet$textTop() {
        return textTop;
    }

    @Override
    public void realmSet$textTop(int value) {
        textTop = value;
    }

    @Override
    public String realmGet$textWeight() {
        return textWeight;
    }

    @Override
    public void realmSet$textWeight(String value) {
        textWeight = value;
    }
}
