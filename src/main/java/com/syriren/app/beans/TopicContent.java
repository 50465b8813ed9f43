/*
 * Identifies a topic tag by its id alone: equals and hashCode both use only id, so two tags with
 * the same id but different text count as one in a set or a lookup.
 */
package com.syriren.app.beans;

import java.io.Serializable;

/**
 * One topic tag of the post columns; id -1 stands for all topics.
 */
public class TopicContent implements Serializable {

    private int id;
    private String topicContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    @Override
    public boolean equals(Object o) {
        // False for null or a non-TopicContent, through instanceof.
        return o instanceof TopicContent && ((TopicContent) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
