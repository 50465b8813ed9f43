package com.syriren.app.http;

import android.content.Context;

import com.syriren.app.R;

/**
 * Entry to the app server. Its base URL is the setting R.string.server_url.
 */
public class NetUtils {

    private static NetAdapter netAdapter;

    public static void init(Context context) {
        netAdapter = new NetAdapter(context.getApplicationContext(), context.getString(R.string.server_url));
    }

    public static NetAdapter getNetAdapter() {
        return netAdapter;
    }
}
