/*
 * Looks up AnchorRelateNewsActivity's five list and footer views by id and stores them in the
 * activity's fields. unbind later sets those fields back to null. The single-argument constructor
 * searches the window's decor view. unbind may run once, and a second call throws.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.syriren.app.R;

public class AnchorRelateNewsActivity_ViewBinding implements Unbinder {
  private AnchorRelateNewsActivity target;

  @UiThread
  public AnchorRelateNewsActivity_ViewBinding(AnchorRelateNewsActivity target) {
    // Using the decor view as the source means ids are searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorRelateNewsActivity_ViewBinding(AnchorRelateNewsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field for that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'comment_list'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.comment_footer, "field 'footer'", CanRecyclerViewHeaderFooter.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.comment_foot_pb, "field 'pb'", ProgressBar.class);
    // allLoaded is bound as a plain View with no cast, since only its visibility is changed.
    target.allLoaded = Utils.findRequiredView(source, R.id.comment_foot_loadmore, "field 'allLoaded'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorRelateNewsActivity target = this.target;
    // A cleared target marks the binding as already released, so a second unbind fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.comment_list = null;
    target.footer = null;
    target.pb = null;
    target.allLoaded = null;
  }
}
