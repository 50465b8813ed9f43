/*
 * Serves one news item to the lists as a row and, being Serializable, can be passed on whole.
 * newsType says what the item is, while viewType separately picks the row layout. Most fields have
 * setters, so an item can be built or changed by hand as well as read by Gson, but newsMediaLength
 * and lable are only filled from JSON.
 */
package com.syriren.app.beans;

import com.syriren.app.ui.util.IListShowData;

import java.io.Serializable;

/**
 * One news item. newsType: 1 article, 2 audio, 3 video, 4 topic, 5 live. newsUrl is the item's
 * page (for a video, the video itself).
 */
public class NewsItem implements IListShowData, Serializable {

    /**
     * The values of newsType; an item whose reply lacks newsType has 0, which matches none of
     * them.
     */
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_TOPIC = 4;
    public static final int TYPE_LIVE = 5;

    private String newsId;
    private String newsTitle;
    private String newsUrl;
    private String newsImage;
    private String pubTime;
    private int newsType;
    private String newsMediaLength;
    private String lable;
    /**
     * subTopic and lastItem are false after parsing unless the reply carries them, and they change
     * only through their setters.
     */
    private boolean subTopic;
    private boolean lastItem;
    /**
     * 0 until setViewType, the int default, and unrelated to newsType: an article (newsType 1) may
     * still take whatever row layout the list assigns.
     */
    private int viewType;
    private int countDigg;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public String getLable() {
        return lable;
    }

    public boolean isSubTopic() {
        return subTopic;
    }

    public void setSubTopic(boolean subTopic) {
        this.subTopic = subTopic;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The likes of the item.
     */
    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }
}
