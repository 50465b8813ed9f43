package com.syriren.app.beans;

/**
 * One sub-column of a news channel: its kind (subChannelType 1 banner, 6 article list) and the URL
 * of its news.
 */
public class FocusColumn {

    private int subChannelType;
    private String channelUrl;

    public int getSubChannelType() {
        return subChannelType;
    }

    public String getChannelUrl() {
        return channelUrl;
    }
}
