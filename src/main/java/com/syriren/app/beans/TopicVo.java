/*
 * Gson reads the data of a getTopicList reply into it; topicList stays null when the reply lacks
 * it.
 */
package com.syriren.app.beans;

import java.util.List;

/**
 * One page of topic tags.
 */
public class TopicVo {

    private int pageAll;
    private List<TopicContent> topicList;

    public int getPageAll() {
        return pageAll;
    }

    public List<TopicContent> getTopicList() {
        return topicList;
    }
}
