/*
 * Wires AnchorHomePageActivity's title and list fields and sends taps on the relate button to
 * relateClick, looking views up under the window's decor view or a given root. unbind clears the
 * fields and the listener and may run only once.
 */
package com.syriren.app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syriren.app.R;

public class AnchorHomePageActivity_ViewBinding implements Unbinder {
  private AnchorHomePageActivity target;

  private View anchorHomeRelateView;

  @UiThread
  public AnchorHomePageActivity_ViewBinding(AnchorHomePageActivity target) {
    // With no root given, views are searched for under the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorHomePageActivity_ViewBinding(final AnchorHomePageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.anchor_home_list, "field 'list'", RecyclerView.class);
    // The button is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.anchor_home_relate, "method 'relateClick'");
    anchorHomeRelateView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps opens the relate
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relateClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorHomePageActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list = null;

    // Removing the listener stops the button from calling back into a released activity.
    anchorHomeRelateView.setOnClickListener(null);
    anchorHomeRelateView = null;
  }
}
