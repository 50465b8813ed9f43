package com.syriren.app.beans;

import com.google.gson.JsonArray;

/**
 * The whole envelope of a call that answers with a plain result: success, and for uploads the
 * stored images or video.
 */
public class SingleResult {

    private boolean success;
    private JsonArray images;
    private String videoUrl;

    public boolean isSuccess() {
        return success;
    }

    public JsonArray getImages() {
        return images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
