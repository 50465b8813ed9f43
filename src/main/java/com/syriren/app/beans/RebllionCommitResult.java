package com.syriren.app.beans;

/**
 * The server's answer to a new post: the post's id.
 */
public class RebllionCommitResult {

    private String infoId;

    public String getInfoId() {
        return infoId;
    }
}
