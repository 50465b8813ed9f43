package com.syriren.app.beans;

/**
 * A search keyword: one of the device's past searches, or a hot keyword from the server.
 */
public class SearchKeyWords {

    private String keywords;

    public SearchKeyWords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }
}
