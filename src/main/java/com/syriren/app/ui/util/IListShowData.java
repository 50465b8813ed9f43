package com.syriren.app.ui.util;

/**
 * An item of a mixed list: its view type picks the row that shows it.
 */
public interface IListShowData {

    int getViewType();

    void setViewType(int viewType);
}
