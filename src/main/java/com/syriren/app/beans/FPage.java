/*
 * A start-page entry whose fields are all strings, including its show time and type, so callers
 * convert showTimeLength to a number themselves. newsUrl and newsImageName can be set but not read
 * back through this class.
 */
package com.syriren.app.beans;

/**
 * One entry of the start-page list: an image or GIF, its type and how long it shows.
 */
public class FPage {

    private String newsUrl;
    private String newsImageName;
    private String newsImage;
    /**
     * Kept as text. This class fixes neither its unit nor a check that it holds a number.
     */
    private String showTimeLength;
    private String newsType;

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setNewsImageName(String newsImageName) {
        this.newsImageName = newsImageName;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getShowTimeLength() {
        return showTimeLength;
    }

    public void setShowTimeLength(String showTimeLength) {
        this.showTimeLength = showTimeLength;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }
}
