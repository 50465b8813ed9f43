package com.syriren.app.beans;

import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * The envelope of a paged list call; its data holds the page.
 */
public class PageResponse {

    private PageData data;

    public PageData getData() {
        return data;
    }

    public static class PageData {
        private int pageIndex;
        private int pageAll;
        private int count;
        private JsonElement list;
        private String topImage;
        private String topTitle;
        private String specialId;
        private String sharedUrl;
        private ArrayList<NewsItem> subSpecialList;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageAll() {
            return pageAll;
        }

        /**
         * All the items on all pages.
         */
        public int getCount() {
            return count;
        }

        public JsonElement getList() {
            return list;
        }

        /**
         * A topic's page: its top image and title, id, shared URL and sub-topics.
         */
        public String getTopImage() {
            return topImage;
        }

        public String getTopTitle() {
            return topTitle;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getSharedUrl() {
            return sharedUrl;
        }

        public ArrayList<NewsItem> getSubSpecialList() {
            return subSpecialList;
        }
    }
}
