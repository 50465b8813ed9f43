/* Stand-in for the Qiniu short-video SDK (not served by any registry): there is no native encoder, so
 * transcode writes the destination as a copy of the source on a background thread, reporting progress
 * and then success, or a failure code, to the listener on that thread. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Never calls onSaveVideoCanceled and has no way to stop a running job, unlike the SDK's
 * transcoder, whose cancelTranscode stops a transcode and reports it as canceled; here a started
 * copy runs until it ends in success or a failure code.
 */
public class PLShortVideoTranscoder {

    private static final int ERROR_NO_VIDEO_TRACK = 13;
    private static final int ERROR_SRC_DST_SAME_FILE_PATH = 14;
    private static final int ERROR_LOW_MEMORY = 15;
    private static final int ERROR_IO = -1;

    private final String srcPath;
    private final String dstPath;

    public PLShortVideoTranscoder(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    /** width, height, bitrate and reverse are not applied: the output is the source's bytes. */
    public void transcode(int width, int height, int bitrate, boolean reverse, final PLVideoSaveListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File src = new File(srcPath);
                File dst = new File(dstPath);
                if (src.getAbsoluteFile().equals(dst.getAbsoluteFile())) {
                    listener.onSaveVideoFailed(ERROR_SRC_DST_SAME_FILE_PATH);
                } else if (!src.isFile()) {
                    listener.onSaveVideoFailed(ERROR_IO);
                } else if (!hasVideoTrack()) {
                    listener.onSaveVideoFailed(ERROR_NO_VIDEO_TRACK);
                } else {
                    try {
                        copy(src, dst, listener);
                        listener.onSaveVideoSuccess(dstPath);
                    } catch (IOException e) {
                        dst.delete();
                        listener.onSaveVideoFailed(ERROR_IO);
                    } catch (OutOfMemoryError e) {
                        dst.delete();
                        listener.onSaveVideoFailed(ERROR_LOW_MEMORY);
                    }
                }
            }
        }, "PLShortVideoTranscoder").start();
    }

    private boolean hasVideoTrack() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcPath);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing left to free
            }
        }
    }

    private static void copy(File src, File dst, PLVideoSaveListener listener) throws IOException {
        long total = src.length();
        long done = 0;
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    listener.onProgressUpdate((float) done / total);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
