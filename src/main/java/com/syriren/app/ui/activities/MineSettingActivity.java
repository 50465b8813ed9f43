/*
 * Builds the settings screen from stored preferences and the file system. The font index and push
 * flag are read and written through SharedPreferencesUtil, and sizeOf sums the internal and
 * external cache directories recursively. mineClick dispatches the tappable rows. Clearing the
 * cache empties both directories with delete and then recomputes the shown size. The log-out row
 * is shown only while a user is logged in; this is checked on every resume, and the row is hidden
 * at once after logging out.
 */
package com.syriren.app.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.FUsers;
import com.syriren.app.ui.utils.TitleUtils;
import com.syriren.app.utils.UserManager;
import com.syriren.app.utils.VersionUtil;

import java.io.File;

/**
 * Settings: the news font size (index into R.array.font_size_names under FONT_SIZE_KEY), the
 * cache's size and clearing, the push switch, the version, account security, about, log out.
 */
public class MineSettingActivity extends BaseActivity {

    /**
     * Holds an index into R.array.font_size_names, 1 when unset. The string equals
     * NewesDetailActivity's KEY_FONT_SIZE, so a choice made here also picks that page's text zoom.
     */
    public static final String FONT_SIZE_KEY = "font_size";
    /**
     * A boolean, read as true when never set.
     */
    public static final String PUSH_KEY = "push_enable";

    @BindView(R.id.mine_font_size_content)
    protected CustomFontTextView font_tv;
    @BindView(R.id.mine_cache_size)
    protected CustomFontTextView cache_tv;
    @BindView(R.id.mine_push_cb)
    protected CustomCheckBox push_cb;
    @BindView(R.id.tv_version)
    protected CustomFontTextView tv_version;
    @BindView(R.id.login_out)
    protected CustomFontTextView loginOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.mine_setting);
        showFontSize();
        showCacheSize();
        // The stored state is applied before the listener exists, so this first setChecked does
        // not write it back.
        push_cb.setChecked((Boolean) SharedPreferencesUtil.getParam(this, PUSH_KEY, true));
        push_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.setParam(MineSettingActivity.this, PUSH_KEY, isChecked);
            }
        });
        tv_version.setText(getString(R.string.version_s, VersionUtil.getVersionName(this)));
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_mine_setting);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so that returning from a login shows the row.
        loginOut.setVisibility(UserManager.isLoginS() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.login_out, R.id.mine_font_size, R.id.mine_clean_cache, R.id.mine_account_save, R.id.mine_about})
    public void mineClick(View v) {
        switch (v.getId()) {
            case R.id.mine_font_size:
                // The stored index becomes the dialog's preselected item; a new choice is saved,
                // shown, and the dialog closed.
                int size = (Integer) SharedPreferencesUtil.getParam(this, FONT_SIZE_KEY, 1);
                new AlertDialog.Builder(this).setTitle(R.string.font_size)
                        .setSingleChoiceItems(R.array.font_size_names, size, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferencesUtil.setParam(MineSettingActivity.this, FONT_SIZE_KEY, which);
                                showFontSize();
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.mine_clean_cache:
                // delete accepts null, which getExternalCacheDir returns when shared storage is
                // unavailable.
                delete(getCacheDir());
                delete(getExternalCacheDir());
                showCacheSize();
                toast(R.string.cache_cleaned);
                break;
            case R.id.mine_account_save:
                FUsers user = UserManager.getInstance().getUser();
                // Without a logged-in user, the row leads to login instead of a dialog.
                if (user == null) {
                    toLogin();
                    break;
                }
                String phone = user.getPhoneNumber();
                // An 11-character number is masked, keeping the first three and last four
                // characters: 12345678901 becomes 123****8901. Other lengths are shown whole. The
                // bound text depends only on whether getBindType is empty.
                new AlertDialog.Builder(this).setTitle(R.string.account_security)
                        .setMessage(getString(R.string.account_security_content,
                                phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                                getString(TextUtils.isEmpty(user.getBindType()) ? R.string.third_unbound : R.string.third_bound)))
                        .setPositiveButton(R.string.ok, null).show();
                break;
            case R.id.mine_about:
                new AlertDialog.Builder(this).setTitle(R.string.mine_about)
                        .setMessage(getString(R.string.about_content, VersionUtil.getVersionName(this)))
                        .setPositiveButton(R.string.ok, null).show();
                break;
            case R.id.login_out:
                // Setting the user to null is the log-out.
                UserManager.getInstance().setUser(this, null);
                loginOut.setVisibility(View.GONE);
                toast(R.string.login_out_suc);
                break;
            default:
                break;
        }
    }

    private void showFontSize() {
        int size = (Integer) SharedPreferencesUtil.getParam(this, FONT_SIZE_KEY, 1);
        // The stored index must lie within the array, or this lookup throws.
        font_tv.setText(getResources().getStringArray(R.array.font_size_names)[size]);
    }

    private void showCacheSize() {
        cache_tv.setText(Formatter.formatFileSize(this, sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir())));
    }

    private static long sizeOf(File file) {
        // A null or missing path counts as 0, a file as its length, and a directory as the sum of
        // its children; a folder holding a 3 KB file and a subfolder with 2 KB gives 5 KB.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a directory that cannot be read, which then adds nothing.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds; the folder stays.
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty directory;
                // failed deletions are not reported.
                delete(child);
                child.delete();
            }
        }
    }
}
