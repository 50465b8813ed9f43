/*
 * Holds one post as Gson reads it from the "list" of a getTopiciscloseList page, matching each
 * private field to the JSON key of the same name, so renaming a field loses that value. Only the
 * like flag, the like and comment counts and playedPos have setters, so these four are the values
 * the app can change on a post after it is parsed. Being Serializable, a post carries them with it
 * when it is passed on whole.
 */
package com.syriren.app.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the post columns (report, apply, rebllion, share) as the server lists it. isDigg is
 * whether the asking user likes it; playedPos is only kept on the device.
 */
public class FRebellion implements Serializable {

    private String infoId;
    private String userName;
    private String avatar;
    private String pubTime;
    private int discloseType;
    private String title;
    private String contentText;
    private String location;
    /**
     * Stays null, not empty, when the reply has no contentImages key, since Gson leaves absent
     * fields at their defaults.
     */
    private List<ImageUr> contentImages;
    private String discloseVideo;
    private String coverImage;
    /**
     * A like changes both this and countDigg, and nothing here keeps the two in step.
     */
    private boolean isDigg;
    private int countDigg;
    private int countComment;
    private String status;
    private String reply;
    private int playedPos;

    public String getInfoId() {
        return infoId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getDiscloseType() {
        return discloseType;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public String getLocation() {
        return location;
    }

    public List<ImageUr> getContentImages() {
        return contentImages;
    }

    public String getDiscloseVideo() {
        return discloseVideo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public boolean getIsDigg() {
        return isDigg;
    }

    public void setIsDigg(boolean isDigg) {
        this.isDigg = isDigg;
    }

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }

    public int getCountComment() {
        return countComment;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    public String getStatus() {
        return status;
    }

    public String getReply() {
        return reply;
    }

    public int getPlayedPos() {
        return playedPos;
    }

    public void setPlayedPos(int playedPos) {
        this.playedPos = playedPos;
    }
}
