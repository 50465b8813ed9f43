/*
 * Wires SearchActivity to its layout. The constructor finds the views for the five fields by id
 * and routes taps on the cancel view and the three type views to searchClick, which tells them
 * apart by id. unbind undoes this: it nulls the fields, detaches the click listeners and drops its
 * own references, and it may run only once.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These view references are kept only so that unbind can remove the listeners set on them.
   */
  private View searchCancelView;
  private View searchTypeTopicView;
  private View searchTypeLiveView;
  private View searchTypeAnchorView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent, and the quoted text names the field or
    // method in that error.
    target.search_ct = Utils.findRequiredViewAsType(source, R.id.search_key_ct, "field 'search_ct'", CustomFontEditText.class);
    // types is held as a plain View, so no type check is made.
    target.types = Utils.findRequiredView(source, R.id.search_types, "field 'types'");
    target.typesTitle = Utils.findRequiredViewAsType(source, R.id.search_types_title, "field 'typesTitle'", CustomFontTextView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'historyList'", RecyclerView.class);
    target.hotList = Utils.findRequiredViewAsType(source, R.id.search_hot_list, "field 'hotList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'searchClick'");
    searchCancelView = view;
    // DebouncingOnClickListener ignores further clicks until a posted task re-enables them, so
    // rapid taps run searchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_topic, "method 'searchClick'");
    searchTypeTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_live, "method 'searchClick'");
    searchTypeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_anchor, "method 'searchClick'");
    searchTypeAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated call hits the check above.
    this.target = null;

    target.search_ct = null;
    target.types = null;
    target.typesTitle = null;
    target.historyList = null;
    target.hotList = null;

    // Removing each listener ends the anonymous listener's hold on the activity.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    searchTypeTopicView.setOnClickListener(null);
    searchTypeTopicView = null;
    searchTypeLiveView.setOnClickListener(null);
    searchTypeLiveView = null;
    searchTypeAnchorView.setOnClickListener(null);
    searchTypeAnchorView = null;
  }
}
