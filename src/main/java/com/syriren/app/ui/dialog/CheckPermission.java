/*
 * Runs the version check that decides when a launch screen may continue. If no newer version
 * exists, or the request fails, goOn posts MSG_GO_ON to the screen's handler. A newer version
 * opens an offer; accepting it checks the storage permission, through the runtime request or the
 * settings page if needed, then downloads the file and hands its path to the callback. update
 * holds the pending offer across these steps, and the later callbacks do nothing once it is null.
 */
package com.syriren.app.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.VersionInfo;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.utils.update.DownloadManager;
import com.syriren.app.utils.VersionUtil;

/**
 * The launch screen's version check: a newer version on the server is offered in a dialog; taken,
 * it is downloaded (with the storage permission, asked for here or in the app's settings page,
 * request 110) and handed to the screen to install. When no update holds the screen, message 210
 * tells it to go on.
 */
public class CheckPermission {

    /**
     * The message the screen's handler receives when it may continue.
     */
    public static final int MSG_GO_ON = 210;
    /**
     * The screen itself must match this code and then call onActivityResult, because that method
     * takes no arguments.
     */
    public static final int REQUEST_SETTINGS = 110;
    /**
     * onRequestPermissionsResult ignores every request code but this one.
     */
    private static final int REQUEST_STORAGE = 102;

    private final Activity activity;
    /**
     * Set by updateVersion2 before any download can start, and given the file's path and name when
     * the download finishes.
     */
    private DownloadManager.OnDownloadSuccess onDownloadSuccess;
    /**
     * Null when there is no offer or the offer has ended; the permission and settings results
     * check it before acting.
     */
    private VersionInfo update;
    /**
     * The last dialog shown, either the offer or the permission notice, kept so it can be hidden
     * and shown again around saved state.
     */
    private AlertDialog dialog;
    /**
     * True only between onSaveInstance dismissing a showing dialog and onResume showing it again.
     */
    private boolean dialogHidden;

    public CheckPermission(Activity activity) {
        this.activity = activity;
    }

    public void updateVersion2(DownloadManager.OnDownloadSuccess onDownloadSuccess) {
        this.onDownloadSuccess = onDownloadSuccess;
        // The activity must be a BaseActivity. The cast supplies the owner name here and, in goOn,
        // the handler.
        NetUtils.getNetAdapter().getVersion(((BaseActivity) activity).getOwnerName(),
                new AbsNetCallBack<VersionInfo>(VersionInfo.class) {
                    @Override
                    public void onSuc(VersionInfo info) {
                        // A null answer, or a code not above the installed one, counts as no
                        // update. With 12 installed, a server code of 12 goes on and 13 makes the
                        // offer.
                        if (info != null && info.getVersionCode() > VersionUtil.getVersionCode(activity)) {
                            update = info;
                            showUpdateDialog();
                        } else {
                            goOn();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        // A failed check does not block the screen; after the base handling it
                        // goes on as if there were no update.
                        super.onError(ex, errorMsg);
                        goOn();
                    }
                });
    }

    private void goOn() {
        ((BaseActivity) activity).getHandler().sendEmptyMessage(MSG_GO_ON);
    }

    private void showUpdateDialog() {
        // The dialog cannot be cancelled, so back cannot dismiss it; the user must pick one of the
        // buttons.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title, update.getVersionName()))
                .setMessage(update.getDescription())
                .setCancelable(false)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        startDownload();
                    }
                })
                .setNegativeButton(R.string.update_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Clearing update makes any later permission or settings result do
                        // nothing.
                        update = null;
                        goOn();
                    }
                })
                .show();
    }

    private void startDownload() {
        // Without the permission the download waits. The request is sent, and
        // onRequestPermissionsResult calls this method again once the permission is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
            return;
        }
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(R.string.update_downloading));
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                goOn();
            }
        });
        progress.show();
        // The file name is the part after the last slash, so a/b/app.apk gives app.apk; a URL with
        // no slash is used whole.
        String url = update.getDownloadUrl();
        new DownloadManager(activity, url.substring(url.lastIndexOf('/') + 1), url)
                .downloadFile(new DownloadManager.DownloadListener() {
                    @Override
                    public void onDownloadFinish(String fileUrl, String fileName, String path) {
                        // The screen is not sent MSG_GO_ON here; the callback takes the file from
                        // this point.
                        progress.dismiss();
                        update = null;
                        onDownloadSuccess.onDownloadSuccess(path, fileName);
                    }
                });
    }

    /**
     * Without the storage permission the update can only be downloaded after the user allows it
     * in the app's settings page.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE || update == null) {
            return;
        }
        // An empty result array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
            return;
        }
        // The permission was denied. The user can allow it in the settings page, whose return is
        // handled by onActivityResult, or give up and go on.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.update_need_storage)
                .setCancelable(false)
                .setPositiveButton(R.string.update_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Opens this app's own details page in the system settings.
                        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName())), REQUEST_SETTINGS);
                    }
                })
                .setNegativeButton(R.string.update_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        update = null;
                        goOn();
                    }
                })
                .show();
    }

    /**
     * Back from the settings page (request 110).
     */
    public void onActivityResult() {
        if (update == null) {
            return;
        }
        // The permission is checked again here, because the settings page reports no result. If it
        // is still denied, the offer ends and the screen goes on.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            update = null;
            goOn();
        }
    }

    /**
     * The dialog's window does not outlive the screen's saved state; it is shown again on return.
     */
    public void onSaveInstance() {
        // Only a dialog that is showing gets flagged, so onResume never reopens one the user
        // already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialogHidden = true;
        }
    }

    public void onRestoreInstance() {
        onResume();
    }

    public void onResume() {
        if (dialogHidden && dialog != null) {
            // The flag is reset before showing, so a second onResume does not show the dialog
            // again.
            dialogHidden = false;
            dialog.show();
        }
    }
}
