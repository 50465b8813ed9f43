package com.syriren.app.ui.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the media picker; the chosen media come back to onActivityResult of the activity or
 * fragment that asked, as request PictureConfig.CHOOSE_REQUEST (188).
 */
public class PictureUtils {

    /** Most media a post takes. */
    private static final int MAX_SELECT = 9;

    /**
     * Images and videos from the album, starting from the media already chosen.
     */
    public static void choicePic(Activity activity, int themeId, List<LocalMedia> selected) {
        choicePic(PictureSelector.create(activity), themeId, selected);
    }

    public static void choicePic(Fragment fragment, int themeId, List<LocalMedia> selected) {
        choicePic(PictureSelector.create(fragment), themeId, selected);
    }

    /** Takes a photo with the camera. */
    public static void choicePhoto(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void choicePhoto(Fragment fragment) {
        PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Records a video with the camera. */
    public static void choiceVideo(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void choiceVideo(Fragment fragment) {
        PictureSelector.create(fragment).openCamera(PictureMimeType.ofVideo()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private static void choicePic(PictureSelector selector, int themeId, List<LocalMedia> selected) {
        selector.openGallery(PictureMimeType.ofAll()).theme(themeId).maxSelectNum(MAX_SELECT)
                .selectionMedia(selected).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
