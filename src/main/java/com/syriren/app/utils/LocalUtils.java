package com.syriren.app.utils;

import java.io.File;

/**
 * Facts about local files.
 */
public class LocalUtils {

    /** The file's length in bytes; 0 when it is no file. */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }
}
