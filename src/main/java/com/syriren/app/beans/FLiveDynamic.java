package com.syriren.app.beans;

import java.util.List;

/**
 * One entry of a live room's timeline: its time and text, with images or a video (and its cover).
 */
public class FLiveDynamic {

    private String time;
    private String content;
    private List<String> images;
    private String videoUrl;
    private String videoCover;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }
}
