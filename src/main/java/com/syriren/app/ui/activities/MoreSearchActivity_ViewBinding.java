/*
 * Binds MoreSearchActivity's search box, refresh layout, result list and no-result text, and sends
 * clicks from four views to its speakClick method. The constructor finds each view under the root
 * view, casts it to the declared type and sets the activity field. The clickable views are kept
 * here so that unbind can remove their listeners. unbind clears everything it set and throws if it
 * is called a second time.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class MoreSearchActivity_ViewBinding implements Unbinder {
  private MoreSearchActivity target;

  /**
   * Keeps the voice-search container view so unbind can remove its click listener; the next three
   * fields do the same for their views.
   */
  private View view2131297375;

  private View view2131297374;

  private View view2131297355;

  private View view2131297624;

  @UiThread
  public MoreSearchActivity_ViewBinding(MoreSearchActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSearchActivity_ViewBinding(final MoreSearchActivity target, View source) {
    this.target = target;

    View view;
    target.search_ct = Utils.findRequiredViewAsType(source, R.id.search_key_ct, "field 'search_ct'", CustomFontEditText.class);
    // The refresh layout and the list inside it are bound separately; the list's id is
    // can_content_view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.search_result_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'search_result_list'", RecyclerView.class);
    target.no_result = Utils.findRequiredViewAsType(source, R.id.search_result_no_result, "field 'no_result'", CustomFontTextView.class);
    // All four click targets share speakClick, which tells them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.search_speak_ll, "method 'speakClick'");
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_speak_iv, "method 'speakClick'");
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'speakClick'");
    view2131297355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_menu, "method 'speakClick'");
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSearchActivity target = this.target;
    // Clearing target first makes a repeated unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_ct = null;
    target.refreshLayout = null;
    target.search_result_list = null;
    target.no_result = null;

    // Removing each listener drops its anonymous listener's reference to the activity.
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
  }
}
