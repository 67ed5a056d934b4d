/*
 * Realm-stored record of one search keyword and a long date value. On managed objects Realm's
 * generated proxy overrides the getters and setters, so access goes through them.
 */
package com.torroro.ishop.m_commerce.models;

import io.realm.RealmObject;

public class CatalogSearchModel extends RealmObject {

    String keyWord;
    long date;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
