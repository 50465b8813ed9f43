package com.syriren.app.beans;

import com.google.gson.JsonElement;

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
    }
}
