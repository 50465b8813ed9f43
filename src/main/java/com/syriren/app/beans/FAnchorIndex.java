package com.syriren.app.beans;

import java.util.List;

/**
 * The anchor tab's data: recommended programmes, the anchors' columns, the anchors' files and the
 * anchors' circle (their posts).
 */
public class FAnchorIndex {

    private List<FProgramme> recommendList;
    private List<FProgramme> columnList;
    private List<AFileItem> anchorList;
    private List<ADynamicsItem> dynamicList;

    public List<FProgramme> getRecommendList() {
        return recommendList;
    }

    public List<FProgramme> getColumnList() {
        return columnList;
    }

    public List<AFileItem> getAnchorList() {
        return anchorList;
    }

    public List<ADynamicsItem> getDynamicList() {
        return dynamicList;
    }
}
