/* Stand-in for the PictureSelector library (com.luck.picture.lib, not served by any registry): opens
 * the picker (PictureSelectorActivity: the album or the camera, through Android's own screens) for a
 * result from an Activity or a Fragment, reads pick results and plays a video or audio file in the
 * system player. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;
    private final Fragment fragment;
    private Intent picker;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    /** The result goes to the fragment's onActivityResult. */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Picks from the album: mimeType PictureMimeType.ofAll(), ofImage() or ofVideo(). */
    public PictureSelector openGallery(int mimeType) {
        return open(mimeType, false);
    }

    /** Takes a photo (ofImage()) or records a video (ofVideo()). */
    public PictureSelector openCamera(int mimeType) {
        return open(mimeType, true);
    }

    public PictureSelector theme(int themeId) {
        picker.putExtra(PictureSelectorActivity.EXTRA_THEME, themeId);
        return this;
    }

    public PictureSelector maxSelectNum(int max) {
        picker.putExtra(PictureSelectorActivity.EXTRA_MAX, max);
        return this;
    }

    /** The media already chosen: the album's result starts with them. */
    public PictureSelector selectionMedia(List<LocalMedia> selected) {
        picker.putExtra(PictureSelectorActivity.EXTRA_SELECTED,
                selected == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selected));
        return this;
    }

    /** Starts the picker; its result comes back with requestCode, read by obtainMultipleResult. */
    public void forResult(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(picker, requestCode);
        } else {
            activity.startActivityForResult(picker, requestCode);
        }
    }

    private PictureSelector open(int mimeType, boolean camera) {
        picker = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME, mimeType)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera);
        return this;
    }

    /** The picked media in a result Intent; an empty list for a null Intent or no selection. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable list = data == null ? null : data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return list instanceof List ? (List<LocalMedia>) list : new ArrayList<LocalMedia>();
    }

    public void externalPictureVideo(String path) {
        play(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        play(path, "audio/*");
    }

    /** Opens the path with ACTION_VIEW; a local file goes through the app's FileProvider ("<package>.provider"). */
    private void play(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (path.contains("://")) {
            uri = Uri.parse(path);
        } else {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, type);
        activity.startActivity(intent);
    }
}
