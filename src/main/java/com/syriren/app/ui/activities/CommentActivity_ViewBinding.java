/*
 * Connects CommentActivity's six view fields to their layout views and routes clicks on
 * comment_write_comment to writeClick; unbind undoes both. Given only the activity, views are
 * looked up in the window's decor view.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.syriren.app.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View commentWriteCommentView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or, for typed lookups, of another class, so a
    // layout mismatch fails here at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'list'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.comment_footer, "field 'footer'", CanRecyclerViewHeaderFooter.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.comment_foot_pb, "field 'pb'", ProgressBar.class);
    target.allLoaded = Utils.findRequiredView(source, R.id.comment_foot_loadmore, "field 'allLoaded'");
    target.empty = Utils.findRequiredView(source, R.id.comment_foot_lay_empty, "field 'empty'");
    view = Utils.findRequiredView(source, R.id.comment_write_comment, "method 'writeClick'");
    commentWriteCommentView = view;
    // The debouncing listener drops clicks that arrive right after a handled one, so a quick
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.list = null;
    target.footer = null;
    target.pb = null;
    target.allLoaded = null;
    target.empty = null;

    // Removing the listener ends the view's reference to the activity through it.
    commentWriteCommentView.setOnClickListener(null);
    commentWriteCommentView = null;
  }
}
