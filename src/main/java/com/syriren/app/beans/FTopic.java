/*
 * Heads a topic's list as one row: its setters let the head be filled from a page's topImage,
 * topTitle, specialId and sharedUrl, and setViewType marks it for the row layout.
 */
package com.syriren.app.beans;

import com.syriren.app.ui.util.IListShowData;

/**
 * A topic as its page heads it (view type 0): id, top image and title, and the URL it is shared by.
 */
public class FTopic implements IListShowData {

    private String specialId;
    private String topImage;
    private String topTitle;
    private String sharedUrl;
    /**
     * pubTime, newsMediaLength and lable have no setters, so they stay null on a head built
     * through the setters and are filled only when Gson reads an FTopic from JSON.
     */
    private String pubTime;
    private String newsMediaLength;
    private String lable;
    /**
     * 0 until setViewType is called, the int default.
     */
    private int viewType;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public String getLable() {
        return lable;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
