package com.syriren.app.beans;

import java.util.List;

/**
 * One page of search results; the list of the searched type is filled.
 */
public class SearchResult {

    private List<TopicItem> specialList;
    private List<LiveItem> liveList;
    private List<AFileItem> anchorList;

    public List<TopicItem> getSpecialList() {
        return specialList;
    }

    public List<LiveItem> getLiveList() {
        return liveList;
    }

    public List<AFileItem> getAnchorList() {
        return anchorList;
    }
}
