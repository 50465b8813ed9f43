package com.syriren.app.ui.util;

/**
 * An item of a mixed list: its view type picks the row that shows it.
 */
public interface IListShowData {

    int getViewType();

    void setViewType(int viewType);

    /**
     * The view type under the name the anchor rows read it by.
     */
    default int getDataViewType() {
        return getViewType();
    }
}
