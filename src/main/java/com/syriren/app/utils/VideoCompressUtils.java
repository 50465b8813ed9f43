/*
 * Decides from a video file's byte length whether to transcode it, and how, and reports the
 * outcome to a caller-supplied Handler as Message codes defined here. compressVideoResource picks
 * a bitrate level with getLevel, reads width and height with MediaMetadataRetriever, and starts a
 * PLShortVideoTranscoder that writes to a "com_"-prefixed sibling path. The listener callbacks
 * then post progress, success or error codes. On success, rename replaces the source file with the
 * transcoded one. The progress counter tempPercent is an instance field shared by every run on the
 * singleton.
 */
package com.syriren.app.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jiongbull.jlog.JLog;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.IOException;

/**
 * 压缩视频
 */
public class VideoCompressUtils {

    /**
     * Created lazily by getInstance on its first call and reused afterwards.
     */
    private static VideoCompressUtils instance;

    public static VideoCompressUtils getInstance(){
        if(instance ==null){
            instance = new VideoCompressUtils();
        }
        return instance;
    }


    /**
     * Byte thresholds for getLevel. For example, SIZE_150 is 150 × 1024 × 1024 = 157,286,400
     * bytes.
     */
    private static final double SIZE_300 = 300L * 1024 * 1024;
    private static final double SIZE_150 = 150L * 1024 * 1024;
    private static final double SIZE_50 = 50L * 1024 * 1024;

    //b/s
    private static final double COMPRESS_B = 1747.0;

    // Default モード
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {
            500000, 800000, 1000000, 1200000, 1600000, 2000000, 2500000, 4000000, 8000000, 12000000};

    //压缩成功
    public static final int COMPRESS_SUCCESS = 0;

    //压缩失败（输入文件没有视频帧）
    public static final int COMPESS_ERROR_NO_VIDEO_TRACK = 1;

    //压缩失败（输入和输出相同）
    public static final int COMPRESS_ERROR_SRC_DST_SAME_FILE_PATH = 2;

    //压缩失败（内存不足退出）
    public static final int COMPRESS_ERROR_LOW_MEMORY = 3;
    //压缩失败
    public static final int COMPRESS_ERROR = 4;

    //压缩进度
    public static final int COMPRESS_PERCENT = 5;

    //取消压缩
    public static final int CANCEL_COMPRESS = 6;

