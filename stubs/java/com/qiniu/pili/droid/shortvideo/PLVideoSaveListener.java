/* Stand-in for the Qiniu short-video SDK (not served by any registry): outcome of a transcode. */
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String path);

    /** 13: no video track, 14: source and destination are the same file, 15: low memory, others: failed. */
    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    /** percentage runs from 0 to 1. */
    void onProgressUpdate(float percentage);
}
