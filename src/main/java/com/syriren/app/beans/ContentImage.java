package com.syriren.app.beans;

/**
 * One image of an anchor's post: its local path before the upload, its URL after, and its size.
 */
public class ContentImage {

    private String imageUrl;
    private int width;
    private int height;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
