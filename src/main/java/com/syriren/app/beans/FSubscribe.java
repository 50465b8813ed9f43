package com.syriren.app.beans;

import com.ruihang.generalibrary.utils.DateUtils;

import java.io.Serializable;

/**
 * One live the user subscribed to: the room (liveUrl), its title, image and start time, and
 * whether it is still subscribed.
 */
public class FSubscribe implements Serializable, DateUtils.IDataDate {

    private String liveId;
    private String liveTitle;
    private String liveImage;
    private String liveTime;
    private String liveUrl;
    private boolean subscribe;

    public String getLiveId() {
        return liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public String getDataDateText() {
        return liveTime;
    }

    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm";
    }
}
