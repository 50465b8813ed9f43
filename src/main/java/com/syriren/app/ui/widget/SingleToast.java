package com.syriren.app.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One toast at a time in the middle of the screen: a new one replaces the one showing.
 */
public class SingleToast {

    private static Toast toast;

    public static void showCenterToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
