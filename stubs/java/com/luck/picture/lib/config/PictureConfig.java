/* Stand-in for the PictureSelector library (com.luck.picture.lib, not served by any registry): constants. */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Request code of a pick. */
    public static final int CHOOSE_REQUEST = 188;

    /** Result extra holding the picked List<LocalMedia> (Serializable), read by obtainMultipleResult. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
