/*
 * Serves one topic search result both as a list row and as a dated item: pubTime is the text
 * DateUtils reads, with the pattern given beside it.
 */
package com.syriren.app.beans;

import com.ruihang.generalibrary.utils.DateUtils;
import com.syriren.app.ui.util.IListShowData;

/**
 * A topic found by a search: its page (newsUrl), title, time and image.
 */
public class TopicItem implements IListShowData, DateUtils.IDataDate {

    private String newsUrl;
    private String newsTitle;
    private String pubTime;
    private String newsImage;
    private int viewType;

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getNewsImage() {
        return newsImage;
    }

    @Override
    public String getDataDateText() {
        return pubTime;
    }

    @Override
    public String getDatePattern() {
        // Minutes only, the same pattern as LiveItem and FSubscribe; a pubTime in another layout
        // does not match.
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
