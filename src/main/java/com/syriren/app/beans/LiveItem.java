/*
 * Serves one search result both as a list row, through its view type, and as a dated item whose
 * liveTime DateUtils reads with the pattern given beside it.
 */
package com.syriren.app.beans;

import com.ruihang.generalibrary.utils.DateUtils;
import com.syriren.app.ui.util.IListShowData;

/**
 * A live found by a search: its room (liveContentUrl), title, channel, image, start time and
 * whether it is on now.
 */
public class LiveItem implements IListShowData, DateUtils.IDataDate {

    private String title;
    private String channelName;
    private String liveImg;
    private String liveContentUrl;
    private String liveTime;
    private boolean living;
    /**
     * 0 after parsing unless the reply carries it; the list sets it through setViewType.
     */
    private int viewType;

    public String getTitle() {
        return title;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public String getLiveContentUrl() {
        return liveContentUrl;
    }

    public boolean isLiving() {
        return living;
    }

    @Override
    public String getDataDateText() {
        return liveTime;
    }

    @Override
    public String getDatePattern() {
        // Minutes only: a liveTime written with seconds or in another layout does not match this
        // pattern.
        return "yyyy-MM-dd HH:mm";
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
