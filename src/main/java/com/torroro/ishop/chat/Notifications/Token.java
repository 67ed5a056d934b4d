package com.torroro.ishop.chat.Notifications;

/**
 * The messaging token of a device, stored at Tokens/{uid} as {"token": ...} and read back with
 * DataSnapshot.getValue.
 */
public class Token {

    private String token;

    public Token() {
    }

    public Token(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
