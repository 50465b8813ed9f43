/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry): URL joining. */
package com.ruihang.generalibrary.utils;

import android.text.TextUtils;

public class UrlUtils {

    /**
     * Joins a base and a relative path with exactly one '/'. An absolute path (with a scheme), an
     * empty path or an empty base gives the path unchanged.
     */
    public static String linkUrls(String base, String path) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(base) || path.contains("://")) {
            return path;
        }
        String b = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        String p = path.startsWith("/") ? path.substring(1) : path;
        return b + "/" + p;
    }
}
