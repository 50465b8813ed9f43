/* Stand-in for the PictureSelector library (com.luck.picture.lib, not served by any registry): one
 * picked image, video or audio file. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private String compressPath;
    /** The MIME type, e.g. "image/jpeg" or "video/mp4". */
    private String pictureType;
    /** Length of a video or audio in ms. */
    private long duration;
    private int width;
    private int height;

    public LocalMedia(String path, String pictureType, long duration, int width, int height) {
        this.path = path;
        this.pictureType = pictureType;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
