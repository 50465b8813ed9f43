/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry): file size. */
package com.ruihang.generalibrary.utils;

import java.io.File;

public class OtherUtils {

    /** Size of the file in bytes, 0 when it does not exist. */
    public static long getFileSize(File file) {
        return file.length();
    }
}
