/*
 * Binds the settings screen's views into fields of MineSettingActivity and sends clicks from five
 * views to its mineClick method, using Butter Knife's helper calls. The two-argument constructor
 * looks up each required view under the given root view, casts it to the expected widget type and
 * sets the activity field. Each clickable view is also kept in a field of this class so that
 * unbind can remove its listener later. unbind clears the activity's fields and listeners and may
 * run only once per binding.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  private MineSettingActivity target;

  /**
   * Holds the login-out view so unbind can detach its click listener; the other view fields below
   * do the same for their views.
   */
  private View view2131297076;

  private View view2131297122;

  private View view2131297119;

  private View view2131297114;

  private View view2131297112;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    target.font_tv = Utils.findRequiredViewAsType(source, R.id.mine_font_size_content, "field 'font_tv'", CustomFontTextView.class);
    target.cache_tv = Utils.findRequiredViewAsType(source, R.id.mine_cache_size, "field 'cache_tv'", CustomFontTextView.class);
    target.push_cb = Utils.findRequiredViewAsType(source, R.id.mine_push_cb, "field 'push_cb'", CustomCheckBox.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", CustomFontTextView.class);
    // login_out is both a field and a click target, so it is found once as a plain View and then
    // cast; the lookup message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'mineClick'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", CustomFontTextView.class);
    view2131297076 = view;
    // The debouncing listener filters out rapid repeated clicks before doClick forwards the view
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    // The other four views are click targets only; all five share mineClick, which tells them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.mine_font_size, "method 'mineClick'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_clean_cache, "method 'mineClick'");
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_account_save, "method 'mineClick'");
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "method 'mineClick'");
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.font_tv = null;
    target.cache_tv = null;
    target.push_cb = null;
    target.tv_version = null;
    target.loginOut = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
  }
}
