/*
 * A plain holder for one anchor's data, kept in FAnchorIndex's anchor list and as FAnchorHome's
 * anchor. Only viewType can be set through its methods, as IListShowData requires.
 */
package com.syriren.app.beans;

import com.syriren.app.ui.util.IListShowData;

/**
 * An anchor's file: name, current work, intro, avatar and the ".json" URL of the anchor's page.
 */
public class AFileItem implements IListShowData {

    private String anchorId;
    private String anchorName;
    private String currentWork;
    private String anchorIntro;
    private String anchorInfoUrl;
    private String anchorAvatar;
    /**
     * The only field with a setter. It says how a list shows the item and is not part of the
     * anchor's own data.
     */
    private int viewType;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getCurrentWork() {
        return currentWork;
    }

    public String getAnchorIntro() {
        return anchorIntro;
    }

    /**
     * Same kind of page URL that ADynamicsItem keeps for a post's writer.
     */
    public String getAnchorInfoUrl() {
        return anchorInfoUrl;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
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
