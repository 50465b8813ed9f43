/*
 * Links a third-party sign-in to a phone number. The caller passes a SerialThirdInfo under
 * EX_THIRD, and the user enters a phone number and an SMS code. login posts both with the
 * third-party identity, stores the returned user and finishes with RESULT_OK. Requesting a code
 * starts a resend timer driven by handler messages: each WHAT_TIMW tick increments time and
 * reposts itself one second later until the limit, then re-enables the code button. The code
 * button stays disabled while a code request or countdown is pending, and the login button while a
 * login request is pending.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class BindPhoneActivity extends BaseActivity {
  public static final String EX_THIRD = "ex_third";
  @BindView(R.id.login_btn_code) protected CustomFontTextView btnCode;
  @BindView(R.id.login_btn_login) protected CustomFontTextView btnLogin;
  @BindView(R.id.login_et_code) protected CustomFontEditText etCode;
  @BindView(R.id.login_et_phone) protected CustomFontEditText etPhone;

  /**
   * Message codes for the handler: WHAT_TIMW advances the countdown, and WHAT_TIMW_STOP stops it
   * and re-enables the code button.
   */
  private final int WHAT_TIMW = 901;
  private final int WHAT_TIMW_STOP = 902;
  /**
   * Number of one-second ticks counted before the code button is enabled again.
   */
  private final int Time_Count = 60;

  /**
   * Seconds elapsed since the last code was sent; a successful code request resets it and parseMsg
   * reads it.
   */
  private int time;
  private Handler handler;

  private SerialThirdInfo thirdInfo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new TitleUtils(this).setBackVisible(true);
    thirdInfo = (SerialThirdInfo) getIntent().getSerializableExtra(EX_THIRD);
    // Created in onCreate on the main thread, so tick messages and the button changes in parseMsg
    // run on the UI thread.
    handler = new Handler() {
      @Override public void handleMessage(Message msg) {
        if (msg != null) {
          parseMsg(msg);
        }
      }
    };

    // login reads fields from thirdInfo to build its request, so without it the screen closes at
    // once.
    if (thirdInfo == null) {
      toast("错误的第三方登录信息");
      finish();
    }
  }

  @Override protected void initInject() {
    setContentView(R.layout.activity_bind_phone);
    ButterKnife.bind(this);
  }

  @OnClick({ R.id.login_btn_code, R.id.login_btn_login }) public void loginClick(View v) {
    switch (v.getId()) {
      case R.id.login_btn_code:
        if (checkPhone()) {
          getCode();
        }
        break;
      case R.id.login_btn_login:
        if (checkPhone() && checkCode()) {
          login();
        }
        break;
    }
  }

  /**
   * Accepts an 11-digit mobile number starting 13, 14, 15, 17, 18 or 19, with an optional leading
   * 0. 13812345678 and 013812345678 pass, while 16812345678 and 1381234567 fail and show a toast.
   */
  private boolean checkPhone() {
    boolean is = true;
    if (TextUtils.isEmpty(etPhone.getText().toString()) || !etPhone.getText()
        .toString()
        .matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
      is = false;
      toast(R.string.please_input_valued_phone);
    }
    return is;
  }

  /**
   * Only checks that a code was typed; whether it is correct is left to the server.
   */
  private boolean checkCode() {
    boolean is = true;
    if (TextUtils.isEmpty(etCode.getText().toString())) {
      is = false;
      toast(R.string.please_input_code);
    }
    return is;
  }

  /**
   * 获取验证码
   */
  private synchronized void getCode() {
    // Disabled before the request so repeated taps cannot send several codes. Success leaves it
    // disabled until the countdown ends, and failure re-enables it.
    btnCode.setEnabled(false);
    ArrayMap<String, Object> params = new ArrayMap<>();
    params.put("phoneNumber", etPhone.getText().toString());
    NetUtils.getNetAdapter()
        .postGetSingle(getOwnerName(), "getAuthCode", params,
            new AbsNetCallBack<SingleResult>(null) {
              @Override public void onSuc(SingleResult singleResult) {
                // Restarts the counter at 0 and schedules the first tick one second later.
                time = 0;
                handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
              }

              @Override public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                toast(R.string.get_verification_failed);
                btnCode.setEnabled(true);
              }
            });
  }

  /**
   * 登陆
   */
  private synchronized void login() {
    btnLogin.setEnabled(false);
    showProgress("正在登录中...");
    ArrayMap<String, Object> para = new ArrayMap<>();
    para.put("isOpenLogin", true);
    para.put("openAvatar", thirdInfo.getOpenAvatar());
    para.put("openId", thirdInfo.getOpenId());
    para.put("openName", thirdInfo.getOpenName());
    para.put("openType", thirdInfo.getOpenType());
    para.put("authCode", etCode.getText().toString());
    para.put("phoneNumber", etPhone.getText().toString());

    NetUtils.getNetAdapter()
        .postLogin(getOwnerName(), para, new AbsNetCallBack<FUsers>(null) {
          @Override public void onSuc(FUsers fUsers) {
            if (fUsers != null) {
              btnLogin.setEnabled(true);
              toast(R.string.login_suc);
              // The server's avatar takes priority; the third-party avatar is used only when the
              // server returned none.
              if (TextUtils.isEmpty(fUsers.getAvatar()) && !TextUtils.isEmpty(
                  thirdInfo.getOpenAvatar())) {
                fUsers.setAvatar(thirdInfo.getOpenAvatar());
              }
              fUsers.setBindType(thirdInfo.getOpenType());
              UserManager.getInstance().setUser(BindPhoneActivity.this, fUsers);
              closeProgress();
              setResult(RESULT_OK);
              finish();
            } else {
              // A null user is treated as a failure, so the button, progress and toast are all
              // handled in onError.
              onError(null, null);
            }
          }

          @Override public void onError(Throwable ex, String errorMsg) {
            super.onError(ex, errorMsg);
            btnLogin.setEnabled(true);
            closeProgress();
            toast(R.string.bind_phone_failed);
          }

          @Override public FUsers doInBackground(FUsers fUsers) {
            return super.doInBackground(fUsers);
          }
        });
  }

  /**
   * After a code is sent, ticks 1 to 60 show time through has_send_s and each reposts itself. Tick
   * 61 finds 61 > 60, shows get_agin and enables the button without reposting, so the button
   * unlocks about 61 seconds after the send.
   */
  private void parseMsg(Message msg) {
    int what = msg.what;
    if (what == WHAT_TIMW) {
      // Pending ticks are removed before reposting, so only one tick is ever queued.
      handler.removeMessages(WHAT_TIMW);
      time++;
      if (time > Time_Count) {
        btnCode.setText(R.string.get_agin);
        btnCode.setEnabled(true);
      } else {
        handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
        btnCode.setText(String.format(getString(R.string.has_send_s), time));
      }
    } else if (what == WHAT_TIMW_STOP) {
      handler.removeMessages(WHAT_TIMW);
      btnCode.setEnabled(true);
    }
  }

  @Override protected void onDestroy() {
    // Drops pending ticks so none reach parseMsg and touch views after the activity is destroyed.
    handler.removeMessages(WHAT_TIMW);
    super.onDestroy();
  }
}
