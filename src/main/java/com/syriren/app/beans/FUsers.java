/*
 * Gson fills it from the data of a postLogin reply; afterwards only avatar and bindType can
 * change, through their setters, and the rest stays as the server sent it.
 */
package com.syriren.app.beans;

import java.io.Serializable;

/**
 * The logged-in user as the server returns it at login.
 */
public class FUsers implements Serializable {

    private String userId;
    /**
     * Null until a login reply carries it; fields absent from the reply stay at their defaults,
     * with userType at 0.
     */
    private String token;
    private String phoneNumber;
    private String avatar;
    private String nickName;
    private int userType;
    private String bindType;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserType() {
        return userType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getBindType() {
        return bindType;
    }
}
