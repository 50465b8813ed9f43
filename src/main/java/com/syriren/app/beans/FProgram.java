/*
 * A read-only holder of one programme. It has getters and no setters, so its fields are filled by
 * means other than its own methods.
 */
package com.syriren.app.beans;

/**
 * One programme of a column, as the favourites keep it.
 */
public class FProgram {

    private String programmeId;
    private String programmeUrl;
    private String programmeTitle;
    private String programmeImage;
    private String pubTime;
    /**
     * A type number, the only field held as an int.
     */
    private int dataType;

    public String getProgrammeId() {
        return programmeId;
    }

    public String getProgrammeUrl() {
        return programmeUrl;
    }

    public String getProgrammeTitle() {
        return programmeTitle;
    }

    public String getProgrammeImage() {
        return programmeImage;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getDataType() {
        return dataType;
    }
}
