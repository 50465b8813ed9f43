/*
 * Connects a ShareFragment to the views of its inflated layout and detaches them again. The
 * constructor finds each required view by id, stores it in the fragment's field, and routes
 * add-button clicks to the fragment's onClick through a debouncing listener. unbind undoes this
 * and may run only once.
 */
package com.syriren.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.syriren.app.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View ivAddView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rebllion_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.rebllion_list = Utils.findRequiredViewAsType(source, R.id.rebllion_list, "field 'rebllion_list'", RecyclerView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    // A second call throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.detail = null;
    target.rebllion_list = null;
    target.videoContainer = null;

    // Removes the listener so the button no longer holds the fragment.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
