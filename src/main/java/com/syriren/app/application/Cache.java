package com.syriren.app.application;

/**
 * In-memory state shared by the screens of one run of the app.
 */
public class Cache {

    private static Cache instance;

    private boolean startAdClicked;
    private String currentChannelId = "";

    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    /**
     * Set when the launch screen's ad was opened, so the main screen knows the user came in
     * through it.
     */
    public void setStartAdClicked(boolean startAdClicked) {
        this.startAdClicked = startAdClicked;
    }

    /**
     * The channel of the column shown, sent with the user operations done there.
     */
    public String getCurrentChannelId() {
        return currentChannelId;
    }
}
