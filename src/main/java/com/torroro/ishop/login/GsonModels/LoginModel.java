/*
 * Gson target for the login reply. status, statusCode and msg describe the outcome, and data
 * carries the session token and the user's profile. Only getters are exposed, so values come
 * solely from parsing.
 */
package com.torroro.ishop.login.GsonModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torroro.ishop.models.cashe.realm.UserInfoData;

/**
 * The login and social-login reply: {status, statusCode, msg, data: {token, userInfo}}.
 */
public class LoginModel {

    /**
     * status is a boxed Boolean, so it stays null when the reply lacks the key. Unboxing
     * getStatus() into a boolean in that case throws.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("token")
        @Expose
        private String token;
        @SerializedName("userInfo")
        @Expose
        private UserInfoData userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoData getUserInfo() {
            return userInfo;
        }
    }
}
