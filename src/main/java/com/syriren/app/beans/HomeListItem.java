package com.syriren.app.beans;

import com.syriren.app.ui.util.IListShowData;

import java.util.List;

/**
 * A block of a channel's list that shows several news at once (view type 1: the banner).
 */
public class HomeListItem implements IListShowData {

    private List<NewsItem> newsItemList;
    private int viewType;

    public List<NewsItem> getNewsItemList() {
        return newsItemList;
    }

    public void setNewsItemList(List<NewsItem> newsItemList) {
        this.newsItemList = newsItemList;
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
