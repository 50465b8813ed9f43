/* Stand-in for the third-party sign-in service (WeChat, QQ, Weibo accounts), which can't be had
 * here: no platform app or server is reached. It stands for this device's account on the asked
 * platform: an id made once per platform and kept on the device, a name from it and no avatar,
 * given to the listener on the main thread as a SerialThirdInfo. */
package com.thirdparty.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.syriren.app.beans.SerialThirdInfo;

import java.util.UUID;

public class ThirdSignIn {

    public static final String WECHAT = "wechat";
    public static final String QQ = "qq";
    public static final String WEIBO = "weibo";

    public interface Listener {
        void onComplete(SerialThirdInfo info);
    }

    public static void signIn(Context context, final String platform, final Listener listener) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("third_sign_in", Context.MODE_PRIVATE);
        String openId = sp.getString(platform, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(platform, openId).apply();
        }
        final SerialThirdInfo info = new SerialThirdInfo(platform, openId, platform + "_" + openId.substring(0, 6), "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(info);
            }
        });
    }
}
