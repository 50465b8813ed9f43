package com.syriren.app.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One image on the server: its URL and, for an ad, the news it opens.
 */
public class ImageUr implements Serializable {

    private String imageUrl;
    private List<NewsUrl> newsUrlList;

    public String getImageUrl() {
        return imageUrl;
    }

    public List<NewsUrl> getNewsUrlList() {
        return newsUrlList;
    }

    public static class NewsUrl implements Serializable {
        private String newsUrl;

        public String getNewsUrl() {
            return newsUrl;
        }
    }
}
