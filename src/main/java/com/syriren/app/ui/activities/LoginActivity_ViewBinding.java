/*
 * Wires a LoginActivity to its layout. The two-argument constructor finds each view by id inside
 * source and stores the code and login buttons and both edit texts in the activity's fields. It
 * also gives the five buttons debounced click listeners that call loginClick or thirdClick with
 * the tapped view. The one-argument constructor searches the window's decor view, so the
 * activity's content must already be set. unbind reverses all of this once, and a second call
 * throws.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each button view is kept here only so unbind can detach its listener; the activity's own
   * fields hold just the two text buttons.
   */
  private View loginBtnCodeView;
  private View loginBtnLoginView;
  private View loginThirdWechatView;
  private View loginThirdQqView;
  private View loginThirdWeiboView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.login_btn_code, "field 'btnCode' and method 'loginClick'");
    target.btnCode = Utils.castView(view, R.id.login_btn_code, "field 'btnCode'", CustomFontTextView.class);
    loginBtnCodeView = view;
    // The debouncing listener lets one click through and drops further clicks on debounced views
    // until the main thread runs its reset, so a double tap calls loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.login_btn_login, "field 'btnLogin'", CustomFontTextView.class);
    loginBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'etCode'", CustomFontEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", CustomFontEditText.class);
    // The third-party buttons have no field on the activity; all three call the same thirdClick
    // with the tapped view.
    view = Utils.findRequiredView(source, R.id.login_third_wechat, "method 'thirdClick'");
    loginThirdWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_third_qq, "method 'thirdClick'");
    loginThirdQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_third_weibo, "method 'thirdClick'");
    loginThirdWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before anything else, so this check makes any later unbind fail instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCode = null;
    target.btnLogin = null;
    target.etCode = null;
    target.etPhone = null;

    loginBtnCodeView.setOnClickListener(null);
    loginBtnCodeView = null;
    loginBtnLoginView.setOnClickListener(null);
    loginBtnLoginView = null;
    loginThirdWechatView.setOnClickListener(null);
    loginThirdWechatView = null;
    loginThirdQqView.setOnClickListener(null);
    loginThirdQqView = null;
    loginThirdWeiboView.setOnClickListener(null);
    loginThirdWeiboView = null;
  }
}
