/*
 * Holds one programme column for FAnchorIndex's recommended and column lists. Its data fields are
 * read through getters, and only viewType can be set, as IListShowData requires.
 */
package com.syriren.app.beans;

import com.syriren.app.ui.util.IListShowData;

/**
 * An anchor's programme (column): its counts, intro, latest episode (programme) and the ".json"
 * URL of its episodes (contentUrl).
 */
public class FProgramme implements IListShowData {

    private String programTitle;
    /**
     * Counts such as programTotal and playAmount are kept as text. They show as given and must be
     * parsed before any arithmetic.
     */
    private String programTotal;
    private String playAmount;
    private String programIntro;
    private String updateInfo;
    /**
     * The latest episode is a whole NewsItem, so its fields come from that class.
     */
    private NewsItem programme;
    private String contentUrl;
    private String programImage;
    private String programType;
    private int viewType;

    public String getProgramTitle() {
        return programTitle;
    }

    public String getProgramTotal() {
        return programTotal;
    }

    public String getPlayAmount() {
        return playAmount;
    }

    public String getProgramIntro() {
        return programIntro;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public NewsItem getProgramme() {
        return programme;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getProgramImage() {
        return programImage;
    }

    public String getProgramType() {
        return programType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