    /**
     * 压缩视频源
     * @param mContext
     * @param length 视频文件长度 L
     * @param filepath 视频路径
     * @param handler
     */
    public void compressVideoResource(Context mContext, long length, final String filepath, final Handler handler ){

        if( TextUtils.isEmpty(filepath) ){
            //空
            JLog.e("VideoCompressUtils","filepath isEmpty   ");
            return;
        }

        // A 200 MB file is 209,715,200 bytes, which lies between SIZE_150 and SIZE_300. It gets
        // level 7, which selects 4,000,000 from ENCODING_BITRATE_LEVEL_ARRAY.
        final int transcodingBitrateLevel = getLevel(length);

        // Files of 50 MB or less get level 0. They are not transcoded, and the handler receives
        // CANCEL_COMPRESS instead.
        if(transcodingBitrateLevel == 0)
        {
            //取消压缩
            Message msg = new Message();
            msg.what = CANCEL_COMPRESS;
            handler.sendMessage(msg);
            return;
        }
        // Resets the progress high-water mark, so the new run can report again from its first
        // percent.
        tempPercent =0;

        // 压缩后的文件
        final String compressPath;
        String fileName = getVideoName(filepath);
        // String.replace swaps every occurrence of the name, so "/sd/v.mp4" becomes
        // "/sd/com_v.mp4".
        compressPath = filepath.replace(fileName,"com_"+fileName);
        //准备
        final PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(mContext, filepath, compressPath);

        // 视频信息
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        // The dimensions are read as strings and parsed below. A missing value means the file has
        // no video track.
        retr.setDataSource(filepath);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 视频的角度
        try {
            retr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a video track there is no width or height: the handler is told so.
        if (width == null || height == null) {
            handler.sendEmptyMessage(COMPESS_ERROR_NO_VIDEO_TRACK);
            return;
        }

        //开始压缩
        mShortVideoTranscoder.transcode(//
                Integer.parseInt(width), Integer.parseInt(height),//
                getEncodingBitrateLevel(transcodingBitrateLevel), false, new PLVideoSaveListener() {
                    // Runs after the transcoder has finished writing compressPath.
                    @Override
                    public void onSaveVideoSuccess(String s) {
                        File file = new File(compressPath);
                        LocalUtils.getFileSize(file);

                        // Moves the transcoded file onto the original path. The boolean that
                        // rename returns is not checked here.
                        rename(compressPath, filepath);

                        Message msg = new Message();
                        msg.what = COMPRESS_SUCCESS;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSaveVideoFailed(int errorCode) {
                        Message msg = new Message();
                        // Maps the transcoder's error codes 13, 14 and 15 to this class's message
                        // codes. Any other code becomes COMPRESS_ERROR.
                        switch (errorCode) {
                            case 13: {
                                msg.what = COMPESS_ERROR_NO_VIDEO_TRACK;
                                break;
                            }
                            case 14: {
                                msg.what = COMPRESS_ERROR_SRC_DST_SAME_FILE_PATH;
                                break;
                            }
                            case 15: {
                                msg.what = COMPRESS_ERROR_LOW_MEMORY;
                                break;
                            }
                            default: {
                                msg.what = COMPRESS_ERROR;
                                break;
                            }
                        }
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSaveVideoCanceled() {
                        JLog.e("VideoCompressUtils","onSaveVideoCanceled"  );
                    }

                    @Override
                    public void onProgressUpdate(float percentage) {

                        // Converts the 0–1 fraction to whole percent. A message is posted only
                        // when the value rises above the last one sent, so repeats and drops are
                        // dropped.
                        int per = (int)(percentage*100);
                        if(tempPercent<per){
                            JLog.e("VideoCompressUtils11","onProgressUpdate   "+per+"-----tempPercent--"+tempPercent);
                            tempPercent =per;
                            Message msg = new Message();
                            msg.what = COMPRESS_PERCENT;
                            msg.obj = per;
                            handler.sendMessage(msg);
                        }

                    }
                });


    }
    /**
     * Only written inside compressVideoResource and its progress callback.
     */
    private int tempPercent = 0;








    /**
     * Levels 6, 7 and 8 index ENCODING_BITRATE_LEVEL_ARRAY. Lengths at or below SIZE_50 return 0,
     * which the caller treats as "skip".
     */
    private int getLevel(long length) {
        int level=0;
        if (length > SIZE_300) {
            level = 8;
        } else if (length <= SIZE_300 && length > SIZE_150) {
            level = 7;
        } else if (length <= SIZE_150 && length > SIZE_50) {
            level = 6;
        }
        return level;
    }

    //修改文件名字
    private static boolean rename(String oldName, String newName) {

        //new 一个新的file对象，此file对象是否存在，true就否则就false
        File fileNew = new File(newName);

        File file = new File(oldName);

        //创建一个新的文件名字
        String temp = newName+"temp";

        // When the target exists, it is first moved aside to newName + "temp". The source then
        // takes its name, and the aside copy is deleted only if that rename succeeds.
        if (fileNew.exists()) {
            fileNew.renameTo(new File(temp));
            if (file.renameTo(new File(newName))) {
                File fileTemp = new File(temp);
                fileTemp.delete();
                return true;
            }
        }
        else{
            // With no existing target, success depends only on the source existing and renameTo
            // succeeding. Every other path returns false.
            if (file.exists()) {
                if (file.renameTo(new File(newName))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取 预设模式
     * @param position
     * @return
     */
    private static int getEncodingBitrateLevel(int position) {
         // The index must be 0–9. Callers in this class pass only 6, 7 or 8.
         return ENCODING_BITRATE_LEVEL_ARRAY[position];
    }

    /**
     * 判断视频是否需要压缩
     * @return
     */
    public static boolean isShoudCompress(long length,long time){
        // Uses integer division of length by time, and a time of 0 throws ArithmeticException. For
        // example, 10,000,000 / 5,000 = 2,000, which exceeds 1747.0, so the result is true.
        if( (length/time) > COMPRESS_B){
            return true;
        }

        return false;
    }

    /**
     * 获取文件名字
     * @param path
     * @return
     */
    public static String getVideoName(String path){

        String name ="";

        if(TextUtils.isEmpty(path)){
            //为空的信息
            return name;
        }
        // The name is the last "/"-separated segment. Trailing empty segments are discarded by
        // split, so "a/b/" yields "b".
        String[] nList = path.split("/");
        if(nList!= null && nList.length>0){
            name = nList[nList.length-1];
        }

        return name;

    }

}
