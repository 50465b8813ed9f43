/* Stand-in for the PictureSelector library (com.luck.picture.lib, not served by any registry): media
 * kinds from MIME types (1 image, 2 video, 3 audio). */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** 2 for video/*, 3 for audio/*, 1 for anything else. */
    public static int isPictureType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return 2;
        }
        if (mimeType != null && mimeType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }

    /** Same codes as isPictureType. */
    public static int pictureToVideo(String mimeType) {
        return isPictureType(mimeType);
    }
}
