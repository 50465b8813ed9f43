/*
 * Binds the views of a RebllionFragment layout into that fragment's fields and sends clicks on two
 * content views to its rebllionClick method. The constructor looks up each required view from
 * source and keeps the two clickable views so that unbind can detach their listeners. unbind
 * clears every field and listener, and it may run only once per binding.
 */
package com.syriren.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.syriren.app.R;

public class RebllionFragment_ViewBinding implements Unbinder {
  private RebllionFragment target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor; contentIvView
   * serves the same role for the second view.
   */
  private View contentCvView;

  private View contentIvView;

  @UiThread
  public RebllionFragment_ViewBinding(final RebllionFragment target, View source) {
    this.target = target;

    target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rebllion_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.rebllion_list = Utils.findRequiredViewAsType(source, R.id.rebllion_list, "field 'rebllion_list'", RecyclerView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
    target.title_lay = Utils.findRequiredViewAsType(source, R.id.rebllion_top_lay, "field 'title_lay'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'backImg'", ImageView.class);
    View view;
    // Both content views share one handler, and the clicked view is passed on as rebllionClick's
    // argument.
    view = Utils.findRequiredView(source, R.id.rebllion_content_cv, "method 'rebllionClick'");
    contentCvView = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebllion_content_iv, "method 'rebllionClick'");
    contentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RebllionFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLog = null;
    target.refreshLayout = null;
    target.detail = null;
    target.rebllion_list = null;
    target.videoContainer = null;
    target.title_lay = null;
    target.backImg = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into a fragment whose fields are gone.
    contentCvView.setOnClickListener(null);
    contentCvView = null;
    contentIvView.setOnClickListener(null);
    contentIvView = null;
  }
}
