package com.syriren.app.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Small checks on the screens' state.
 */
public class UIUtils {

    /**
     * 1 when the launcher started this screen on top of the app's running task (the app is only
     * brought back to the front), else 0.
     */
    public static int isBackground(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = activity.getIntent();
            if (!activity.isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intent.getAction())) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * The scheme, host and port of the URL with a closing "/" (e.g. "http://host:80/"); "" for an
     * empty URL.
     */
    public static String getDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/";
    }
}
