/* Stand-in for the PictureSelector library (com.luck.picture.lib, not served by any registry): reads
 * pick results and plays a video or audio file in the system player. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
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
