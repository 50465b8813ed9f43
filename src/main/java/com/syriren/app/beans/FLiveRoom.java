package com.syriren.app.beans;

import java.util.List;

/**
 * A live room: what it is (title, intro, source, start time, clicks, cover), its stream or replay
 * (videoUrl, empty while announced), its state (0 announced, 1 live, 2 replay), whether the user
 * subscribed to it, and its timeline of dynamics.
 */
public class FLiveRoom {

    public static final int STATUS_ADVANCE = 0;

    private String liveId;
    private String title;
    private String intro;
    private String source;
    private String startTime;
    private int clickCount;
    private String image;
    private String videoUrl;
    private String shareUrl;
    private int status;
    private boolean subscribe;
    private List<FLiveDynamic> dynamics;

    public String getLiveId() {
        return liveId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getSource() {
        return source;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getImage() {
        return image;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public List<FLiveDynamic> getDynamics() {
        return dynamics;
    }
}
