/*
 * Pairs the token with the profile from a login answer so that both can be stored together as one
 * Realm row, with plain getters and setters.
 */
package com.torroro.ishop.models.cashe.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The data of a login answer: the access token and the user's profile.
 */
public class UserData extends RealmObject {

    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Null when the answer lacks userInfo, so callers must check it before reading the profile.
     */
    @SerializedName("userInfo")
    @Expose
    private UserInfoData userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoData userInfo) {
        this.userInfo = userInfo;
    }
}
