package com.syriren.app.beans;

import com.syriren.app.ui.util.IListShowData;

/**
 * One of the anchors' dynamics, shown as a post: dynamicType 0 an anchor's post, 1 a comment left
 * on an anchor's page. userId is its writer; anchorInfoUrl the writer's anchor page, if any.
 */
public class ADynamicsItem extends FRebellion implements IListShowData {

    public static final int TYPE_COMMENT = 1;

    private String userId;
    private String anchorInfoUrl;
    private int dynamicType;
    private int viewType;

    public String getUserId() {
        return userId;
    }

    public String getAnchorInfoUrl() {
        return anchorInfoUrl;
    }

    public int getDynamicType() {
        return dynamicType;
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
