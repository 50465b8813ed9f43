package com.syriren.app.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syriren.app.application.App;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's screens. onCreate calls initInject, which sets the content view and binds it,
 * so the views are there once super.onCreate returns. Messages sent to getHandler() reach
 * onOtherCallback. The screen is the owner of the server calls it makes; they are cancelled when
 * it closes.
 */
public abstract class BaseActivity extends AppCompatActivity implements Handler.Callback {

    protected static final int REQUEST_LOGIN = 301;

    private static final Map<String, BaseActivity> OWNERS = new HashMap<>();

    protected App mApplication;
    private Handler handler;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private Toast toast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (App) getApplication();
        handler = new Handler(this);
        OWNERS.put(getOwnerName(), this);
        initInject();
    }

    protected abstract void initInject();

    protected void initButterknifeBiner(int layoutResId) {
        setContentView(layoutResId);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * The name the screen's server calls are made under.
     */
    public String getOwnerName() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * Tells the screen that owns a call that the server found its user's login expired.
     */
    public static void userExpired(String ownerName) {
        BaseActivity owner = OWNERS.get(ownerName);
        if (owner != null) {
            owner.onUserExpired();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return onOtherCallback(msg) != 0;
    }

    /**
     * Receives the messages sent to getHandler(); returns non-zero when it handled one.
     */
    public int onOtherCallback(Message msg) {
        return 0;
    }

    protected void toast(int resId) {
        toast(getString(resId));
    }

    protected void toast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void showProgress(String msg) {
        showProgress(msg, true);
    }

    protected void showProgress(String msg, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    protected void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a dialog unless the screen is already closing or has saved its state.
     */
    protected void safeShowDialog(DialogFragment dialog, String tag) {
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * Opens the login; onLoginSuc follows when the user logged in.
     */
    protected void toLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
    }

    protected void onLoginSuc() {
    }

    /**
     * Called when the server says the user's login has expired; the user is already logged out
     * and is asked to log in again.
     */
    protected void onUserExpired() {
        toLogin();
    }

    /**
     * Reports a task the user did (e.g. 4: published a post) to the server, which credits its
     * points; finish closes the screen, its work being done.
     */
    protected void addInvitation(int type, boolean finish) {
        if (UserManager.isLoginS()) {
            NetUtils.getNetAdapter().addInvitation(getOwnerName(), UserManager.getInstance().getUser().getUserId(), type,
                    new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult result) {
                        }
                    });
        }
        if (finish) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            onLoginSuc();
        }
    }

    @Override
    protected void onDestroy() {
        closeProgress();
        handler.removeCallbacksAndMessages(null);
        NetUtils.getNetAdapter().cancel(getOwnerName());
        OWNERS.remove(getOwnerName());
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
