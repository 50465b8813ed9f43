/*
 * Binds the three views that RedemptionRecordActivity uses for its record list onto the activity's
 * fields, and clears them again in unbind. Lookups use ButterKnife's required-view helpers, so a
 * missing id or a view of the wrong type fails the bind with an exception instead of leaving a
 * null field.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.syriren.app.R;

public class RedemptionRecordActivity_ViewBinding implements Unbinder {
  private RedemptionRecordActivity target;

  @UiThread
  public RedemptionRecordActivity_ViewBinding(RedemptionRecordActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionRecordActivity_ViewBinding(RedemptionRecordActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.redemption_record_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.layNull = Utils.findRequiredViewAsType(source, R.id.record_lay_null, "field 'layNull'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedemptionRecordActivity target = this.target;
    // Because target is cleared on the next line, a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.layNull = null;
  }
}
