/*
 * ButterKnife binder for ApplyFragment. It looks up each view by id, sets the matching field and
 * routes iv_add clicks to target.onClick. unbind nulls those fields and detaches the click
 * listener.
 */
package com.syriren.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.syriren.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ApplyFragment_ViewBinding implements Unbinder {
  private ApplyFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivAddView;

  @UiThread
  public ApplyFragment_ViewBinding(final ApplyFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rebllion_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.rebllion_list = Utils.findRequiredViewAsType(source, R.id.rebllion_list, "field 'rebllion_list'", RecyclerView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddView = view;
    // The debouncing listener filters repeated rapid clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rebllion_list = null;
    target.detail = null;
    target.videoContainer = null;
    target.iv_add = null;
    target.flowlayout = null;

    // Detached so the view no longer holds the fragment through the listener.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
