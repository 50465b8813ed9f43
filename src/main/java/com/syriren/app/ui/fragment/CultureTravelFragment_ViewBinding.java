/*
 * ButterKnife binder that sets CultureTravelFragment's list and refresh fields from the view tree,
 * and clears them again on unbind.
 */
package com.syriren.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.syriren.app.R;

public class CultureTravelFragment_ViewBinding implements Unbinder {
  private CultureTravelFragment target;

  @UiThread
  public CultureTravelFragment_ViewBinding(CultureTravelFragment target, View source) {
    this.target = target;

    // The list is the view with id can_content_view, the refresh layout's content id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureTravelFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
