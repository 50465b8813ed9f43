package com.syriren.app.beans;

import com.syriren.app.ui.util.IListShowData;

/**
 * A section title row of a mixed list (e.g. "latest comments").
 */
public class Titles implements IListShowData {

    private String dateString;
    private int viewType;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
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
