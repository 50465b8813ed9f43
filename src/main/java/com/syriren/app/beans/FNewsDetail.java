package com.syriren.app.beans;

import java.util.List;

/**
 * A news article as its page shows it: the item, its source, editor, clicks, HTML content, audio
 * or video, share URL, the reader's like, related news and its vote (null when it has none).
 */
public class FNewsDetail extends NewsItem {

    private String source;
    private String editor;
    private int clickCount;
    private String content;
    private String audioUrl;
    private String videoUrl;
    private String sharedUrl;
    private boolean isDigg;
    private List<NewsItem> relateNews;
    private FVote vote;

    public String getSource() {
        return source;
    }

    public String getEditor() {
        return editor;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getContent() {
        return content;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public boolean getIsDigg() {
        return isDigg;
    }

    public void setIsDigg(boolean isDigg) {
        this.isDigg = isDigg;
    }

    public List<NewsItem> getRelateNews() {
        return relateNews;
    }

    public FVote getVote() {
        return vote;
    }
}
