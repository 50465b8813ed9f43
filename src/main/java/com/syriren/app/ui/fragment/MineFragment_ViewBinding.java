/*
 * ButterKnife binder for MineFragment. It binds the user name field and attaches a debouncing
 * click listener to each of the nine entry views, every one calling target.mineClick. It keeps
 * each clicked view in a field, so unbind can detach every listener after clearing the fragment's
 * field.
 */
package com.syriren.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View mineUserNameView;
  private View mineSettingView;
  private View mineMallView;
  private View mineRecordView;
  private View mineAddressView;
  private View mineSubscribeView;
  private View mineLiveBroadcastView;
  private View mineShareAnchorView;
  private View mineCollectionView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The user name view is both a bound field and a click source, so it is looked up once and
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.mine_user_name, "field 'userName' and method 'mineClick'");
    target.userName = Utils.castView(view, R.id.mine_user_name, "field 'userName'", CustomFontTextView.class);
    mineUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    // The remaining views are only click sources, so no field of the fragment is set for them.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'mineClick'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_mall, "method 'mineClick'");
    mineMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_record, "method 'mineClick'");
    mineRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_address, "method 'mineClick'");
    mineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_subscribe, "method 'mineClick'");
    mineSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_live_broadcast, "method 'mineClick'");
    mineLiveBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share_anchor, "method 'mineClick'");
    mineShareAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collection, "method 'mineClick'");
    mineCollectionView = view;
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
    MineFragment target = this.target;
    // Calling unbind again throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // userName is the only fragment field bound here.
    target.userName = null;

    // Each listener is removed before its reference is dropped, so the views stop calling the
    // fragment.
    mineUserNameView.setOnClickListener(null);
    mineUserNameView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineMallView.setOnClickListener(null);
    mineMallView = null;
    mineRecordView.setOnClickListener(null);
    mineRecordView = null;
    mineAddressView.setOnClickListener(null);
    mineAddressView = null;
    mineSubscribeView.setOnClickListener(null);
    mineSubscribeView = null;
    mineLiveBroadcastView.setOnClickListener(null);
    mineLiveBroadcastView = null;
    mineShareAnchorView.setOnClickListener(null);
    mineShareAnchorView = null;
    mineCollectionView.setOnClickListener(null);
    mineCollectionView = null;
  }
}
