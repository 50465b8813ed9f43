/*
 * Downloads one file with xUtils to a fixed name in the app's external downloads folder, or in the
 * internal files folder when no external folder is available. On success it tells the listener the
 * URL, the name and the folder. A failure is only logged, and the listener hears nothing.
 */
package com.syriren.app.ui.utils.update;

import android.content.Context;
import android.os.Environment;

import com.jiongbull.jlog.JLog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Downloads one file into the app's download folder on the external storage.
 */
public class DownloadManager {

    private final Context context;
    private final String fileName;
    private final String fileUrl;

    public DownloadManager(Context context, String fileName, String fileUrl) {
        // The application context keeps this object from holding on to an activity while the
        // download runs.
        this.context = context.getApplicationContext();
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    public void downloadFile(final DownloadListener listener) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        final String path = dir.getAbsolutePath() + File.separator;
        RequestParams params = new RequestParams(fileUrl);
        params.setSaveFilePath(path + fileName);
        // With renaming and resuming off, each call writes to exactly path plus fileName and
        // starts over instead of continuing a partial file.
        params.setAutoRename(false);
        params.setAutoResume(false);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // path already ends with the separator, so callers can join it to fileName
                // directly.
                listener.onDownloadFinish(fileUrl, fileName, path);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                JLog.e("DownloadManager", "download failed: " + fileUrl + " " + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public interface DownloadListener {
        /**
         * @param path the folder, ending with a separator
         */
        void onDownloadFinish(String fileUrl, String fileName, String path);
    }

    /**
     * Told when a downloaded update is ready to install.
     */
    public interface OnDownloadSuccess {
        void onDownloadSuccess(String mSavePath, String fileName);
    }
}
