package com.syriren.app.beans;

import java.util.List;

/**
 * One anchor's page: the anchor and the dynamics of the page, newest first.
 */
public class FAnchorHome {

    private AFileItem anchor;
    private List<ADynamicsItem> dynamicList;

    public AFileItem getAnchor() {
        return anchor;
    }

    public List<ADynamicsItem> getDynamicList() {
        return dynamicList;
    }
}
