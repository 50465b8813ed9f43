/*
 * Logs the user in with a phone number and SMS code, or through a third-party sign-in. loginClick
 * validates the phone for both buttons, then either asks for a code, which starts codeTimer, or
 * posts the login. A successful login stores the user through UserManager and finishes with
 * RESULT_OK. A third-party sign-in opens BindPhoneActivity for a result, and onActivityResult
 * passes its RESULT_OK on and finishes.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.FUsers;
import com.syriren.app.beans.SerialThirdInfo;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.utils.TitleUtils;
import com.syriren.app.utils.UserManager;
import com.thirdparty.signin.ThirdSignIn;

/**
 * Login with the phone number and an SMS code, or with a third-party account whose phone is then
 * bound (BindPhoneActivity); the user is kept and RESULT_OK returned.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Seconds before the code button is enabled again.
     */
    private static final int TIME_COUNT = 60;
    /**
     * Request code that ties the BindPhoneActivity result back to onActivityResult.
     */
    private static final int REQUEST_BIND = 302;

    @BindView(R.id.login_btn_code)
    protected CustomFontTextView btnCode;
    @BindView(R.id.login_btn_login)
    protected CustomFontTextView btnLogin;
    @BindView(R.id.login_et_code)
    protected CustomFontEditText etCode;
    @BindView(R.id.login_et_phone)
    protected CustomFontEditText etPhone;

    /**
     * Seconds counted since the code was sent; getCode's success resets it to 0.
     */
    private int time;

    /** Counts the 60 seconds before a new code may be asked for. */
    private final Runnable codeTimer = new Runnable() {
        @Override
        public void run() {
            // Counts up, not down: the first run shows 1, and the run that reaches 61 re-enables
            // the button, about 60 seconds after the code was sent.
            time++;
            if (time > TIME_COUNT) {
                btnCode.setText(R.string.get_agin);
                btnCode.setEnabled(true);
            } else {
                btnCode.setText(getString(R.string.has_send_s, time));
                getHandler().postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.login);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login_btn_code, R.id.login_btn_login})
    public void loginClick(View v) {
        String phone = etPhone.getText().toString();
        // Accepts an optional leading 0, then one of the prefixes 13, 14, 15, 17, 18 or 19, then
        // nine more digits. This check comes first for both buttons.
        if (TextUtils.isEmpty(phone) || !phone.matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
            toast(R.string.please_input_valued_phone);
        } else if (v.getId() == R.id.login_btn_code) {
            getCode(phone);
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            toast(R.string.please_input_code);
        } else {
            login(phone);
        }
    }

    private void getCode(String phone) {
        // Disabled at once so repeated taps send one request; it stays off through the countdown
        // and comes back on if the request fails.
        btnCode.setEnabled(false);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phoneNumber", phone);
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "getAuthCode", params, new AbsNetCallBack<SingleResult>(null) {
            @Override
            public void onSuc(SingleResult result) {
                time = 0;
                // Runs the first tick directly; each tick then reposts itself a second later.
                codeTimer.run();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                toast(R.string.get_verification_failed);
                btnCode.setEnabled(true);
            }
        });
    }

    private void login(String phone) {
        // The button stays disabled, with a progress dialog shown, until onEnd re-enables it and
        // closes the dialog.
        btnLogin.setEnabled(false);
        showProgress(getString(R.string.logging_in));
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phoneNumber", phone);
        params.put("authCode", etCode.getText().toString());
        NetUtils.getNetAdapter().postLogin(getOwnerName(), params, new AbsNetCallBack<FUsers>(null) {
            @Override
            public void onSuc(FUsers fUsers) {
                toast(R.string.login_suc);
                // The user is stored before finishing, so the caller can read it through
                // UserManager when it gets RESULT_OK.
                UserManager.getInstance().setUser(LoginActivity.this, fUsers);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                toast(R.string.login_failed);
            }

            @Override
            public void onEnd() {
                btnLogin.setEnabled(true);
                closeProgress();
            }
        });
    }

    @OnClick({R.id.login_third_wechat, R.id.login_third_qq, R.id.login_third_weibo})
    public void thirdClick(View v) {
        String platform;
        switch (v.getId()) {
            case R.id.login_third_qq:
                platform = ThirdSignIn.QQ;
                break;
            case R.id.login_third_weibo:
                platform = ThirdSignIn.WEIBO;
                break;
            // WeChat is used for any other id, which among the bound ids is login_third_wechat.
            default:
                platform = ThirdSignIn.WECHAT;
                break;
        }
        ThirdSignIn.signIn(this, platform, new ThirdSignIn.Listener() {
            @Override
            public void onComplete(SerialThirdInfo info) {
                // The third-party info goes to BindPhoneActivity under EX_THIRD; this screen
                // finishes only if that returns RESULT_OK.
                startActivityForResult(new Intent(LoginActivity.this, BindPhoneActivity.class)
                        .putExtra(BindPhoneActivity.EX_THIRD, info), REQUEST_BIND);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as cancelling the binding, leaves the login screen open.
        if (requestCode == REQUEST_BIND && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
