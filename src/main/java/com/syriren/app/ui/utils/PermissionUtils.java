package com.syriren.app.ui.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.syriren.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a screen's runtime permissions and asks for the missing ones with request code 1000;
 * the screen hands the answer back to recheckPermissions.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 1000;

    /** Told when the user will not grant the permissions. */
    public interface PermissionListener {
        void onUserRefusesPermissions();
    }

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private PermissionListener permissionListener;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * True when every permission is granted; otherwise asks for the missing ones and returns false.
     */
    public boolean checkAndRequestPermissions() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    /**
     * True when the answer granted them all; otherwise shows promptMsg, from which the user asks
     * again or refuses (the listener is told).
     */
    public boolean recheckPermissions(int[] grantResults, String promptMsg) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            new AlertDialog.Builder(activity).setMessage(promptMsg).setCancelable(false)
                    .setPositiveButton(R.string.permission_again, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkAndRequestPermissions();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (permissionListener != null) {
                                permissionListener.onUserRefusesPermissions();
                            }
                        }
                    }).show();
        }
        return granted;
    }
}
