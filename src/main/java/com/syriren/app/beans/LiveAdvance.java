package com.syriren.app.beans;

import java.util.ArrayList;

/**
 * The live push configuration: the channels the user may push to.
 */
public class LiveAdvance {

    private ArrayList<LiveAdvanceInfo> list;

    public ArrayList<LiveAdvanceInfo> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "LiveAdvance{list=" + list + "}";
    }
}
