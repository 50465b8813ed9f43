package com.syriren.app.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * The start-page ads: channels of ad images, each with its seconds per page.
 */
public class AdPicItem {

    private List<ImageListItem> channel;

    public List<ImageListItem> getChannel() {
        return channel;
    }

    public static class ImageListItem {
        private ArrayList<ImageUr> imageList;
        private int showTime;

        public ArrayList<ImageUr> getImageList() {
            return imageList;
        }

        public int getShowTime() {
            return showTime;
        }
    }
}
