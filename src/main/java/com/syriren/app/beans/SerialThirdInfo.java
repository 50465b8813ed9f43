/*
 * Holds one third-party account as a fixed value: all four fields are final and set only by the
 * constructor, which checks none of them, so any may be null.
 */
package com.syriren.app.beans;

import java.io.Serializable;

/**
 * The account a third-party sign-in gave: its platform (openType), id, name and avatar.
 */
public class SerialThirdInfo implements Serializable {

    private final String openType;
    private final String openId;
    private final String openName;
    private final String openAvatar;

    /**
     * Arguments go in the order type, id, name, avatar; swapping two Strings still compiles.
     */
    public SerialThirdInfo(String openType, String openId, String openName, String openAvatar) {
        this.openType = openType;
        this.openId = openId;
        this.openName = openName;
        this.openAvatar = openAvatar;
    }

    public String getOpenType() {
        return openType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenName() {
        return openName;
    }

    public String getOpenAvatar() {
        return openAvatar;
    }
}
